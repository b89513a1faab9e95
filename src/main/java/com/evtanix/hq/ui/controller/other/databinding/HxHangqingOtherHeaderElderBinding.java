/*
 * Binds the views of layout hx_hangqing_other_header_elder, which has the same eight required
 * child ids as the standard header layout. inflate inflates without attaching and adds the root to
 * the parent only when attachToParent is true. bind then finds each child by id and casts the root
 * to HangQingOtherHeader. Lookups stop at the first null result and throw a NullPointerException
 * carrying that id's resource name.
 */
package com.evtanix.hq.ui.controller.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.other.view.HangQingOtherHeader;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingOtherHeaderElderBinding implements ViewBinding {
  @NonNull
  private final HangQingOtherHeader rootView;

  @NonNull
  public final Group groupMore;

  /**
   * This holds the same object as rootView, not a separate child found by id.
   */
  @NonNull
  public final HangQingOtherHeader hxHangqingCardTitle;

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

  private HxHangqingOtherHeaderElderBinding(@NonNull HangQingOtherHeader rootView,
      @NonNull Group groupMore, @NonNull HangQingOtherHeader hxHangqingCardTitle,
      @NonNull HXUIImageView ivArrow, @NonNull HXUIImageView ivTip, @NonNull HXUICheckBox tvExpand,
      @NonNull HXUITextView tvHorizontalSubtitle, @NonNull HXUITextView tvMore,
      @NonNull HXUITextView tvTitle, @NonNull HXUITextView tvVerticalSubtitle) {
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
  public HangQingOtherHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingOtherHeaderElderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingOtherHeaderElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root. If attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.hx_hangqing_other_header_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingOtherHeaderElderBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a failed lookup leaves it pointing at the view that was
    // not found.
    int id;
    // A break from any check jumps past the return to the exception that follows the block.
    missingId: {
      id = R.id.group_more;
      Group groupMore = rootView.findViewById(id);
      if (groupMore == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a HangQingOtherHeader throws
      // ClassCastException at this point.
      HangQingOtherHeader hxHangqingCardTitle = (HangQingOtherHeader) rootView;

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

      return new HxHangqingOtherHeaderElderBinding((HangQingOtherHeader) rootView, groupMore,
          hxHangqingCardTitle, ivArrow, ivTip, tvExpand, tvHorizontalSubtitle, tvMore, tvTitle,
          tvVerticalSubtitle);
    }
    // The message uses the resource name of the id that was being looked up when the search
    // stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
