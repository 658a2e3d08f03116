/*
 * ButterKnife view binder for HomeFreePurchaseOrderDetailActivity. The constructor looks up each
 * bound view in source by id and assigns it to the target's field. For the three clickable views,
 * it also installs listeners that forward to target.onClick, which switches on the view id.
 * Required lookups throw if a view is missing or has the wrong type. unbind reverses the work,
 * nulling fields and removing listeners, and may be called only once.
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

public class HomeFreePurchaseOrderDetailActivity_ViewBinding<T extends HomeFreePurchaseOrderDetailActivity> implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener after the target's
   * fields are cleared.
   */
  private View view2131624090;

  private View view2131624091;

  private View view2131624099;

  @UiThread
  public HomeFreePurchaseOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.orderState, "field 'orderState'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiverName, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiverPhone, "field 'receiverPhone'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiverAddress, "field 'receiverAddress'", TextView.class);
    target.purchaseAddress = Utils.findRequiredViewAsType(source, R.id.purchaseAddress, "field 'purchaseAddress'", TextView.class);
    target.sendGoodsTime = Utils.findRequiredViewAsType(source, R.id.sendGoodsTime, "field 'sendGoodsTime'", TextView.class);
    target.purchaseRequirement = Utils.findRequiredViewAsType(source, R.id.purchaseRequirement, "field 'purchaseRequirement'", TextView.class);
    // Looks the view up once, then casts it, so the same View instance fills the field and gets
    // the listener. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.callReceiveLinear, "field 'callReceiveLinear' and method 'onClick'");
    target.callReceiveLinear = Utils.castView(view, R.id.callReceiveLinear, "field 'callReceiveLinear'", LinearLayout.class);
    view2131624090 = view;
    // All three clickable views share target.onClick through ButterKnife's debouncing listener
    // base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diliverLineLinear, "field 'diliverLineLinear' and method 'onClick'");
    target.diliverLineLinear = Utils.castView(view, R.id.diliverLineLinear, "field 'diliverLineLinear'", LinearLayout.class);
    view2131624091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers need only a type-checked lookup.
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.takePhoto, "field 'takePhoto'", ImageView.class);
    target.takeImageGridView = Utils.findRequiredViewAsType(source, R.id.takeImageGridView, "field 'takeImageGridView'", GridView.class);
    target.takePhotoLinear = Utils.findRequiredViewAsType(source, R.id.takePhotoLinear, "field 'takePhotoLinear'", LinearLayout.class);
    target.targetPhoto = Utils.findRequiredViewAsType(source, R.id.targetPhoto, "field 'targetPhoto'", ImageView.class);
    target.targetImageGridView = Utils.findRequiredViewAsType(source, R.id.targetImageGridView, "field 'targetImageGridView'", GridView.class);
    target.targetPhotoLinear = Utils.findRequiredViewAsType(source, R.id.targetPhotoLinear, "field 'targetPhotoLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.robOrder, "field 'robOrder' and method 'onClick'");
    target.robOrder = Utils.castView(view, R.id.robOrder, "field 'robOrder'", TextView.class);
    view2131624099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.robOrderLinear = Utils.findRequiredViewAsType(source, R.id.robOrderLinear, "field 'robOrderLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here.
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

    // Removing the listeners drops the views' references to the anonymous classes that hold
    // target.
    view2131624090.setOnClickListener(null);
    view2131624090 = null;
    view2131624091.setOnClickListener(null);
    view2131624091 = null;
    view2131624099.setOnClickListener(null);
    view2131624099 = null;

    // Clearing target last marks the bindings as cleared for the check above.
    this.target = null;
  }
}
