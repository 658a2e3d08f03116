/*
 * ButterKnife binding that connects a ModifyCashAccountActivity to its views: the constructor
 * looks up the account EditText and the confirm TextView in the source view and routes taps on
 * confirm to target.onClick(). unbind reverses this by nulling both fields, detaching the listener
 * and dropping the target, so it can run only once per binding.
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

public class ModifyCashAccountActivity_ViewBinding<T extends ModifyCashAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the confirm view after construction so unbind can remove its click listener once the
   * target's fields are cleared.
   */
  private View view2131624067;

  @UiThread
  public ModifyCashAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wxinAccount = Utils.findRequiredViewAsType(source, R.id.wxinAccount, "field 'wxinAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131624067 = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps on confirm calls
    // target.onClick() once rather than several times.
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
    // A null target means unbind already ran, and a second call throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wxinAccount = null;
    target.confirm = null;

    view2131624067.setOnClickListener(null);
    view2131624067 = null;

    this.target = null;
  }
}
