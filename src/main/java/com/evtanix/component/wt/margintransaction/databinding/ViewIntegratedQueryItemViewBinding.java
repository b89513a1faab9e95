/*
 * Binds the view_integrated_query_item_view layout: a RelativeLayout root with one nested
 * RelativeLayout and four TextViews, all required. inflate produces the detached root, adds it to
 * parent only when asked, and hands it to bind. bind resolves the five ids in turn, returning the
 * binding or throwing for the first absent one.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.plat.android.R;

public final class ViewIntegratedQueryItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the child with id content, which is a different view from the root returned by
   * getRoot; both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  private ViewIntegratedQueryItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView name, @NonNull TextView value) {
    this.rootView = rootView;
    this.content = content;
    this.line1 = line1;
    this.line2 = line2;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntegratedQueryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntegratedQueryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the item's own RelativeLayout, which bind casts.
    // Passing parent lets its layout params apply without attaching.
    View root = inflater.inflate(R.layout.view_integrated_query_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntegratedQueryItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each local's declared type fixes the generic lookup's type, so a view with the right id but
    // another class fails with ClassCastException rather than returning null.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // five lookups have passed.
      return new ViewIntegratedQueryItemViewBinding((RelativeLayout) rootView, content, line1,
          line2, name, value);
    }
    // Example: if line2 is absent, content and line1 are found and id is R.id.line2 at the break.
    // The message ends in "id/line2", and name and value are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
