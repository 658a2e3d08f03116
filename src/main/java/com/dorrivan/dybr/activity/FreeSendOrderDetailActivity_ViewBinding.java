/*
 * Binds the views of an order detail screen to fields of a FreeSendOrderDetailActivity and sends
 * taps on five of them to its onClick method. The constructor finds each view in the given source
 * by resource id, casts it and stores it on the target. For each clickable view it also registers
 * a listener that forwards to target.onClick, and keeps that view in a field of its own. unbind
 * reverses this once: it clears every bound field on the target, detaches the five listeners and
 * drops the target, so a second call throws.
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

public class FreeSendOrderDetailActivity_ViewBinding<T extends FreeSendOrderDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set first in the constructor and cleared last
   * in unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners; each is assigned in the
   * constructor right before its listener is set.
   */
  private View view2131624109;

  private View view2131624090;

  private View view2131624093;

  private View view2131624096;

  private View view2131624091;

  /**
   * Must run on the UI thread. ButterKnife's required lookups throw if an id is missing from
   * source or the view is not of the expected class, so the layout must contain every id listed
   * here.
   */
  @UiThread
  public FreeSendOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.orderState, "field 'orderState'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.takeGoodsTime = Utils.findRequiredViewAsType(source, R.id.takeGoodsTime, "field 'takeGoodsTime'", TextView.class);
    target.goodsWeight = Utils.findRequiredViewAsType(source, R.id.goodsWeight, "field 'goodsWeight'", TextView.class);
    target.markers = Utils.findRequiredViewAsType(source, R.id.markers, "field 'markers'", TextView.class);
    target.sendName = Utils.findRequiredViewAsType(source, R.id.sendName, "field 'sendName'", TextView.class);
    target.sendPhoneText = Utils.findRequiredViewAsType(source, R.id.sendPhone, "field 'sendPhoneText'", TextView.class);
    target.sendAddress = Utils.findRequiredViewAsType(source, R.id.sendAddress, "field 'sendAddress'", TextView.class);
    target.sendAddressLinear = Utils.findRequiredViewAsType(source, R.id.sendAddressLinear, "field 'sendAddressLinear'", LinearLayout.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiverName, "field 'receiverName'", TextView.class);
    target.receiverPhoneText = Utils.findRequiredViewAsType(source, R.id.receiverPhone, "field 'receiverPhoneText'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiverAddress, "field 'receiverAddress'", TextView.class);
    target.receiverAddressLinear = Utils.findRequiredViewAsType(source, R.id.receiverAddressLinear, "field 'receiverAddressLinear'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once untyped, then cast for the
    // field and kept for the listener. Its description names both roles, so a lookup error also
    // mentions onClick.
    View view = Utils.findRequiredView(source, R.id.callSendLinear, "field 'callSendLinear' and method 'onClick'");
    target.callSendLinear = Utils.castView(view, R.id.callSendLinear, "field 'callSendLinear'", LinearLayout.class);
    view2131624109 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the reset posted by the
    // previous one, so a rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share target.onClick, which must tell them apart by the view passed in,
        // for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callReceiveLinear, "field 'callReceiveLinear' and method 'onClick'");
    target.callReceiveLinear = Utils.castView(view, R.id.callReceiveLinear, "field 'callReceiveLinear'", LinearLayout.class);
    view2131624090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.isUrgentText = Utils.findRequiredViewAsType(source, R.id.isUrgentText, "field 'isUrgentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.takePhoto, "field 'takePhoto' and method 'onClick'");
    target.takePhoto = Utils.castView(view, R.id.takePhoto, "field 'takePhoto'", ImageView.class);
    view2131624093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.takeImageGridView = Utils.findRequiredViewAsType(source, R.id.takeImageGridView, "field 'takeImageGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.targetPhoto, "field 'targetPhoto' and method 'onClick'");
    target.targetPhoto = Utils.castView(view, R.id.targetPhoto, "field 'targetPhoto'", ImageView.class);
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.targetImageGridView = Utils.findRequiredViewAsType(source, R.id.targetImageGridView, "field 'targetImageGridView'", GridView.class);
    target.robOrderLinear = Utils.findRequiredViewAsType(source, R.id.robOrderLinear, "field 'robOrderLinear'", LinearLayout.class);
    // diliverLineLinear has no field on the target. It is only wired to onClick, so the reference
    // here exists solely for unbinding.
    view = Utils.findRequiredView(source, R.id.diliverLineLinear, "method 'onClick'");
    view2131624091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass overriding unbind must call this version or the bindings below
   * stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderNumber = null;
    target.orderState = null;
    target.orderPrice = null;
    target.takeGoodsTime = null;
    target.goodsWeight = null;
    target.markers = null;
    target.sendName = null;
    target.sendPhoneText = null;
    target.sendAddress = null;
    target.sendAddressLinear = null;
    target.receiverName = null;
    target.receiverPhoneText = null;
    target.receiverAddress = null;
    target.receiverAddressLinear = null;
    target.callSendLinear = null;
    target.callReceiveLinear = null;
    target.isUrgentText = null;
    target.takePhoto = null;
    target.takeImageGridView = null;
    target.targetPhoto = null;
    target.targetImageGridView = null;
    target.robOrderLinear = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable.
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624090.setOnClickListener(null);
    view2131624090 = null;
    view2131624093.setOnClickListener(null);
    view2131624093 = null;
    view2131624096.setOnClickListener(null);
    view2131624096 = null;
    view2131624091.setOnClickListener(null);
    view2131624091 = null;

    // Cleared last, after all fields and listeners, which arms the null check above for any later
    // call.
    this.target = null;
  }
}
