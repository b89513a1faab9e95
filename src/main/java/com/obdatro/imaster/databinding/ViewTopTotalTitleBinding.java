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
 * A view binding for {@link RelativeLayout} that references each
 * ID'd View inflated from {@code R.layout.view_top_total_title}.
 *
 * <p>The variables' names are based on provided IDs in the layout file.
 */
public final class ViewTopTotalTitleBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same object that bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The content View of the layout file.
   *
   * @see TextView
   */
  @NonNull
  public final TextView tvTopTotalTitleCenter;

  /**
   * The content View of the layout file.
   *
   * @see TextView
   */
  @NonNull
  public final TextView tvTopTotalTitleLeft;

  /**
   * The content View of the layout file.
   *
   * @see TextView
   */
  @NonNull
  public final TextView tvTopTotalTitleRight;

  /**
   * The content View of the layout file.
   *
   * @see TextView
   */
  @NonNull
  public final TextView tvTopTotalTitleSum;

  /**
   * The content View of the layout file.
   *
   * @see TextView
   */
  @NonNull
  public final TextView tvTopTotalTitleUnit;

  /**
   * The content View of the layout file.
   *
   * @see TextView
   */
  @NonNull
  public final TextView tvTopTotalTitleWarning;

  /**
   * Private so that only bind creates instances. bind has already checked every child for null,
   * which is what the NonNull fields depend on.
   */
  private ViewTopTotalTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTopTotalTitleCenter, @NonNull TextView tvTopTotalTitleLeft,
      @NonNull TextView tvTopTotalTitleRight, @NonNull TextView tvTopTotalTitleSum,
      @NonNull TextView tvTopTotalTitleUnit, @NonNull TextView tvTopTotalTitleWarning) {
    this.rootView = rootView;
    this.tvTopTotalTitleCenter = tvTopTotalTitleCenter;
    this.tvTopTotalTitleLeft = tvTopTotalTitleLeft;
    this.tvTopTotalTitleRight = tvTopTotalTitleRight;
    this.tvTopTotalTitleSum = tvTopTotalTitleSum;
    this.tvTopTotalTitleUnit = tvTopTotalTitleUnit;
    this.tvTopTotalTitleWarning = tvTopTotalTitleWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopTotalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root have no container to resolve
    // against, so the root gets no layout params from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopTotalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only supplies layout params, and attaching is done
    // by hand below. This way bind gets the inflated root rather than the parent. If
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_top_total_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopTotalTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view. Lookups
    // run in field order, so when several views are absent, only the first is reported.
    missingId: {
      id = R.id.tv_top_total_title_center;
      TextView tvTopTotalTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTotalTitleCenter == null) {
        break missingId;
      }

      id = R.id.tv_top_total_title_left;
      TextView tvTopTotalTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTotalTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_total_title_right;
      TextView tvTopTotalTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTotalTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_top_total_title_sum;
      TextView tvTopTotalTitleSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTotalTitleSum == null) {
        break missingId;
      }

      id = R.id.tv_top_total_title_unit;
      TextView tvTopTotalTitleUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTotalTitleUnit == null) {
        break missingId;
      }

      id = R.id.tv_top_total_title_warning;
      TextView tvTopTotalTitleWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTotalTitleWarning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ViewTopTotalTitleBinding((RelativeLayout) rootView, tvTopTotalTitleCenter,
          tvTopTotalTitleLeft, tvTopTotalTitleRight, tvTopTotalTitleSum, tvTopTotalTitleUnit,
          tvTopTotalTitleWarning);
    }
    // Converts the numeric id into its package:type/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
