/*
 * Draws the switch itself and keeps its state in opened. A click goes through performClick, which
 * flips opened, redraws and calls toggleToOn or toggleToOff. onMeasure asks for 50x30 dp unless
 * the parent sets the size, and onDraw reads opened to pick the track color and the side the knob
 * sits on.
 */
package com.dorrivan.dybr.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorrivan.dybr.R;

/**
 * On/off switch: a rounded track with a round knob, orange when on and grey when off. A tap flips
 * it and then tells the listener; setState() changes it without telling the listener.
 */
public class SwitchView extends View {

    private static final int DEFAULT_WIDTH_DP = 50;
    private static final int DEFAULT_HEIGHT_DP = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, taps would never reach performClick.
        setClickable(true);
    }

    public void setState(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        opened = !opened;
        invalidate();
        if (listener != null) {
            if (opened) {
                listener.toggleToOn();
            } else {
                listener.toggleToOff();
            }
        }
        // The state is already flipped when the listener runs; super still fires any
        // OnClickListener.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default when it fits under an AT_MOST limit and takes an EXACTLY
        // size as given; at density 2.0 the default is 100x60px.
        setMeasuredDimension(resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec),
                resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Half the height rounds the track ends into semicircles; a 60px-high switch has a radius
        // of 30.
        float radius = height / 2f;
        paint.setColor(opened ? getResources().getColor(R.color.orange) : Color.rgb(204, 204, 204));
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius in from the right edge when on and from the left edge
        // when off, and radius - 3 leaves a 3px ring of track color; at 100x60 an open switch has
        // its knob at x=70 with radius 27.
        float knobX = opened ? width - radius : radius;
        canvas.drawCircle(knobX, radius, radius - 3, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn();

        void toggleToOff();
    }
}
