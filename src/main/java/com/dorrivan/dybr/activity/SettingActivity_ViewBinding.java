/*
 * Connects a SettingActivity to its layout. The constructor looks up eight views by id in source
 * and stores each in a field of the activity. For six of them it also keeps the view privately and
 * attaches a listener that forwards the tapped view to onClick; switchView and versionCode only
 * get the field. unbind nulls every field, detaches the six listeners and then drops the target.
 * It may run once only, after construction, since a repeat throws IllegalStateException.
 */
package com.dorrivan.dybr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.views.SwitchView;

/**
 * Binds the views of SettingActivity to its fields and routes clicks on setAccountLinear,
 * aboutUsLinear, versionUpdate, questionInfoLinear, adviceLinear and loginOut to onClick. unbind
 * reverses it.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Null only after unbind, and that state is what the guard in unbind uses to refuse a second
   * call.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View setAccountLinearView;

  private View aboutUsLinearView;

  private View versionUpdateView;

  private View questionInfoLinearView;

  private View adviceLinearView;

  private View loginOutView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every clickable view goes through the same steps: find it as a View, cast it for the field,
    // remember it for unbind, attach the listener. Skipping the remember step would make unbind
    // throw a NullPointerException.
    view = Utils.findRequiredView(source, R.id.setAccountLinear, "field 'setAccountLinear' and method 'onClick'");
    target.setAccountLinear = Utils.castView(view, R.id.setAccountLinear, "field 'setAccountLinear'", LinearLayout.class);
    setAccountLinearView = view;
    // All six listeners call the same onClick, which receives the tapped view to tell the sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUsLinear, "field 'aboutUsLinear' and method 'onClick'");
    target.aboutUsLinear = Utils.castView(view, R.id.aboutUsLinear, "field 'aboutUsLinear'", LinearLayout.class);
    aboutUsLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.versionUpdate, "field 'versionUpdate' and method 'onClick'");
    target.versionUpdate = Utils.castView(view, R.id.versionUpdate, "field 'versionUpdate'", LinearLayout.class);
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questionInfoLinear, "field 'questionInfoLinear' and method 'onClick'");
    target.questionInfoLinear = Utils.castView(view, R.id.questionInfoLinear, "field 'questionInfoLinear'", LinearLayout.class);
    questionInfoLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adviceLinear, "field 'adviceLinear' and method 'onClick'");
    target.adviceLinear = Utils.castView(view, R.id.adviceLinear, "field 'adviceLinear'", LinearLayout.class);
    adviceLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are bound without listeners, so unbind has no private view to clear for
    // them.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.versionCode, "field 'versionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginOut, "field 'loginOut' and method 'onClick'");
    // loginOut is cast to TextView, unlike the five LinearLayout rows above; castView checks that
    // type against the inflated view.
    target.loginOut = Utils.castView(view, R.id.loginOut, "field 'loginOut'", TextView.class);
    loginOutView = view;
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

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // object is still referenced.
    target.setAccountLinear = null;
    target.aboutUsLinear = null;
    target.versionUpdate = null;
    target.questionInfoLinear = null;
    target.adviceLinear = null;
    target.switchView = null;
    target.versionCode = null;
    target.loginOut = null;

    // Each listener is detached before its private reference is dropped; the listeners capture
    // target, so leaving them in place would keep the activity reachable from the views.
    setAccountLinearView.setOnClickListener(null);
    setAccountLinearView = null;
    aboutUsLinearView.setOnClickListener(null);
    aboutUsLinearView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
    questionInfoLinearView.setOnClickListener(null);
    questionInfoLinearView = null;
    adviceLinearView.setOnClickListener(null);
    adviceLinearView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;

    // This is set last so the guard at the top rejects any later unbind.
    this.target = null;
  }
}
