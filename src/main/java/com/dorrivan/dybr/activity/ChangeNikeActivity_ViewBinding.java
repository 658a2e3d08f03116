/*
 * Connects ChangeNikeActivity to its layout: the nickname EditText and the login TextView go into
 * fields, and a debounced click listener on the login view calls the activity's onClick. unbind
 * nulls the fields, removes the listener and drops the target, in that order.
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

/**
 * Binds the views of ChangeNikeActivity to its fields and routes clicks on login to onClick. unbind
 * reverses it.
 */
public class ChangeNikeActivity_ViewBinding<T extends ChangeNikeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View loginView;

  @UiThread
  public ChangeNikeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nikeName = Utils.findRequiredViewAsType(source, R.id.nikeName, "field 'nikeName'", EditText.class);
    // The login view is fetched once as a plain View so the same reference can be cast into the
    // field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, because this onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nikeName = null;
    target.login = null;

    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
