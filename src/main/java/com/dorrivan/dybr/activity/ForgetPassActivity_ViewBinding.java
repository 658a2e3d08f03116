/*
 * Binds the ForgetPassActivity's four input fields and two clickable text views from a root view,
 * and sends both clicks to the target's single onClick. unbind undoes all of this. The constructor
 * must run on the UI thread after the layout exists. unbind may run only once; after it the target
 * holds no view references.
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

public class ForgetPassActivity_ViewBinding<T extends ForgetPassActivity> implements Unbinder {
  /**
   * Held so that unbind can clear the target's fields; setting it to null is what marks the
   * binding as cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can later detach the click listener from the codeText view.
   */
  private View view2131624070;

  private View view2131624067;

  @UiThread
  public ForgetPassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", EditText.class);
    target.userCode = Utils.findRequiredViewAsType(source, R.id.userCode, "field 'userCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.codeText, "field 'codeText' and method 'onClick'");
    target.codeText = Utils.castView(view, R.id.codeText, "field 'codeText'", TextView.class);
    view2131624070 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userPass = Utils.findRequiredViewAsType(source, R.id.userPass, "field 'userPass'", EditText.class);
    target.userConfirmPass = Utils.findRequiredViewAsType(source, R.id.userConfirmPass, "field 'userConfirmPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131624067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here rather than clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userPhone = null;
    target.userCode = null;
    target.codeText = null;
    target.userPass = null;
    target.userConfirmPass = null;
    target.confirm = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131624070.setOnClickListener(null);
    view2131624070 = null;
    view2131624067.setOnClickListener(null);
    view2131624067 = null;

    this.target = null;
  }
}
