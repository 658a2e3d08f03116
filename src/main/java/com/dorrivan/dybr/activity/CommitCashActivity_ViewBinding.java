/*
 * Connects CommitCashActivity's amount field and confirm button to views found in a source view,
 * and routes confirm clicks to the activity's onClick through a debouncing listener. unbind
 * detaches the listener and clears those references so the binding no longer keeps the views.
 */
package com.dorrivan.dybr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.dybr.R;

public class CommitCashActivity_ViewBinding<T extends CommitCashActivity> implements Unbinder {
  protected T target;

  /**
   * The confirm view is kept so that unbind can remove the click listener it set.
   */
  private View view2131624067;

  @UiThread
  public CommitCashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.commitMoney = Utils.findRequiredViewAsType(source, R.id.commitMoney, "field 'commitMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131624067 = view;
    // The debouncing listener drops taps that follow an accepted one too closely, so onClick is
    // not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is single-use: target is nulled at its end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commitMoney = null;
    target.confirm = null;

    view2131624067.setOnClickListener(null);
    view2131624067 = null;

    this.target = null;
  }
}
