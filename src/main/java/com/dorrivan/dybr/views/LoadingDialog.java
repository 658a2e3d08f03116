/*
 * Builds a rounded panel with a spinner and a label in code and keeps it in one Dialog for the
 * life of the object. show and dismiss check the dialog's state first, so repeated calls neither
 * show it twice nor dismiss it twice.
 */
package com.dorrivan.dybr.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrivan.dybr.R;

/**
 * "加载中..." dialog shown while a request runs. show() and dismiss() may be called any number of
 * times; dismiss() does nothing when the dialog is not showing or the activity is finishing.
 */
public class LoadingDialog {

    private Activity activity;

    private Dialog dialog;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        // The 20dp padding is 60px at density 3.0.
        int padding = (int) (20 * density);

        LinearLayout contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(activity.getResources().getColor(R.color.black_55));
        background.setCornerRadius(8 * density);
        contentView.setBackground(background);

        ProgressBar progressBar = new ProgressBar(activity);
        contentView.addView(progressBar);
        TextView textView = new TextView(activity);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, (int) (10 * density), 0, 0);
        contentView.addView(textView);

        dialog = new Dialog(activity, R.style.alertloginDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        // Outside taps are ignored, but setCancelable is left at the Dialog default, so the back
        // key can still close it.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Dismiss is skipped once the activity is finishing, when its window is going away with
        // it.
        if (dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
