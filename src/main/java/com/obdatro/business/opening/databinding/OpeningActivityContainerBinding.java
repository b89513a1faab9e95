/*
 * Gives typed access to the container screen's header, tool bar and the FrameLayout that hosts a
 * fragment. inflate builds the view tree and hands it to bind, which resolves the views in the
 * order header, tool bar, container. It returns a binding only when all three exist; otherwise it
 * throws, naming the first absent id. The tool bar is found as a plain View and then wrapped in
 * its own binding.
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
import com.obdatro.basics.uikit.databinding.UikitTopBarLayoutBinding;
import com.obdatro.business.opening.R;

/** Binding for the screen that hosts one opening fragment under a header with tool bar. */
public final class OpeningActivityContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final UikitTopBarLayoutBinding toolBarLayout;

  @NonNull
  public final FrameLayout container;

  private OpeningActivityContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout, @NonNull UikitTopBarLayoutBinding toolBarLayout, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.toolBarLayout = toolBarLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params here; attaching happens below through addView,
    // which fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.opening_activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningActivityContainerBinding bind(@NonNull View rootView) {
    // Looks the views up in a fixed order and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      // The tool bar is an include, so it is looked up as a plain View; its typed children come
      // from the nested binding made next.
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

      return new OpeningActivityContainerBinding((LinearLayout) rootView, headerLayout, binding_toolBarLayout, container);
    }
    // Reached only through a break. id is the lookup that returned null, for example
    // R.id.container when the header and tool bar were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
