/*
 * Binds RealNameIdentifyActivity's annotated fields to the views found under a source view,
 * attaches debounced click listeners, and undoes all of it in unbind. Each required lookup uses
 * ButterKnife's Utils, which throws if the id is absent or the view has the wrong type. Four views
 * are kept in fields only so that their listeners can be detached later. The commit view forwards
 * clicks to onViewClicked. The three photo rows forward each click to onViewClicked and then to
 * onClick.
 */
package com.dorrivan.dybr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.dybr.R;

public class RealNameIdentifyActivity_ViewBinding<T extends RealNameIdentifyActivity> implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it, and a null target marks the bindings
   * as already released.
   */
  protected T target;

  /**
   * Holds the clicked view only so that unbind can detach its listener; the same holds for the
   * three fields below.
   */
  private View view2131624158;

  private View view2131624160;

  private View view2131624162;

  private View view2131624164;

  @UiThread
  public RealNameIdentifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.userFirstName = Utils.findRequiredViewAsType(source, R.id.userFirstName, "field 'userFirstName'", EditText.class);
    target.userLastName = Utils.findRequiredViewAsType(source, R.id.userLastName, "field 'userLastName'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", EditText.class);
    target.userAdress = Utils.findRequiredViewAsType(source, R.id.userAdress, "field 'userAdress'", EditText.class);
    // The commit view is both a field and a click source, so it is looked up once, cast for the
    // field, and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131624164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.identifyFontImage = Utils.findRequiredViewAsType(source, R.id.identifyFontImage, "field 'identifyFontImage'", ImageView.class);
    target.identifyBackImage = Utils.findRequiredViewAsType(source, R.id.identifyBackImage, "field 'identifyBackImage'", ImageView.class);
    target.identifyAndPersonImage = Utils.findRequiredViewAsType(source, R.id.identifyAndPersonImage, "field 'identifyAndPersonImage'", ImageView.class);
    // The photo rows are not stored on the target; their only references are the fields of this
    // class.
    view = Utils.findRequiredView(source, R.id.identifyFontLinear, "method 'onViewClicked' and method 'onClick'");
    view2131624158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked runs first and does all the work; onClick is called afterwards for the
        // same view.
        target.onViewClicked(p0);
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identifyBackLinear, "method 'onViewClicked' and method 'onClick'");
    view2131624160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identifyAndPersonLinear, "method 'onViewClicked' and method 'onClick'");
    view2131624162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userFirstName = null;
    target.userLastName = null;
    target.userPhone = null;
    target.userAdress = null;
    target.commit = null;
    target.identifyFontImage = null;
    target.identifyBackImage = null;
    target.identifyAndPersonImage = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the target after unbinding.
    view2131624164.setOnClickListener(null);
    view2131624164 = null;
    view2131624158.setOnClickListener(null);
    view2131624158 = null;
    view2131624160.setOnClickListener(null);
    view2131624160 = null;
    view2131624162.setOnClickListener(null);
    view2131624162 = null;

    this.target = null;
  }
}
