/*
 * Fills LoginActivity's phone and password EditTexts and its login, regist and forgetPass
 * TextViews from the source view, and gives the last three debounced listeners that pass the
 * clicked view to onClick, where a switch on its id picks the action. unbind nulls the five
 * fields, removes the three listeners and clears the target.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means unbind has already run.
   */
  protected T target;

  /**
   * loginView, registView and forgetPassView keep the clickable views so unbind can detach their
   * listeners after the target's fields are nulled.
   */
  private View loginView;

  private View registView;

  private View forgetPassView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", EditText.class);
    target.userPass = Utils.findRequiredViewAsType(source, R.id.userPass, "field 'userPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginView = view;
    // The debouncing listener ignores repeat clicks that come in too quickly after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "field 'regist' and method 'onClick'");
    target.regist = Utils.castView(view, R.id.regist, "field 'regist'", TextView.class);
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPass, "field 'forgetPass' and method 'onClick'");
    target.forgetPass = Utils.castView(view, R.id.forgetPass, "field 'forgetPass'", TextView.class);
    forgetPassView = view;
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
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userPhone = null;
    target.userPass = null;
    target.login = null;
    target.regist = null;
    target.forgetPass = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registView.setOnClickListener(null);
    registView = null;
    forgetPassView.setOnClickListener(null);
    forgetPassView = null;

    this.target = null;
  }
}
