/*
 * Wires the detail activity's view fields to their layout views and routes clicks on the call row,
 * route row and claim button to its onClick, then undoes all of it in unbind. The constructor
 * looks each id up under source, assigns the typed view to the target's field and keeps the three
 * clickable views so unbind can remove their listeners. unbind must run once: it nulls every field
 * and listener and then the target, and a second call throws.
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

public class HomeFreeWorkOrderDetailActivity_ViewBinding<T extends HomeFreeWorkOrderDetailActivity> implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can clear their click listeners.
   */
  private View view2131624109;

  private View view2131624091;

  private View view2131624099;

  @UiThread
  public HomeFreeWorkOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.orderState, "field 'orderState'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.doTime = Utils.findRequiredViewAsType(source, R.id.doTime, "field 'doTime'", TextView.class);
    target.doAddressPhone = Utils.findRequiredViewAsType(source, R.id.doAddressPhone, "field 'doAddressPhone'", TextView.class);
    target.doAddress = Utils.findRequiredViewAsType(source, R.id.doAddress, "field 'doAddress'", TextView.class);
    target.doRequirement = Utils.findRequiredViewAsType(source, R.id.doRequirement, "field 'doRequirement'", TextView.class);
    target.sendName = Utils.findRequiredViewAsType(source, R.id.sendName, "field 'sendName'", TextView.class);
    // The sendPhone id binds to sendPhoneText; the activity's String sendPhone field holds the
    // phone number, not a view.
    target.sendPhoneText = Utils.findRequiredViewAsType(source, R.id.sendPhone, "field 'sendPhoneText'", TextView.class);
    target.sendAddress = Utils.findRequiredViewAsType(source, R.id.sendAddress, "field 'sendAddress'", TextView.class);
    // Clickable views are looked up once, cast into the field, stored for unbind and given a
    // listener, in that order.
    view = Utils.findRequiredView(source, R.id.callSendLinear, "field 'callSendLinear' and method 'onClick'");
    target.callSendLinear = Utils.castView(view, R.id.callSendLinear, "field 'callSendLinear'", LinearLayout.class);
    view2131624109 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
    // onClick, which switches on the view id.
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
    // A second unbind, or one after target was cleared, fails here instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderNumber = null;
    target.orderState = null;
    target.orderPrice = null;
    target.doTime = null;
    target.doAddressPhone = null;
    target.doAddress = null;
    target.doRequirement = null;
    target.sendName = null;
    target.sendPhoneText = null;
    target.sendAddress = null;
    target.callSendLinear = null;
    target.diliverLineLinear = null;
    target.takePhoto = null;
    target.takeImageGridView = null;
    target.takePhotoLinear = null;
    target.targetPhoto = null;
    target.targetImageGridView = null;
    target.targetPhotoLinear = null;
    target.robOrder = null;
    target.robOrderLinear = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624091.setOnClickListener(null);
    view2131624091 = null;
    view2131624099.setOnClickListener(null);
    view2131624099 = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
