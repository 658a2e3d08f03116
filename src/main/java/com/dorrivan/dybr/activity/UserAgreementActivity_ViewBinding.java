/*
 * Finds the TextView with id text in the source tree and assigns it to the UserAgreementActivity's
 * text field. unbind nulls that field and the target, and it may run only once.
 */
package com.dorrivan.dybr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivan.dybr.R;

public class UserAgreementActivity_ViewBinding<T extends UserAgreementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserAgreementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    this.target = null;
  }
}
