/*
 * Wraps an Android Dialog that shows a message with OK and cancel buttons inflated from
 * dialog_normal. The constructor builds the dialog at once, so the text setters and
 * setSingleButton work straight after construction. show and dismiss only act when the dialog is
 * in the matching state. Button clicks go to onClick, which passes them to the two-button
 * callback, the single-button callback, or both, depending on which were set.
 */
package com.dorrivan.dybr.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivan.dybr.R;

public class NormalDialog implements OnClickListener {

    private Activity activity;

    private Dialog dialog;

    private TextView btn_dialog_ok;
    private TextView btn_dialog_cancel;
    private LinearLayout linearlayout_cancel;
    private TextView tv_dialog_message;

    private View contentView;

    private OnDialogCalback onDialogCalback;
    private OnDialogSingleButtonCalback onDialogSingleButtonCalback;

    private void init() {
        contentView = View.inflate(activity, R.layout.dialog_normal, null);
        btn_dialog_ok = (TextView) contentView.findViewById(R.id.btn_dialog_ok);
        btn_dialog_cancel = (TextView) contentView
                .findViewById(R.id.btn_dialog_cancel);
        tv_dialog_message = (TextView) contentView.findViewById(R.id.tv_dialog_message);
        linearlayout_cancel = (LinearLayout) contentView.findViewById(R.id.linearlayout_cancel);
        btn_dialog_cancel.setOnClickListener(this);
        btn_dialog_ok.setOnClickListener(this);
    }

    /**
     * Each call inflates a new layout and builds a new Dialog, replacing the fields; views set up
     * before a repeat call belong to the discarded dialog.
     */
    public Dialog create() {
        init();
        dialog = new Dialog(activity, R.style.alertloginDialog);
        // The title feature must be requested before setContentView, as Android rejects feature
        // requests once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        return dialog;
    }

    public NormalDialog(Activity activity) {
        this.activity = activity;
        create();
    }

    public void setContentText(String txt){
        tv_dialog_message.setText(txt);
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
     * Only hides the cancel area; passing false does not make it visible again.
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
        // With both callbacks set, OK calls the two-button onOk, dismisses, then calls the
        // single-button onOk; the single-button callback alone does not dismiss.
        if (v == btn_dialog_ok) {
            if (onDialogCalback != null) {
                onDialogCalback.onOk(this);
                dismiss();
            }
            if (onDialogSingleButtonCalback != null) {
                onDialogSingleButtonCalback.onOk(this);
            }
        } else if (v == btn_dialog_cancel) {
            // Cancel does nothing unless the two-button callback is set, so a single-button dialog
            // cannot be closed from this button.
            if (onDialogCalback != null) {
                onDialogCalback.onCancel(this);
                // Dismisses the Dialog directly rather than through dismiss(), so the isShowing
                // check there is skipped.
                dialog.dismiss();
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

    public interface OnDialogCalback {
        void onCancel(NormalDialog normalDialog);

        void onOk(NormalDialog normalDialog);
    }

    public interface OnDialogSingleButtonCalback {
        void onOk(NormalDialog normalDialog);
    }
}
