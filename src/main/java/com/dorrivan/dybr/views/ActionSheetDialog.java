/*
 * Builds the sheet in code, with no layout file. builder() creates the dialog, the item container
 * and the cancel row, and it must run before setCancelable, setCanceledOnTouchOutside,
 * addSheetItem, show and dismiss, because they all use its dialog or itemLayout. Each addSheetItem
 * call appends a row, with a divider before every row after the first, numbered by the shared
 * itemCount. The setters return this, so a sheet is set up in one chained expression.
 */
package com.dorrivan.dybr.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivan.dybr.R;

/**
 * Bottom sheet with a row per item and a 取消 row. Items are numbered from 1 in the order they are
 * added. Picking an item calls its listener and closes the sheet; 取消 calls onCancle() and closes
 * it.
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout itemLayout;
    private OnCancelListener onCancelListener;
    /**
     * Count of items added so far; it also gives each new item its number, and builder() does not
     * reset it.
     */
    private int itemCount;
    /**
     * Screen density used by dp(); at 3.0, 50dp becomes 150px.
     */
    private float density;

    public ActionSheetDialog(Context context) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
    }

    public ActionSheetDialog builder() {
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // The same 8dp serves as the sheet's padding and as the gap above the cancel row.
        int margin = dp(8);
        contentView.setPadding(margin, margin, margin, margin);

        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackgroundColor(Color.WHITE);
        contentView.addView(itemLayout);

        // The cancel row sits outside itemLayout, so it stands apart from the items, below them
        // and separated by topMargin.
        TextView cancel = createRow("取消", context.getResources().getColor(R.color.blue));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        params.topMargin = margin;
        cancel.setLayoutParams(params);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onCancle();
                }
                dismiss();
            }
        });
        contentView.addView(cancel);

        // The window is placed at the bottom and stretched to full width only after
        // setContentView, on the dialog's own window.
        dialog = new Dialog(context, R.style.alertloginDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          final OnSheetItemClickListener listener) {
        // Pre-increment makes the first item 1 and the second 2; the final local lets each click
        // listener keep its own row's number.
        final int which = ++itemCount;
        // Dividers go only before the second and later items, so n items get n-1 one-pixel lines.
        if (which > 1) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.rgb(221, 221, 221));
            itemLayout.addView(divider, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Any color but Red, null included, gives blue text.
        int textColor = context.getResources().getColor(color == SheetItemColor.Red ? R.color.red : R.color.blue);
        TextView item = createRow(strItem, textColor);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the sheet closes.
                listener.onClick(which);
                dismiss();
            }
        });
        itemLayout.addView(item, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return this;
    }

    public ActionSheetDialog setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private TextView createRow(String text, int textColor) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(textColor);
        row.setTextSize(18);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    /**
     * The cast truncates: 8dp at density 1.5 is 12px, and 50dp at 2.75 is 137px, not 137.5.
     */
    private int dp(int value) {
        return (int) (value * density);
    }

    public enum SheetItemColor {
        Blue, Red
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public interface OnCancelListener {
        void onCancle();
    }
}
