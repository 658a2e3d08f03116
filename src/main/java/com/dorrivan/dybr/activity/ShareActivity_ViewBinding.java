/*
 * Binds ShareActivity's QR image and share button from a root view. Debounced clicks on the button
 * go to the activity's no-argument onClick. unbind clears both fields and the button's listener,
 * and fails if called a second time.
 */
package com.dorrivan.dybr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.dybr.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  private View view2131624179;

  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.scanCodeImage = Utils.findRequiredViewAsType(source, R.id.scanCodeImage, "field 'scanCodeImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    // Kept so unbind can detach the listener, which captures the activity.
    view2131624179 = view;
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
    // target is nulled at the end of the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scanCodeImage = null;
    target.share = null;

    view2131624179.setOnClickListener(null);
    view2131624179 = null;

    this.target = null;
  }
}
