/*
 * Binds the act_stock_account_detail layout to a holder with its list container and title bar,
 * both found by id under the root. inflate creates the views and hands them to bind, which checks
 * each lookup before building the object.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.ListContainerLayout;

public final class ActStockAccountDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListContainerLayout listViewLayout;

  @NonNull
  public final BaseTitle title;

  private ActStockAccountDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ListContainerLayout listViewLayout, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.listViewLayout = listViewLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStockAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout parameters and is not attached to
    // anything; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStockAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_stock_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStockAccountDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, list_view_layout then title; if both are missing, the
      // exception names list_view_layout because the block exits at the first null.
      id = R.id.list_view_layout;
      ListContainerLayout listViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayout == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActStockAccountDetailBinding((LinearLayout) rootView, listViewLayout, title);
    }
    // getResourceName turns the numeric id into its full name, so the message reads like "Missing
    // required view with ID: <package>:id/title" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
