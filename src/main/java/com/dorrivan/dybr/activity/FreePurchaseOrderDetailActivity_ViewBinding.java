/*
 * Connects views in an inflated layout to the fields of a FreePurchaseOrderDetailActivity and
 * sends clicks on four of those views to the activity's onClick. The constructor looks up each
 * view by id under the source view. It stores each view in the matching target field, and for the
 * clickable views it also keeps its own reference and attaches a listener. unbind reverses this:
 * it nulls the target's fields, removes the listeners and drops the target. Calls must run in this
 * order: construct, then unbind once.
 */
package com.dorrivan.dybr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.views.GridViewInScrollView;

public class FreePurchaseOrderDetailActivity_ViewBinding<T extends FreePurchaseOrderDetailActivity> implements Unbinder {
  /**
   * Target whose fields are filled; null once unbind has run, which is what the guard in unbind
   * checks.
   */
  protected T target;

  /**
   * The four private View fields keep the clickable views so unbind can detach their listeners
   * after the target's own fields have already been set to null.
   */
  private View callReceiveLinearView;

  private View diliverLineLinearView;

  private View takePhotoView;

  private View targetPhotoView;

  @UiThread
  public FreePurchaseOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.orderState, "field 'orderState'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiverName, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiverPhone, "field 'receiverPhone'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiverAddress, "field 'receiverAddress'", TextView.class);
    target.purchaseAddress = Utils.findRequiredViewAsType(source, R.id.purchaseAddress, "field 'purchaseAddress'", TextView.class);
    target.sendGoodsTime = Utils.findRequiredViewAsType(source, R.id.sendGoodsTime, "field 'sendGoodsTime'", TextView.class);
    target.purchaseRequirement = Utils.findRequiredViewAsType(source, R.id.purchaseRequirement, "field 'purchaseRequirement'", TextView.class);
    // The view is fetched as a plain View first so one reference serves the typed field, the
    // stored copy and the listener; the description mentions onClick because the view is also a
    // click source.
    View view = Utils.findRequiredView(source, R.id.callReceiveLinear, "field 'callReceiveLinear' and method 'onClick'");
    target.callReceiveLinear = Utils.castView(view, R.id.callReceiveLinear, "field 'callReceiveLinear'", LinearLayout.class);
    callReceiveLinearView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All four clickable views call the same target.onClick, so the activity must tell them
        // apart, for example by view id.
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.diliverLineLinear, "field 'diliverLineLinear' and method 'onClick'");
    target.diliverLineLinear = Utils.castView(view, R.id.diliverLineLinear, "field 'diliverLineLinear'", LinearLayout.class);
    diliverLineLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhoto, "field 'takePhoto' and method 'onClick'");
    target.takePhoto = Utils.castView(view, R.id.takePhoto, "field 'takePhoto'", ImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The take-photo grid is bound as GridViewInScrollView, while the target-photo grid below is a
    // plain GridView.
    target.takeImageGridView = Utils.findRequiredViewAsType(source, R.id.takeImageGridView, "field 'takeImageGridView'", GridViewInScrollView.class);
    target.takePhotoLinear = Utils.findRequiredViewAsType(source, R.id.takePhotoLinear, "field 'takePhotoLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.targetPhoto, "field 'targetPhoto' and method 'onClick'");
    target.targetPhoto = Utils.castView(view, R.id.targetPhoto, "field 'targetPhoto'", ImageView.class);
    targetPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.targetImageGridView = Utils.findRequiredViewAsType(source, R.id.targetImageGridView, "field 'targetImageGridView'", GridView.class);
    target.targetPhotoLinear = Utils.findRequiredViewAsType(source, R.id.targetPhotoLinear, "field 'targetPhotoLinear'", LinearLayout.class);
    target.robOrder = Utils.findRequiredViewAsType(source, R.id.robOrder, "field 'robOrder'", TextView.class);
    target.robOrderLinear = Utils.findRequiredViewAsType(source, R.id.robOrderLinear, "field 'robOrderLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind one-shot: a second call finds target null and throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderNumber = null;
    target.orderState = null;
    target.orderPrice = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAddress = null;
    target.purchaseAddress = null;
    target.sendGoodsTime = null;
    target.purchaseRequirement = null;
    target.callReceiveLinear = null;
    target.diliverLineLinear = null;
    target.takePhoto = null;
    target.takeImageGridView = null;
    target.takePhotoLinear = null;
    target.targetPhoto = null;
    target.targetImageGridView = null;
    target.targetPhotoLinear = null;
    target.robOrder = null;
    target.robOrderLinear = null;

    // Listeners are removed through the stored views because the target's fields were nulled
    // above.
    callReceiveLinearView.setOnClickListener(null);
    callReceiveLinearView = null;
    diliverLineLinearView.setOnClickListener(null);
    diliverLineLinearView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    targetPhotoView.setOnClickListener(null);
    targetPhotoView = null;

    // Cleared last, so the guard only trips after every field and listener has been released.
    this.target = null;
  }
}
