/*
 * Binds the opening entry screen, whose FrameLayout root layers the header and step container with
 * an empty or error view. bind resolves four views in this order: header, tool bar, container,
 * empty layout. Two of them are includes wrapped in their own bindings, so callers reach their
 * children through toolBarLayout and emptyLayout. Any absent view aborts binding with a
 * NullPointerException naming its id; no partial binding is returned.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obdatro.basics.uikit.databinding.UikitEmptyListLayoutBinding;
import com.obdatro.basics.uikit.databinding.UikitTopBarLayoutBinding;
import com.obdatro.business.opening.R;

/** Binding for the opening entry screen: header with tool bar, the step container and the empty/error view. */
public final class OpeningActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final UikitTopBarLayoutBinding toolBarLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final UikitEmptyListLayoutBinding emptyLayout;

  private OpeningActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout headerLayout, @NonNull UikitTopBarLayoutBinding toolBarLayout, @NonNull FrameLayout container, @NonNull UikitEmptyListLayoutBinding emptyLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.toolBarLayout = toolBarLayout;
    this.container = container;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout itself, typed narrower than View, so callers can use frame-specific
    // calls without a cast.
    return rootView;
  }

  @NonNull
  public static OpeningActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params, and the addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.opening_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningActivityMainBinding bind(@NonNull View rootView) {
    // Looks the views up in a fixed order and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      View toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }
      UikitTopBarLayoutBinding binding_toolBarLayout = UikitTopBarLayoutBinding.bind(toolBarLayout);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Checked last, so a layout missing both the container and the empty view reports the
      // container.
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      UikitEmptyListLayoutBinding binding_emptyLayout = UikitEmptyListLayoutBinding.bind(emptyLayout);

      // Unlike the LinearLayout roots of the other opening bindings, this root must be a
      // FrameLayout; otherwise the cast throws.
      return new OpeningActivityMainBinding((FrameLayout) rootView, headerLayout, binding_toolBarLayout, container, binding_emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
