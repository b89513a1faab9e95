/*
 * Binds the stockholder title layout: a constraint-layout root with a primary and a secondary
 * title text view. inflate builds the tree and defers to bind, which looks up tv_title and then
 * tv_title_second. bind returns a binding only when both exist. A missing view aborts with a
 * NullPointerException naming its id.
 */
package com.evtanix.component.wt.afterhours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtAfterHoursStockholderTitleBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView tvTitle;

  @NonNull
  public final HXUITextView tvTitleSecond;

  private HxWtAfterHoursStockholderTitleBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView tvTitle, @NonNull HXUITextView tvTitleSecond) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTitleSecond = tvTitleSecond;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtAfterHoursStockholderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtAfterHoursStockholderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout params but is not attached by the inflater;
    // attaching is left to the addView below so it happens only when requested.
    View root = inflater.inflate(R.layout.hx_wt_after_hours_stockholder_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtAfterHoursStockholderTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With tv_title present and tv_title_second absent, id is R.id.tv_title_second when the break
    // fires, and that is the name put in the error.
    missingId: {
      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_second;
      HXUITextView tvTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecond == null) {
        break missingId;
      }

      // The root must be an HXUIConstraintLayout for this cast to succeed.
      return new HxWtAfterHoursStockholderTitleBinding((HXUIConstraintLayout) rootView, tvTitle,
          tvTitleSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
