/*
 * Fills MessageActivity's recyclerView, refreshLayout and noMsg fields from the source view by id,
 * each cast to its declared type, and unbind nulls all three before clearing the target.
 */
package com.dorrivan.dybr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dorrivan.dybr.R;

/**
 * Binds the views of MessageActivity to its fields. unbind clears them.
 */
public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    // noMsg is bound as a LinearLayout, so the layout's view with this id must be one or the cast
    // fails.
    target.noMsg = Utils.findRequiredViewAsType(source, R.id.noMsg, "field 'noMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target is null from then on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noMsg = null;

    this.target = null;
  }
}
