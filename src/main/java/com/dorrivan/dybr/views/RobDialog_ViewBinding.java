/*
 * ButterKnife binding for RobDialog. The constructor looks up each view by id in source, stores it
 * in the target's fields, and on the four clickable views installs a debouncing listener that
 * forwards to target.onClick. unbind clears those fields and listeners and then sets target to
 * null, so it works only once; a second call throws IllegalStateException.
 */
package com.dorrivan.dybr.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.dybr.R;

/**
 * Binds the views of RobDialog to its fields and routes clicks on close, orderDetail, orderMap and
 * robOrder to onClick. unbind reverses it.
 */
public class RobDialog_ViewBinding<T extends RobDialog> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which reads null as "already unbound".
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View closeView;

  private View orderDetailView;

  private View orderMapView;

  private View robOrderView;

  @UiThread
  public RobDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is not a
    // TextView, and the quoted field name appears in that error.
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiverAddress, "field 'receiverAddress'", TextView.class);
    target.sendAddress = Utils.findRequiredViewAsType(source, R.id.sendAddress, "field 'sendAddress'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.orderTypeText = Utils.findRequiredViewAsType(source, R.id.orderTypeText, "field 'orderTypeText'", TextView.class);
    target.freeSendType = Utils.findRequiredViewAsType(source, R.id.freeSendType, "field 'freeSendType'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.takeGoodsTime = Utils.findRequiredViewAsType(source, R.id.takeGoodsTime, "field 'takeGoodsTime'", TextView.class);
    target.markers = Utils.findRequiredViewAsType(source, R.id.markers, "field 'markers'", TextView.class);
    // Each clickable view is fetched once as a plain View, cast for the field and kept as a View
    // for unbind, so the field and the listener use the same object.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    // DebouncingOnClickListener ignores clicks that come before the previous one has been handled,
    // so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share target.onClick, and the view passed in as p0 is what tells them
        // apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderDetail, "field 'orderDetail' and method 'onClick'");
    target.orderDetail = Utils.castView(view, R.id.orderDetail, "field 'orderDetail'", TextView.class);
    orderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderMap, "field 'orderMap' and method 'onClick'");
    target.orderMap = Utils.castView(view, R.id.orderMap, "field 'orderMap'", TextView.class);
    orderMapView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The cleared target is the only guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps RobDialog from holding its views after unbind.
    target.receiverAddress = null;
    target.sendAddress = null;
    target.totalPrice = null;
    target.orderTypeText = null;
    target.freeSendType = null;
    target.distance = null;
    target.takeGoodsTime = null;
    target.markers = null;
    target.close = null;
    target.orderDetail = null;
    target.orderMap = null;
    target.robOrder = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into target.
    closeView.setOnClickListener(null);
    closeView = null;
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
    orderMapView.setOnClickListener(null);
    orderMapView = null;
    robOrderView.setOnClickListener(null);
    robOrderView = null;

    // This runs last, so the check at the top catches a repeat call.
    this.target = null;
  }
}
