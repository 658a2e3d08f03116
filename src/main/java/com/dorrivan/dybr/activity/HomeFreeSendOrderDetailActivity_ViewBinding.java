/*
 * Connects HomeFreeSendOrderDetailActivity's annotated fields to views inside the given source
 * view and routes their clicks to its onClick. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target. Each of the four clickable views also
 * gets a click listener and is kept in a private field. unbind reverses this: it nulls every bound
 * field on the target, removes the four listeners and drops the target, so a second call fails.
 */
package com.dorrivan.dybr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.dybr.R;

public class HomeFreeSendOrderDetailActivity_ViewBinding<T extends HomeFreeSendOrderDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; unbind treats null as a sign it
   * already ran.
   */
  protected T target;

  /**
   * These four views are kept only so unbind can remove the click listeners it attached.
   */
  private View diliverLineLinearView;

  private View robOrderView;

  private View callSendLinearView;

  private View callReceiveLinearView;

  @UiThread
  public HomeFreeSendOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing or the
    // view has another type.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.orderState, "field 'orderState'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.takeGoodsTime = Utils.findRequiredViewAsType(source, R.id.takeGoodsTime, "field 'takeGoodsTime'", TextView.class);
    target.goodsWeight = Utils.findRequiredViewAsType(source, R.id.goodsWeight, "field 'goodsWeight'", TextView.class);
    target.sendName = Utils.findRequiredViewAsType(source, R.id.sendName, "field 'sendName'", TextView.class);
    target.sendPhoneText = Utils.findRequiredViewAsType(source, R.id.sendPhone, "field 'sendPhoneText'", TextView.class);
    target.sendAddress = Utils.findRequiredViewAsType(source, R.id.sendAddress, "field 'sendAddress'", TextView.class);
    target.sendAddressLinear = Utils.findRequiredViewAsType(source, R.id.sendAddressLinear, "field 'sendAddressLinear'", LinearLayout.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiverName, "field 'receiverName'", TextView.class);
    target.receiverPhoneText = Utils.findRequiredViewAsType(source, R.id.receiverPhone, "field 'receiverPhoneText'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiverAddress, "field 'receiverAddress'", TextView.class);
    target.receiverAddressLinear = Utils.findRequiredViewAsType(source, R.id.receiverAddressLinear, "field 'receiverAddressLinear'", LinearLayout.class);
    target.isUrgentText = Utils.findRequiredViewAsType(source, R.id.isUrgentText, "field 'isUrgentText'", TextView.class);
    target.markers = Utils.findRequiredViewAsType(source, R.id.markers, "field 'markers'", TextView.class);
    target.takePhotoLinear = Utils.findRequiredViewAsType(source, R.id.takePhotoLinear, "field 'takePhotoLinear'", LinearLayout.class);
    target.targetPhotoLinear = Utils.findRequiredViewAsType(source, R.id.targetPhotoLinear, "field 'targetPhotoLinear'", LinearLayout.class);
    // Clickable views are first fetched as plain View, so one reference can take the listener and
    // be stored for unbind, then cast for the target field.
    View view = Utils.findRequiredView(source, R.id.diliverLineLinear, "field 'diliverLineLinear' and method 'onClick'");
    target.diliverLineLinear = Utils.castView(view, R.id.diliverLineLinear, "field 'diliverLineLinear'", LinearLayout.class);
    diliverLineLinearView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. All four views forward to the
    // same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.robOrder, "field 'robOrder' and method 'onClick'");
    target.robOrder = Utils.castView(view, R.id.robOrder, "field 'robOrder'", TextView.class);
    robOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callSendLinear, "field 'callSendLinear' and method 'onClick'");
    target.callSendLinear = Utils.castView(view, R.id.callSendLinear, "field 'callSendLinear'", LinearLayout.class);
    callSendLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callReceiveLinear, "field 'callReceiveLinear' and method 'onClick'");
    target.callReceiveLinear = Utils.castView(view, R.id.callReceiveLinear, "field 'callReceiveLinear'", LinearLayout.class);
    callReceiveLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than failing later on the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the view fields so the target keeps no references into the layout.
    target.orderNumber = null;
    target.orderState = null;
    target.orderPrice = null;
    target.takeGoodsTime = null;
    target.goodsWeight = null;
    target.sendName = null;
    target.sendPhoneText = null;
    target.sendAddress = null;
    target.sendAddressLinear = null;
    target.receiverName = null;
    target.receiverPhoneText = null;
    target.receiverAddress = null;
    target.receiverAddressLinear = null;
    target.isUrgentText = null;
    target.markers = null;
    target.takePhotoLinear = null;
    target.targetPhotoLinear = null;
    target.diliverLineLinear = null;
    target.robOrder = null;
    target.callSendLinear = null;
    target.callReceiveLinear = null;

    // Listeners are removed before the views are dropped, so the views no longer call into the
    // target.
    diliverLineLinearView.setOnClickListener(null);
    diliverLineLinearView = null;
    robOrderView.setOnClickListener(null);
    robOrderView = null;
    callSendLinearView.setOnClickListener(null);
    callSendLinearView = null;
    callReceiveLinearView.setOnClickListener(null);
    callReceiveLinearView = null;

    // Clearing target last marks this binding as used, which the check at the start of unbind
    // relies on.
    this.target = null;
  }
}
