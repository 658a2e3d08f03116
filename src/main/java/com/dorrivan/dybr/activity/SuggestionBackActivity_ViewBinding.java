/*
 * Binds a SuggestionBackActivity. The constructor stores the EditText and the confirm TextView in
 * the activity and attaches a listener to confirm that calls the no-argument onClick, ignoring the
 * tapped view. unbind nulls both fields, detaches the listener through the saved view and clears
 * target; a second unbind throws.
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

public class SuggestionBackActivity_ViewBinding<T extends SuggestionBackActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm view so unbind can remove its listener after the activity's field has been
   * nulled.
   */
  private View view2131624067;

  @UiThread
  public SuggestionBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.suggestionText = Utils.findRequiredViewAsType(source, R.id.suggestionText, "field 'suggestionText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131624067 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.suggestionText = null;
    target.confirm = null;

    view2131624067.setOnClickListener(null);
    view2131624067 = null;

    this.target = null;
  }
}
