/*
 * Wires a MyHelperActivity to its layout. The constructor finds two LinearLayout rows by id,
 * stores them in the activity and attaches a listener to each that forwards the tapped view to the
 * single onClick, so that method receives the view to tell the rows apart. The views are also kept
 * privately so unbind can detach the listeners. unbind nulls the fields, the listeners and target
 * in that order and throws if called again.
 */
package com.dorrivan.dybr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.dybr.R;

/**
 * Binds the views of MyHelperActivity to its fields and routes clicks on storeWorkerLinear and
 * hideWorkerLinear to onClick. unbind reverses it.
 */
public class MyHelperActivity_ViewBinding<T extends MyHelperActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View storeWorkerLinearView;

  private View hideWorkerLinearView;

  @UiThread
  public MyHelperActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The row is fetched once as a plain View so it can take both the field, cast to LinearLayout,
    // and the listener; castView throws if the layout declares another type for this id.
    view = Utils.findRequiredView(source, R.id.storeWorkerLinear, "field 'storeWorkerLinear' and method 'onClick'");
    target.storeWorkerLinear = Utils.castView(view, R.id.storeWorkerLinear, "field 'storeWorkerLinear'", LinearLayout.class);
    storeWorkerLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hideWorkerLinear, "field 'hideWorkerLinear' and method 'onClick'");
    target.hideWorkerLinear = Utils.castView(view, R.id.hideWorkerLinear, "field 'hideWorkerLinear'", LinearLayout.class);
    hideWorkerLinearView = view;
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

    target.storeWorkerLinear = null;
    target.hideWorkerLinear = null;

    // Listeners are removed while the private references still exist, because after these lines
    // there is no path back to the views.
    storeWorkerLinearView.setOnClickListener(null);
    storeWorkerLinearView = null;
    hideWorkerLinearView.setOnClickListener(null);
    hideWorkerLinearView = null;

    this.target = null;
  }
}
