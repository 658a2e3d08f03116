package com.dorrivan.dybr.views;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivan.dybr.R;

/**
 * Helper over the shared title bar (layout_title), not a View. It must be made after
 * setContentView. The left arrow closes the activity; the right text starts hidden.
 */
public class TitleModule {

    private Activity activity;

    private ScrollTextView title;
    private LinearLayout leftImageLinear;
    private TextView rightText;

    public TitleModule(Activity activity, String titleText) {
        this.activity = activity;
        title = (ScrollTextView) activity.findViewById(R.id.title);
        leftImageLinear = (LinearLayout) activity.findViewById(R.id.leftImageLinear);
        rightText = (TextView) activity.findViewById(R.id.rightText);
        title.setText(titleText);
        leftImageLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TitleModule.this.activity.finish();
            }
        });
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    /**
     * false makes it INVISIBLE, as in the layout, so the title stays centred.
     */
    public void setRightTextVisible(boolean visible) {
        rightText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightTextViewOnClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}
