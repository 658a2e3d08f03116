/*
 * Wires eleven views of HomeActivity's layout into its fields and gives five of them (rightText,
 * rightImageLinear, billLinear, orderLinear and mineLinear) debounced click listeners that each
 * forward the clicked view to the single onClick, which therefore has to branch on the view's id.
 * unbind nulls the fields, detaches the five listeners and only then clears the target, so a
 * second call throws.
 */
package com.dorrivan.dybr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.views.ScrollTextView;

/**
 * Binds the views of HomeActivity to its fields and routes clicks on rightText, rightImageLinear,
 * billLinear, orderLinear and mineLinear to onClick. unbind reverses it.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View rightTextView;

  private View rightImageLinearView;

  private View billLinearView;

  private View orderLinearView;

  private View mineLinearView;

  /**
   * Must run on the UI thread, as the annotation states, since it sets listeners on live views.
   */
  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // title is typed as the app's ScrollTextView, so the layout view with this id must be that
    // class or the cast fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ScrollTextView.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.leftImage, "field 'leftImage'", ImageView.class);
    target.leftImageLinear = Utils.findRequiredViewAsType(source, R.id.leftImageLinear, "field 'leftImageLinear'", LinearLayout.class);
    // Each clickable view is found as a plain View once, cast into its field, kept in a holder for
    // unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightImageLinear, "field 'rightImageLinear' and method 'onClick'");
    // rightImageLinear is cast to FrameLayout, so the layout's view with this id must be a
    // FrameLayout.
    target.rightImageLinear = Utils.castView(view, R.id.rightImageLinear, "field 'rightImageLinear'", FrameLayout.class);
    rightImageLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.billLinear, "field 'billLinear' and method 'onClick'");
    target.billLinear = Utils.castView(view, R.id.billLinear, "field 'billLinear'", LinearLayout.class);
    billLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderLinear, "field 'orderLinear' and method 'onClick'");
    target.orderLinear = Utils.castView(view, R.id.orderLinear, "field 'orderLinear'", LinearLayout.class);
    orderLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // unReadMsgView is taken as a plain View with no cast, so any view type with this id fits.
    target.unReadMsgView = Utils.findRequiredView(source, R.id.unReadMsgView, "field 'unReadMsgView'");
    target.unFinishWorkCount = Utils.findRequiredViewAsType(source, R.id.unFinishWorkCount, "field 'unFinishWorkCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mineLinear, "field 'mineLinear' and method 'onClick'");
    target.mineLinear = Utils.castView(view, R.id.mineLinear, "field 'mineLinear'", LinearLayout.class);
    mineLinearView = view;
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
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.leftImage = null;
    target.leftImageLinear = null;
    target.rightText = null;
    target.rightImageLinear = null;
    target.frameLayout = null;
    target.billLinear = null;
    target.orderLinear = null;
    target.unReadMsgView = null;
    target.unFinishWorkCount = null;
    target.mineLinear = null;

    // The holders are needed here because the target's fields were already nulled above.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    rightImageLinearView.setOnClickListener(null);
    rightImageLinearView = null;
    billLinearView.setOnClickListener(null);
    billLinearView = null;
    orderLinearView.setOnClickListener(null);
    orderLinearView = null;
    mineLinearView.setOnClickListener(null);
    mineLinearView = null;

    // Cleared last so the check at the top rejects any later unbind.
    this.target = null;
  }
}
