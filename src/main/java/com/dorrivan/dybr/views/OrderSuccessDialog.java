/*
 * Shows the dialog_order_success layout as a title-less Dialog with an editable text field and OK
 * and cancel buttons, all built by the constructor. OK hands the trimmed field text to the
 * two-button callback and then dismisses. It also notifies the single-button callback if one is
 * set. Cancel only closes the dialog, and only when the two-button callback has been set; no
 * cancel event is reported.
 */
package com.dorrivan.dybr.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivan.dybr.R;

public class OrderSuccessDialog implements OnClickListener {

    private Activity activity;

    private Dialog dialog;

    private TextView btn_dialog_ok;
    private TextView btn_dialog_cancel;
    private LinearLayout linearlayout_cancel;
    /**
     * An EditText, unlike the message view in NormalDialog, so onClick can read what the user
     * typed.
     */
    private EditText tv_dialog_message;

    private View contentView;

    private OnDialogCalback onDialogCalback;
    private OnDialogSingleButtonCalback onDialogSingleButtonCalback;

    private void init() {
        contentView = View.inflate(activity, R.layout.dialog_order_success, null);
        btn_dialog_ok = (TextView) contentView.findViewById(R.id.btn_dialog_ok);
        btn_dialog_cancel = (TextView) contentView
                .findViewById(R.id.btn_dialog_cancel);
        tv_dialog_message = (EditText) contentView.findViewById(R.id.tv_dialog_message);
        linearlayout_cancel = (LinearLayout) contentView.findViewById(R.id.linearlayout_cancel);
        btn_dialog_cancel.setOnClickListener(this);
        btn_dialog_ok.setOnClickListener(this);
    }

    /**
     * Rebuilds both the view and the Dialog on every call; the title feature is requested before
     * setContentView as Android requires.
     */
    public Dialog create() {
        init();
        dialog = new Dialog(activity, R.style.alertloginDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        return dialog;
    }

    public OrderSuccessDialog(Activity activity) {
        this.activity = activity;
        create();
    }

    public void setButtonText(String ok, String cancel) {
        if (ok != null) {
            btn_dialog_ok.setText(ok);
        }
        if (cancel != null) {
            btn_dialog_cancel.setText(cancel);
        }
    }

    public void setCancelText(String cancel) {
        if (cancel != null) {
            btn_dialog_cancel.setText(cancel);
        }
    }

    public void setOkText(String ok) {
        if (ok != null) {
            btn_dialog_ok.setText(ok);
        }
    }

    /**
     * A false argument leaves the cancel area as it is.
     */
    public void setSingleButton(boolean isSingle) {
        if (isSingle) {
            linearlayout_cancel.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (activity != null && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (activity != null && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btn_dialog_ok) {
            if (onDialogCalback != null) {
                // The text is trimmed, so "  12 " arrives as "12" and input of only spaces arrives
                // as an empty string.
                onDialogCalback.onOk(this, tv_dialog_message.getText().toString().trim());
                dismiss();
            }
            // Runs even when the two-button callback has already dismissed the dialog; on its own
            // it leaves the dialog open.
            if (onDialogSingleButtonCalback != null) {
                onDialogSingleButtonCalback.onOk(this);
            }
        } else if (v == btn_dialog_cancel) {
            if (onDialogCalback != null) {
                dismiss();
            }
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setOnDialogCalback(OnDialogCalback onDialogCalback) {
        this.onDialogCalback = onDialogCalback;
    }

    public void setOnDialogSingleButtonCalback(OnDialogSingleButtonCalback onDialogSingleButtonCalback) {
        this.onDialogSingleButtonCalback = onDialogSingleButtonCalback;
    }

    /**
     * Only OK is reported here; the cancel button has no callback of its own.
     */
    public interface OnDialogCalback {
        void onOk(OrderSuccessDialog OrderSuccessDialog, String data);
    }

    public interface OnDialogSingleButtonCalback {
        void onOk(OrderSuccessDialog OrderSuccessDialog);
    }
}
