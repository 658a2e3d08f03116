/*
 * Fills MineFragment's view fields by looking up each id in the inflated layout and attaches click
 * listeners to seven of those views that forward to the fragment's onClick. The constructor does
 * all the lookups and wiring. unbind undoes it by nulling the fragment's fields, detaching the
 * listeners and dropping the target, which makes a second unbind fail. The fragment must not use
 * its bound views after unbind.
 */
package com.dorrivan.dybr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.dybr.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Nulled at the end of unbind; unbind checks it to detect a second call.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners, because the fragment's
   * fields are nulled first.
   */
  private View userImageView;

  private View accountRemainLinearView;

  private View inviteLinearView;

  private View settingLinearView;

  private View certificationLinearView;

  private View becomeFreePartnerLinearView;

  private View onLineServiceLinearView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or the view has the
   * wrong type; the description string names the field in the error message.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // userImage is both a field and a click target, so it is looked up untyped, then cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.userImage, "field 'userImage' and method 'onClick'");
    target.userImage = Utils.castView(view, R.id.userImage, "field 'userImage'", CircleTextImageView.class);
    userImageView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap opens one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views that take no clicks are looked up and cast in one step and are not kept in this class.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accountRemainLinear, "field 'accountRemainLinear' and method 'onClick'");
    target.accountRemainLinear = Utils.castView(view, R.id.accountRemainLinear, "field 'accountRemainLinear'", LinearLayout.class);
    accountRemainLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.accountRemain = Utils.findRequiredViewAsType(source, R.id.accountRemain, "field 'accountRemain'", TextView.class);
    target.integralText = Utils.findRequiredViewAsType(source, R.id.integralText, "field 'integralText'", TextView.class);
    target.integralLinear = Utils.findRequiredViewAsType(source, R.id.integralLinear, "field 'integralLinear'", LinearLayout.class);
    target.couponLinear = Utils.findRequiredViewAsType(source, R.id.couponLinear, "field 'couponLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.inviteLinear, "field 'inviteLinear' and method 'onClick'");
    target.inviteLinear = Utils.castView(view, R.id.inviteLinear, "field 'inviteLinear'", LinearLayout.class);
    inviteLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingLinear, "field 'settingLinear' and method 'onClick'");
    target.settingLinear = Utils.castView(view, R.id.settingLinear, "field 'settingLinear'", LinearLayout.class);
    settingLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificationLinear, "field 'certificationLinear' and method 'onClick'");
    target.certificationLinear = Utils.castView(view, R.id.certificationLinear, "field 'certificationLinear'", LinearLayout.class);
    certificationLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.becomeFreePartnerLinear, "field 'becomeFreePartnerLinear' and method 'onClick'");
    target.becomeFreePartnerLinear = Utils.castView(view, R.id.becomeFreePartnerLinear, "field 'becomeFreePartnerLinear'", LinearLayout.class);
    becomeFreePartnerLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.onLineServiceLinear, "field 'onLineServiceLinear' and method 'onClick'");
    target.onLineServiceLinear = Utils.castView(view, R.id.onLineServiceLinear, "field 'onLineServiceLinear'", LinearLayout.class);
    onLineServiceLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // auth_state and userCode are display-only, so they get no listener.
    target.auth_state = Utils.findRequiredViewAsType(source, R.id.auth_state, "field 'auth_state'", TextView.class);
    target.userCode = Utils.findRequiredViewAsType(source, R.id.userCode, "field 'userCode'", TextView.class);
  }

  /**
   * Throws IllegalStateException when called after the bindings were already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the destroyed view hierarchy be collected while the
    // fragment lives on.
    target.userImage = null;
    target.userName = null;
    target.accountRemainLinear = null;
    target.accountRemain = null;
    target.integralText = null;
    target.integralLinear = null;
    target.couponLinear = null;
    target.inviteLinear = null;
    target.settingLinear = null;
    target.certificationLinear = null;
    target.becomeFreePartnerLinear = null;
    target.onLineServiceLinear = null;
    target.auth_state = null;
    target.userCode = null;

    // Removing each listener breaks the view's reference to this binding and to the target.
    userImageView.setOnClickListener(null);
    userImageView = null;
    accountRemainLinearView.setOnClickListener(null);
    accountRemainLinearView = null;
    inviteLinearView.setOnClickListener(null);
    inviteLinearView = null;
    settingLinearView.setOnClickListener(null);
    settingLinearView = null;
    certificationLinearView.setOnClickListener(null);
    certificationLinearView = null;
    becomeFreePartnerLinearView.setOnClickListener(null);
    becomeFreePartnerLinearView = null;
    onLineServiceLinearView.setOnClickListener(null);
    onLineServiceLinearView = null;

    // Clearing target last marks the binding as released for the check at the top.
    this.target = null;
  }
}
