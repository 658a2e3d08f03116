/*
 * Shows an update notice in a custom untitled dialog whose title and message are set by the
 * caller, and forwards the confirm and cancel button taps to a registered callback. The
 * constructor inflates the layout, wires both buttons to this object, and builds the Dialog at
 * once, so a caller sets the texts and the callback, then calls show.
 */
package com.dorrivan.dybr.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorrivan.dybr.R;

/**
 * 有更新信息的弹框
 *
 */
public class UpdataDialog implements View.OnClickListener{
	private Context context;
	private View contentView;
	
	private Dialog dialog;
	private TextView updatadialog_sure;
	private TextView updatadialog_cancle;
	private TextView updatadialog_title;
	private TextView updatadialog_message;

	public UpdataDialog(Context context) {
		this.context = context;
		// Building here means the text views already exist when setContentText or setTitleText is
		// called.
		create();
	}
	
	private void init() {
		// 获取Dialog布局
		// 获取自定义Dialog布局中的控件
		contentView = View.inflate(context, R.layout.dialog_updata, null);
		updatadialog_sure = (TextView)contentView.findViewById(R.id.updatadialog_sure);
		updatadialog_cancle = (TextView)contentView.findViewById(R.id.updatadialog_cancel);
		updatadialog_message = (TextView)contentView.findViewById(R.id.updatadialog_message);
		updatadialog_title = (TextView)contentView.findViewById(R.id.updatadialog_title);
		
		// Both buttons share this listener; onClick tells them apart by comparing the clicked view
		// with each field.
		updatadialog_sure.setOnClickListener(this);
		updatadialog_cancle.setOnClickListener(this);
	}

	/**
	 * Each call re-inflates the layout and replaces the stored dialog and views, so texts set
	 * before a second call are not carried over.
	 */
	public Dialog create() {
		init();
		dialog = new Dialog(context, R.style.alertloginDialog);
		// Android requires window features to be requested before setContentView adds content.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(contentView);
		return dialog;
	}

	public void setContentText(String text) {
		updatadialog_message.setText(text);
	}
	
	public void setTitleText(String text){
		updatadialog_title.setText(text);
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public interface OnDialogCalback {
		void onSure(UpdataDialog dialog);
		
		void onCancel(UpdataDialog dialog);
	}

	@Override
	public void onClick(View v) {
		// Sure only reports to the callback and leaves the dialog open, while cancel also
		// dismisses, but only when a callback is set.
		if (v == updatadialog_sure){
			if (onDialogCalback != null) {
				onDialogCalback.onSure(this);
			}
		}else if (v == updatadialog_cancle){
			if (onDialogCalback != null) {
				onDialogCalback.onCancel(this);
				dialog.dismiss();
			}
		}
	}

	private OnDialogCalback onDialogCalback;

	public Dialog getDialog() {
		return dialog;
	}

	public void setOnDialogCalback(OnDialogCalback onDialogCalback) {
		this.onDialogCalback = onDialogCalback;
	}

}
