/*
 * Wraps the view_stock_warn layout, rooted in a ScrollView, with typed references to its
 * ListContainerLayout and its prompt TextView. Both inflate overloads funnel into bind, which
 * looks the two views up in order. It then either builds the binding or throws an exception naming
 * the first missing id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.widget.ListContainerLayout;
import com.jalvirex.android.quotation.R;

/**
 * A view binding which maps views using view binding feature from Jetpack.
 */
public final class ViewStockWarnBinding implements ViewBinding {
  /**
   * The root layout
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * See: R.id.layout_container
   */
  @NonNull
  public final ListContainerLayout layoutContainer;

  /**
   * See: R.id.tv_prompt_info
   */
  @NonNull
  public final TextView tvPromptInfo;

  private ViewStockWarnBinding(@NonNull ScrollView rootView,
      @NonNull ListContainerLayout layoutContainer, @NonNull TextView tvPromptInfo) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.tvPromptInfo = tvPromptInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStockWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so bind always gets the layout root.
    // Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stock_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If layout_container is present but tv_prompt_info is not, id holds R.id.tv_prompt_info when
   * the block breaks, so the exception message names tv_prompt_info. A root that is not a
   * ScrollView fails with ClassCastException at the return instead.
   */
  @NonNull
  public static ViewStockWarnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_container;
      ListContainerLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_prompt_info;
      TextView tvPromptInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptInfo == null) {
        break missingId;
      }

      return new ViewStockWarnBinding((ScrollView) rootView, layoutContainer, tvPromptInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
