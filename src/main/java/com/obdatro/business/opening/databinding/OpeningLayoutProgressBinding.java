/*
 * Binds the opening_layout_progress layout, a ConstraintLayout root, to five ImageViews and five
 * TextViews. bind resolves every image id first, then the text ids, and returns an instance only
 * when all ten are found; the first missing id is named in a NullPointerException. Field names are
 * camel-cased ids, but the ids mix forms such as opening_progress_iv1 and opening_progress_iv_4,
 * so check the exact id when renaming or adding a view.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningLayoutProgressBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only image with no number; it maps to opening_progress_iv.
   */
  @NonNull
  public final ImageView openingProgressIv;

  @NonNull
  public final ImageView openingProgressIv1;

  @NonNull
  public final ImageView openingProgressIv2;

  @NonNull
  public final ImageView openingProgressIv3;

  /**
   * Maps to opening_progress_iv_4 with an underscore, unlike Iv1 to Iv3, whose ids have none.
   */
  @NonNull
  public final ImageView openingProgressIv4;

  /**
   * Text views are numbered 1 to 5, and each id uses an underscore, as in opening_progress_tv_1.
   */
  @NonNull
  public final TextView openingProgressTv1;

  @NonNull
  public final TextView openingProgressTv2;

  @NonNull
  public final TextView openingProgressTv3;

  @NonNull
  public final TextView openingProgressTv4;

  @NonNull
  public final TextView openingProgressTv5;

  private OpeningLayoutProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView openingProgressIv, @NonNull ImageView openingProgressIv1,
      @NonNull ImageView openingProgressIv2, @NonNull ImageView openingProgressIv3,
      @NonNull ImageView openingProgressIv4, @NonNull TextView openingProgressTv1,
      @NonNull TextView openingProgressTv2, @NonNull TextView openingProgressTv3,
      @NonNull TextView openingProgressTv4, @NonNull TextView openingProgressTv5) {
    this.rootView = rootView;
    this.openingProgressIv = openingProgressIv;
    this.openingProgressIv1 = openingProgressIv1;
    this.openingProgressIv2 = openingProgressIv2;
    this.openingProgressIv3 = openingProgressIv3;
    this.openingProgressIv4 = openingProgressIv4;
    this.openingProgressTv1 = openingProgressTv1;
    this.openingProgressTv2 = openingProgressTv2;
    this.openingProgressTv3 = openingProgressTv3;
    this.openingProgressTv4 = openingProgressTv4;
    this.openingProgressTv5 = openingProgressTv5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningLayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningLayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout's root, which bind needs.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.opening_layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningLayoutProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so a missing opening_progress_iv stops bind before any text
      // view is checked.
      id = R.id.opening_progress_iv;
      ImageView openingProgressIv = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressIv == null) {
        break missingId;
      }

      id = R.id.opening_progress_iv1;
      ImageView openingProgressIv1 = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressIv1 == null) {
        break missingId;
      }

      id = R.id.opening_progress_iv2;
      ImageView openingProgressIv2 = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressIv2 == null) {
        break missingId;
      }

      id = R.id.opening_progress_iv3;
      ImageView openingProgressIv3 = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressIv3 == null) {
        break missingId;
      }

      id = R.id.opening_progress_iv_4;
      ImageView openingProgressIv4 = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressIv4 == null) {
        break missingId;
      }

      id = R.id.opening_progress_tv_1;
      TextView openingProgressTv1 = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressTv1 == null) {
        break missingId;
      }

      id = R.id.opening_progress_tv_2;
      TextView openingProgressTv2 = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressTv2 == null) {
        break missingId;
      }

      id = R.id.opening_progress_tv_3;
      TextView openingProgressTv3 = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressTv3 == null) {
        break missingId;
      }

      id = R.id.opening_progress_tv_4;
      TextView openingProgressTv4 = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressTv4 == null) {
        break missingId;
      }

      // Last lookup; a layout missing only opening_progress_tv_5 gets through nine lookups and
      // then reports that id.
      id = R.id.opening_progress_tv_5;
      TextView openingProgressTv5 = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressTv5 == null) {
        break missingId;
      }

      // Arguments match the constructor's parameters one for one, and all ten are non-null. The
      // root cast throws ClassCastException unless the root is a ConstraintLayout.
      return new OpeningLayoutProgressBinding((ConstraintLayout) rootView, openingProgressIv,
          openingProgressIv1, openingProgressIv2, openingProgressIv3, openingProgressIv4,
          openingProgressTv1, openingProgressTv2, openingProgressTv3, openingProgressTv4,
          openingProgressTv5);
    }
    // id still holds the last value assigned before the break, which is the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
