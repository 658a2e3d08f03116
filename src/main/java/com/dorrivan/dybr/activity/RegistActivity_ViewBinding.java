/*
 * Binds a RegistActivity's views from a root view. Each required view is looked up by resource id
 * and stored in the activity's fields. Clicks on codeText, selectImage, agreementText, regist and
 * imageCode go through debouncing listeners to the activity's single onViewClicked. Those five
 * clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind then nulls the activity's fields and this object's target, and it may run only once.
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

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  protected T target;

  private View view2131624070;

  private View view2131624168;

  private View view2131624169;

  private View view2131624134;

  private View view2131624166;

  /**
   * Must run on the UI thread. The quoted description strings name the field, and the method where
   * there is one, in the error ButterKnife raises when an id is missing or the view has the wrong
   * type.
   */
  @UiThread
  public RegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.inviteCode, "field 'inviteCode'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", EditText.class);
    View view;
    // Clickable views are found as plain Views first, so the same reference can be cast into the
    // activity field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.codeText, "field 'codeText' and method 'onViewClicked'");
    target.codeText = Utils.castView(view, R.id.codeText, "field 'codeText'", TextView.class);
    view2131624070 = view;
    // The debouncing listener drops a click that comes right after another. All five listeners
    // pass the clicked view to the same onViewClicked, so one handler serves every button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userCode = Utils.findRequiredViewAsType(source, R.id.userCode, "field 'userCode'", EditText.class);
    target.userPass = Utils.findRequiredViewAsType(source, R.id.userPass, "field 'userPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.selectImage, "field 'selectImage' and method 'onViewClicked'");
    target.selectImage = Utils.castView(view, R.id.selectImage, "field 'selectImage'", ImageView.class);
    view2131624168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementText, "field 'agreementText' and method 'onViewClicked'");
    target.agreementText = Utils.castView(view, R.id.agreementText, "field 'agreementText'", TextView.class);
    view2131624169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "field 'regist' and method 'onViewClicked'");
    target.regist = Utils.castView(view, R.id.regist, "field 'regist'", TextView.class);
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.identifyCode = Utils.findRequiredViewAsType(source, R.id.identifyCode, "field 'identifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageCode, "field 'imageCode' and method 'onViewClicked'");
    target.imageCode = Utils.castView(view, R.id.imageCode, "field 'imageCode'", ImageView.class);
    view2131624166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of the first unbind, so a second call fails here instead
    // of dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after the binding is released.
    target.inviteCode = null;
    target.userPhone = null;
    target.codeText = null;
    target.userCode = null;
    target.userPass = null;
    target.selectImage = null;
    target.agreementText = null;
    target.regist = null;
    target.identifyCode = null;
    target.imageCode = null;

    // Each anonymous listener captures target, so it is removed to keep the views from referencing
    // the activity.
    view2131624070.setOnClickListener(null);
    view2131624070 = null;
    view2131624168.setOnClickListener(null);
    view2131624168 = null;
    view2131624169.setOnClickListener(null);
    view2131624169 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624166.setOnClickListener(null);
    view2131624166 = null;

    // Cleared last, after every field and listener is released.
    this.target = null;
  }
}
