/*
 * Binds the view_stock_warn layout's container and prompt text to final fields on a ScrollView
 * root. inflate creates the tree and calls bind, which searches both ids in order and either
 * builds the binding or throws, naming the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.ListContainerLayout;

public final class ViewStockWarnBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by id anywhere under the root, not necessarily as the ScrollView's direct child.
   */
  @NonNull
  public final ListContainerLayout layoutContainer;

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
    // Inflates detached so the parent only supplies layout params; attaching is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stock_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStockWarnBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported below.
    int id;
    missingId: {
      id = R.id.layout_container;
      // A view with this id that is not a ListContainerLayout makes the assignment throw
      // ClassCastException rather than reporting a missing view.
      ListContainerLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_prompt_info;
      TextView tvPromptInfo = rootView.findViewById(id);
      if (tvPromptInfo == null) {
        break missingId;
      }

      // The root must be a ScrollView; the cast runs only after both lookups succeed.
      return new ViewStockWarnBinding((ScrollView) rootView, layoutContainer, tvPromptInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
