/*
 * Binds the view_life_progress layout's progress bar and two text views to final fields on a
 * RelativeLayout root. inflate creates the tree and passes it to bind, which searches the three
 * ids in order. bind builds the binding only when every view is found and otherwise throws, naming
 * the first missing one. Fields are set once, so the binding stays tied to one view tree.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class ViewLifeProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressbarLife;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private ViewLifeProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressbarLife, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.progressbarLife = progressbarLife;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as RelativeLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ViewLifeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLifeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.view_life_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLifeProgressBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported below.
    int id;
    // Searches progressbar_life, then tv_left, then tv_right; if both text views are missing, only
    // tv_left is reported.
    missingId: {
      id = R.id.progressbar_life;
      ProgressBar progressbarLife = rootView.findViewById(id);
      if (progressbarLife == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root is cast rather than searched and must be a RelativeLayout, or ClassCastException
      // is thrown after the lookups succeed.
      return new ViewLifeProgressBinding((RelativeLayout) rootView, progressbarLife, tvLeft,
          tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
