/*
 * Wraps the bank list layout so callers reach its tool bar and RecyclerView as typed fields
 * instead of looking them up by id. Both inflate methods end in bind, which either builds a
 * binding with every view present or throws, so a constructed instance never holds a null field.
 * The tool bar is an included layout, so it is held as its own nested binding.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obdatro.basics.uikit.databinding.UikitTopBarLayoutBinding;
import com.obdatro.business.opening.R;

/** Binding for the bank list screen: a tool bar over the list of banks. */
public final class OpeningActivityBankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UikitTopBarLayoutBinding toolBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private OpeningActivityBankListBinding(@NonNull LinearLayout rootView, @NonNull UikitTopBarLayoutBinding toolBarLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolBarLayout = toolBarLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningActivityBankListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout attributes have no container to build layout params
    // from, so they are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningActivityBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params here; the addView below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.opening_activity_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningActivityBankListBinding bind(@NonNull View rootView) {
    // Looks the views up in a fixed order and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.tool_bar_layout;
      View toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }
      UikitTopBarLayoutBinding binding_toolBarLayout = UikitTopBarLayoutBinding.bind(toolBarLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new OpeningActivityBankListBinding((LinearLayout) rootView, binding_toolBarLayout, recyclerView);
    }
    // id still holds the last id tried, so the message names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
