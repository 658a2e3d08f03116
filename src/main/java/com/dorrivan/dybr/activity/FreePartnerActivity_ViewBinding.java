/*
 * Assigns eight views of FreePartnerActivity's layout to its fields and gives the applyForPartner
 * and howBecomePartner views debounced click listeners that both call the activity's onClick with
 * the clicked view, so onClick must tell them apart by id. unbind nulls every field, removes both
 * listeners and then clears the target; calling it again throws.
 */
package com.dorrivan.dybr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.dybr.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

/**
 * Binds the views of FreePartnerActivity to its fields and routes clicks on applyForPartner and
 * howBecomePartner to onClick. unbind reverses it.
 */
public class FreePartnerActivity_ViewBinding<T extends FreePartnerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View applyForPartnerView;

  /**
   * Second listener holder; unbind detaches it after the applyForPartner one.
   */
  private View howBecomePartnerView;

  @UiThread
  public FreePartnerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.inviteCustomNumber = Utils.findRequiredViewAsType(source, R.id.inviteCustomNumber, "field 'inviteCustomNumber'", TextView.class);
    target.inviteWorkerNumber = Utils.findRequiredViewAsType(source, R.id.inviteWorkerNumber, "field 'inviteWorkerNumber'", TextView.class);
    target.keepTrying = Utils.findRequiredViewAsType(source, R.id.keepTrying, "field 'keepTrying'", TextView.class);
    // Looked up as a plain View first because the same object is cast into the field, remembered
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.applyForPartner, "field 'applyForPartner' and method 'onClick'");
    target.applyForPartner = Utils.castView(view, R.id.applyForPartner, "field 'applyForPartner'", TextView.class);
    applyForPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, passed through unchanged.
        target.onClick(p0);
      }
    });
    target.becomePartner = Utils.findRequiredViewAsType(source, R.id.becomePartner, "field 'becomePartner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.howBecomePartner, "field 'howBecomePartner' and method 'onClick'");
    target.howBecomePartner = Utils.castView(view, R.id.howBecomePartner, "field 'howBecomePartner'", TextView.class);
    howBecomePartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // userImage is a CircleTextImageView from the circletextimageview library, so the layout's
    // view under this id must be of that class.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleTextImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inviteCustomNumber = null;
    target.inviteWorkerNumber = null;
    target.keepTrying = null;
    target.applyForPartner = null;
    target.becomePartner = null;
    target.howBecomePartner = null;
    target.userImage = null;
    target.name = null;

    // Listeners are removed after the fields are nulled; the saved views still hold the references
    // needed here.
    applyForPartnerView.setOnClickListener(null);
    applyForPartnerView = null;
    howBecomePartnerView.setOnClickListener(null);
    howBecomePartnerView = null;

    this.target = null;
  }
}
