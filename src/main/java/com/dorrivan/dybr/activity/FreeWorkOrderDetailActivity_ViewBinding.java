/*
 * Looks up each view of the free work order detail layout by id, stores it in the matching
 * activity field, and forwards clicks on four of those views to the activity's onClick. The
 * constructor does all lookups and listener wiring in one pass over the source view. unbind
 * reverses this by nulling every field, detaching the four listeners and dropping the target, so a
 * second unbind call throws.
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

public class FreeWorkOrderDetailActivity_ViewBinding<T extends FreeWorkOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view so unbind can still remove its listener after the activity field is
   * nulled; the three fields below serve the same purpose.
   */
  private View viewCallSendLinear;

  private View viewDiliverLineLinear;

  private View viewTakePhoto;

  private View viewTargetPhoto;

  @UiThread
  public FreeWorkOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.orderState, "field 'orderState'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.doTime = Utils.findRequiredViewAsType(source, R.id.doTime, "field 'doTime'", TextView.class);
    target.doAddressPhone = Utils.findRequiredViewAsType(source, R.id.doAddressPhone, "field 'doAddressPhone'", TextView.class);
    target.doAddress = Utils.findRequiredViewAsType(source, R.id.doAddress, "field 'doAddress'", TextView.class);
    target.doRequirement = Utils.findRequiredViewAsType(source, R.id.doRequirement, "field 'doRequirement'", TextView.class);
    target.sendName = Utils.findRequiredViewAsType(source, R.id.sendName, "field 'sendName'", TextView.class);
    target.sendPhoneText = Utils.findRequiredViewAsType(source, R.id.sendPhone, "field 'sendPhoneText'", TextView.class);
    target.sendAddress = Utils.findRequiredViewAsType(source, R.id.sendAddress, "field 'sendAddress'", TextView.class);
    // Clickable views are first found as a plain View so that one reference can be cast into the
    // activity field, kept for unbind and given a listener. The message names both the field and
    // onClick because both bindings depend on it.
    View view = Utils.findRequiredView(source, R.id.callSendLinear, "field 'callSendLinear' and method 'onClick'");
    target.callSendLinear = Utils.castView(view, R.id.callSendLinear, "field 'callSendLinear'", LinearLayout.class);
    viewCallSendLinear = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. Each of the four
    // listeners passes the clicked view through, so one activity handler receives all of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diliverLineLinear, "field 'diliverLineLinear' and method 'onClick'");
    target.diliverLineLinear = Utils.castView(view, R.id.diliverLineLinear, "field 'diliverLineLinear'", LinearLayout.class);
    viewDiliverLineLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhoto, "field 'takePhoto' and method 'onClick'");
    target.takePhoto = Utils.castView(view, R.id.takePhoto, "field 'takePhoto'", ImageView.class);
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // takeImageGridView is bound as GridViewInScrollView while targetImageGridView is bound as a
    // plain GridView, so each activity field's declared type must accept the class named here.
    target.takeImageGridView = Utils.findRequiredViewAsType(source, R.id.takeImageGridView, "field 'takeImageGridView'", GridViewInScrollView.class);
    target.takePhotoLinear = Utils.findRequiredViewAsType(source, R.id.takePhotoLinear, "field 'takePhotoLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.targetPhoto, "field 'targetPhoto' and method 'onClick'");
    target.targetPhoto = Utils.castView(view, R.id.targetPhoto, "field 'targetPhoto'", ImageView.class);
    viewTargetPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    // A null target means unbind already ran, so a repeated call fails immediately instead of
    // touching views whose references were cleared.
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

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target and would keep the activity reachable through the view.
    viewCallSendLinear.setOnClickListener(null);
    viewCallSendLinear = null;
    viewDiliverLineLinear.setOnClickListener(null);
    viewDiliverLineLinear = null;
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewTargetPhoto.setOnClickListener(null);
    viewTargetPhoto = null;

    // Clearing target last is what makes the null check at the top reject any later unbind.
    this.target = null;
  }
}
