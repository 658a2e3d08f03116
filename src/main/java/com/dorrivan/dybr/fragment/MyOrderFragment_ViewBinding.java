/*
 * Binds MyOrderFragment's two tab labels and sends a click on either one to the fragment's single
 * onClick, which switches on the view id. The views are also kept in this object's own fields, so
 * unbind can detach their listeners after it has nulled the fragment's fields.
 */
package com.dorrivan.dybr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.dybr.R;

public class MyOrderFragment_ViewBinding<T extends MyOrderFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.doingText because unbind nulls that field before it removes the
   * listener.
   */
  private View doingTextView;

  private View finishTextView;

  @UiThread
  public MyOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.doingText, "field 'doingText' and method 'onClick'");
    target.doingText = Utils.castView(view, R.id.doingText, "field 'doingText'", TextView.class);
    doingTextView = view;
    // A DebouncingOnClickListener drops a click that comes before the previous click has been
    // handled on the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishText, "field 'finishText' and method 'onClick'");
    target.finishText = Utils.castView(view, R.id.finishText, "field 'finishText'", TextView.class);
    finishTextView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.doingText = null;
    target.finishText = null;

    // Removing the listeners lets the old views stop holding the anonymous listeners, which refer
    // to target.
    doingTextView.setOnClickListener(null);
    doingTextView = null;
    finishTextView.setOnClickListener(null);
    finishTextView = null;

    this.target = null;
  }
}
