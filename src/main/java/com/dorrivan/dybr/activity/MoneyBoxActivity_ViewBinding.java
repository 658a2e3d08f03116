/*
 * Wires a MoneyBoxActivity to its layout. The constructor finds the balance text, the takeCash
 * text and the accountLinear row in source and stores them in the activity's fields. It gives both
 * clickable views a listener that passes the tapped view to onViewClicked, so that method must
 * tell the two apart by the view it receives. unbind undoes all of this and may run only once
 * after construction, because a repeat call throws.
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

/**
 * Binds the views of MoneyBoxActivity to its fields and routes clicks on takeCash and accountLinear
 * to onViewClicked. unbind reverses it.
 */
public class MoneyBoxActivity_ViewBinding<T extends MoneyBoxActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View takeCashView;

  private View accountLinearView;

  @UiThread
  public MoneyBoxActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.accountRemainder = Utils.findRequiredViewAsType(source, R.id.accountRemainder, "field 'accountRemainder'", TextView.class);
    // findRequiredView throws if the layout lacks this id, and the one view found serves as both
    // the field and the click source.
    view = Utils.findRequiredView(source, R.id.takeCash, "field 'takeCash' and method 'onViewClicked'");
    target.takeCash = Utils.castView(view, R.id.takeCash, "field 'takeCash'", TextView.class);
    takeCashView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountLinear, "field 'accountLinear' and method 'onViewClicked'");
    target.accountLinear = Utils.castView(view, R.id.accountLinear, "field 'accountLinear'", LinearLayout.class);
    accountLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountRemainder = null;
    target.takeCash = null;
    target.accountLinear = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable after the binding is released.
    takeCashView.setOnClickListener(null);
    takeCashView = null;
    accountLinearView.setOnClickListener(null);
    accountLinearView = null;

    this.target = null;
  }
}
