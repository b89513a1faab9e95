/*
 * Binds the hx_hangqing_us_plate_header layout. inflate builds the tree, and bind finds the
 * required children by id, stopping at the first absent one and reporting its resource name. The
 * root must be a HangQingUSPlateHeader, and it is exposed twice: through getRoot and through
 * hxHangqingCardTitle, which refer to the same object. groupMore is a ConstraintLayout Group, so
 * setting its visibility changes the visibility of the views it references and not a view of its
 * own.
 */
package com.evtanix.hq.ui.controller.us.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.us.view.HangQingUSPlateHeader;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingUsPlateHeaderBinding implements ViewBinding {

  @NonNull
  private final HangQingUSPlateHeader rootView;

  @NonNull
  public final Group groupMore;

  /**
   * Same object as rootView, filled by casting the root instead of by an id lookup.
   */
  @NonNull
  public final HangQingUSPlateHeader hxHangqingCardTitle;

  @NonNull
  public final HXUIImageView ivArrow;

  @NonNull
  public final HXUIImageView ivTip;

  @NonNull
  public final HXUICheckBox tvExpand;

  @NonNull
  public final HXUITextView tvHorizontalSubtitle;

  @NonNull
  public final HXUITextView tvMore;

  @NonNull
  public final HXUITextView tvTitle;

  @NonNull
  public final HXUITextView tvVerticalSubtitle;

  private HxHangqingUsPlateHeaderBinding(@NonNull HangQingUSPlateHeader rootView,
      @NonNull Group groupMore, @NonNull HangQingUSPlateHeader hxHangqingCardTitle,
      @NonNull HXUIImageView ivArrow, @NonNull HXUIImageView ivTip,
      @NonNull HXUICheckBox tvExpand, @NonNull HXUITextView tvHorizontalSubtitle,
      @NonNull HXUITextView tvMore, @NonNull HXUITextView tvTitle,
      @NonNull HXUITextView tvVerticalSubtitle) {
    this.rootView = rootView;
    this.groupMore = groupMore;
    this.hxHangqingCardTitle = hxHangqingCardTitle;
    this.ivArrow = ivArrow;
    this.ivTip = ivTip;
    this.tvExpand = tvExpand;
    this.tvHorizontalSubtitle = tvHorizontalSubtitle;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvVerticalSubtitle = tvVerticalSubtitle;
  }

  @Override
  @NonNull
  public HangQingUSPlateHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingUsPlateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingUsPlateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflated layout, not the parent, is what bind receives;
    // attaching is done separately.
    View root = inflater.inflate(R.layout.hx_hangqing_us_plate_header, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingUsPlateHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Failed lookups break out of this block, and id keeps the last value assigned; for example, a
    // missing iv_tip is reported as iv_tip even though group_more and iv_arrow were found.
    missingId: {
      id = R.id.group_more;
      Group groupMore = rootView.findViewById(id);
      if (groupMore == null) {
        break missingId;
      }

      // This cast has no id and no null check, so a root of another type throws ClassCastException
      // instead of the missing-view exception; it runs only after group_more was found.
      HangQingUSPlateHeader hxHangqingCardTitle = (HangQingUSPlateHeader) rootView;

      id = R.id.iv_arrow;
      HXUIImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      HXUIImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      HXUICheckBox tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_subtitle;
      HXUITextView tvHorizontalSubtitle = rootView.findViewById(id);
      if (tvHorizontalSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      HXUITextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vertical_subtitle;
      HXUITextView tvVerticalSubtitle = rootView.findViewById(id);
      if (tvVerticalSubtitle == null) {
        break missingId;
      }

      return new HxHangqingUsPlateHeaderBinding((HangQingUSPlateHeader) rootView, groupMore,
          hxHangqingCardTitle, ivArrow, ivTip, tvExpand, tvHorizontalSubtitle, tvMore, tvTitle,
          tvVerticalSubtitle);
    }
    // A missing view surfaces as a NullPointerException, so code that wants to catch this case
    // must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
