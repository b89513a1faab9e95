/*
 * Binds the views of layout hx_hangqing_other_header. inflate always inflates without attaching
 * and, if asked, adds the root to the parent itself before calling bind. bind looks up eight
 * children by id in a fixed order and treats the root as the header. The first lookup that returns
 * null ends the search with a NullPointerException that names that resource id.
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

public final class HxHangqingOtherHeaderBinding implements ViewBinding {
  @NonNull
  private final HangQingOtherHeader rootView;

  @NonNull
  public final Group groupMore;

  /**
   * This is the root view itself, cast to HangQingOtherHeader, so it is the same object that
   * getRoot returns.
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

  private HxHangqingOtherHeaderBinding(@NonNull HangQingOtherHeader rootView,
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
  public static HxHangqingOtherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingOtherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent, so bind receives the header. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.hx_hangqing_other_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingOtherHeaderBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Each break leaves this labeled block and skips the return, so control falls through to the
    // exception below.
    missingId: {
      id = R.id.group_more;
      Group groupMore = rootView.findViewById(id);
      if (groupMore == null) {
        break missingId;
      }

      // No lookup is made here; the root is cast directly. If the layout root is some other view
      // type, the cast throws ClassCastException before the remaining ids are checked.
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

      return new HxHangqingOtherHeaderBinding((HangQingOtherHeader) rootView, groupMore,
          hxHangqingCardTitle, ivArrow, ivTip, tvExpand, tvHorizontalSubtitle, tvMore, tvTitle,
          tvVerticalSubtitle);
    }
    // getResourceName gives the full resource name of the missing id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
