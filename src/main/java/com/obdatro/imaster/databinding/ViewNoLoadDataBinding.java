package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * Use the {@link ViewNoLoadDataBinding#inflate} or
 * {@link ViewNoLoadDataBinding#bind} to create new instances.
 */
public final class ViewNoLoadDataBinding implements ViewBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBottomPromptInfo;

  @NonNull
  public final TextView tvCenterPromptInfo;

  @NonNull
  public final TextView tvTopPromptInfo;

  /**
   * The parameter order bottom, center, top must match the call in bind. All three are TextViews,
   * so a swap compiles but binds the wrong views.
   */
  private ViewNoLoadDataBinding(RelativeLayout rootView, @NonNull TextView tvBottomPromptInfo,
      @NonNull TextView tvCenterPromptInfo, @NonNull TextView tvTopPromptInfo) {
    this.rootView = rootView;
    this.tvBottomPromptInfo = tvBottomPromptInfo;
    this.tvCenterPromptInfo = tvCenterPromptInfo;
    this.tvTopPromptInfo = tvTopPromptInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@link View} which will be used by this object, and caches
   * the child views using ViewBinding, returning a new object each time.
   *
   * @param inflater
   *     The LayoutInflater used to inflate the View.
   *
   * @return A new ViewBinding instance with the Views and rootView inflated in the given
   *     LayoutInflater
   */
  @NonNull
  public static ViewNoLoadDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view and Binding for it and optionally adds it to the given parent.
   * See {@link #bind(View)} to fill in the
   * ViewBinding fields using an existing View.
   *
   * @param inflater
   *     The LayoutInflater required by {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * @param parent
   *     Optional view to be the parent of the generated hierarchy.
   * @param attachToParent
   *     Whether the inflated hierarchy should be attached to the parent parameter.
   * @return The ViewNoLoadDataBinding containing the generated view.
   */
  @NonNull
  public static ViewNoLoadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done by addView. That call throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_no_load_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View to a new instance of the ViewBinding class. This allows
   * you to use pre-inflate Views with a Binding. Requires that Views in your layout have IDs to
   * be bound with this method.
   *
   * @param rootView
   *     The view hierarchy that will be bound to the ViewBinding.
   *
   * @return The new ViewBinding instance with the Views in the hierarchy, and rootView bound.
   */
  @NonNull
  public static ViewNoLoadDataBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order bottom, center, top. The first null breaks out with id still naming it,
    // so later missing views go unreported until it is fixed.
    missingId: {
      id = R.id.tv_bottom_prompt_info;
      TextView tvBottomPromptInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomPromptInfo == null) {
        break missingId;
      }

      id = R.id.tv_center_prompt_info;
      TextView tvCenterPromptInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterPromptInfo == null) {
        break missingId;
      }

      id = R.id.tv_top_prompt_info;
      TextView tvTopPromptInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPromptInfo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root throws ClassCastException, but only
      // after all three prompt views were found.
      return new ViewNoLoadDataBinding((RelativeLayout) rootView, tvBottomPromptInfo,
          tvCenterPromptInfo, tvTopPromptInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
