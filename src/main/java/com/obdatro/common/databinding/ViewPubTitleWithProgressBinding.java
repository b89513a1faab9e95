/*
 * Binds the inflated view_pub_title_with_progress layout to typed fields, so callers reach its
 * title-bar children without doing their own lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each required child by ID and hands them all to the
 * private constructor, and the binding never changes after that. If any child is missing, bind
 * throws a NullPointerException naming the first missing ID, so a layout edit that drops or
 * renames a child fails at bind time rather than as a later null.
 */
package com.obdatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.common.R;

public final class ViewPubTitleWithProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTitleInfoListMore;

  @NonNull
  public final TextView titleBack;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleLeftText;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ProgressBar titleProgress;

  @NonNull
  public final ImageView titleRefresh;

  private ViewPubTitleWithProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTitleInfoListMore, @NonNull TextView titleBack,
      @NonNull View titleDivider, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleLeftText, @NonNull TextView titleName, @NonNull ProgressBar titleProgress,
      @NonNull ImageView titleRefresh) {
    this.rootView = rootView;
    this.rlTitleInfoListMore = rlTitleInfoListMore;
    this.titleBack = titleBack;
    this.titleDivider = titleDivider;
    this.titleLayout = titleLayout;
    this.titleLeftText = titleLeftText;
    this.titleName = titleName;
    this.titleProgress = titleProgress;
    this.titleRefresh = titleRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPubTitleWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back unattached, and no container supplies layout params for
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPubTitleWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, which
    // is what bind needs; the parent only shapes the root's layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.view_pub_title_with_progress, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPubTitleWithProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the missing child's ID for
    // the message after the block; lookups run in a fixed order, so the first missing child is the
    // one reported.
    missingId: {
      id = R.id.rl_title_info_list_more;
      RelativeLayout rlTitleInfoListMore = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleInfoListMore == null) {
        break missingId;
      }

      id = R.id.title_back;
      TextView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // titleLayout is the root itself, not a child lookup; a root that is not a RelativeLayout
      // throws ClassCastException here, after the first three children were already found.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = R.id.title_left_text;
      TextView titleLeftText = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftText == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_progress;
      ProgressBar titleProgress = ViewBindings.findChildViewById(rootView, id);
      if (titleProgress == null) {
        break missingId;
      }

      id = R.id.title_refresh;
      ImageView titleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (titleRefresh == null) {
        break missingId;
      }

      return new ViewPubTitleWithProgressBinding((RelativeLayout) rootView, rlTitleInfoListMore,
          titleBack, titleDivider, titleLayout, titleLeftText, titleName, titleProgress,
          titleRefresh);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
