/*
 * Binds MapRoutePlanActivity's views for ButterKnife. The constructor looks up each view in source
 * and assigns it to the activity's fields. It gives the three mode rows debouncing click listeners
 * that forward to onViewClicked. unbind clears those fields and listeners again.
 */
package com.dorrivan.dybr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dorrivan.dybr.R;

public class MapRoutePlanActivity_ViewBinding<T extends MapRoutePlanActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable rows are held here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View view2131624136;

  private View view2131624138;

  private View view2131624140;

  @UiThread
  public MapRoutePlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.walkLine = Utils.findRequiredView(source, R.id.walkLine, "field 'walkLine'");
    // A single lookup serves both the walkLinear field and its click listener; the same pattern
    // repeats for the bike and car rows.
    view = Utils.findRequiredView(source, R.id.walkLinear, "field 'walkLinear' and method 'onViewClicked'");
    target.walkLinear = Utils.castView(view, R.id.walkLinear, "field 'walkLinear'", LinearLayout.class);
    view2131624136 = view;
    // DebouncingOnClickListener forwards to onViewClicked, passing the clicked view, whose id the
    // activity switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bikeLine = Utils.findRequiredView(source, R.id.bikeLine, "field 'bikeLine'");
    view = Utils.findRequiredView(source, R.id.bikeLinear, "field 'bikeLinear' and method 'onViewClicked'");
    target.bikeLinear = Utils.castView(view, R.id.bikeLinear, "field 'bikeLinear'", LinearLayout.class);
    view2131624138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carLine = Utils.findRequiredView(source, R.id.carLine, "field 'carLine'");
    view = Utils.findRequiredView(source, R.id.carLinear, "field 'carLinear' and method 'onViewClicked'");
    target.carLinear = Utils.castView(view, R.id.carLinear, "field 'carLinear'", LinearLayout.class);
    view2131624140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.walkLine = null;
    target.walkLinear = null;
    target.bikeLine = null;
    target.bikeLinear = null;
    target.carLine = null;
    target.carLinear = null;
    target.mapView = null;

    view2131624136.setOnClickListener(null);
    view2131624136 = null;
    view2131624138.setOnClickListener(null);
    view2131624138 = null;
    view2131624140.setOnClickListener(null);
    view2131624140 = null;

    this.target = null;
  }
}
