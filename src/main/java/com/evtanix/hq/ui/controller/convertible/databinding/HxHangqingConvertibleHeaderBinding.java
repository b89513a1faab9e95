/*
 * Binds the hx_hangqing_convertible_header layout, whose root is a HangQingConvertibleHeader
 * containing a ConstraintLayout Group, two image views, a check box and four text views. bind
 * looks up each child in order and throws NullPointerException naming the first one that is
 * missing. The root itself is exposed twice, through getRoot() and as hxHangqingCardTitle, because
 * no separate lookup is made for that field. Callers can inflate through either inflate method or
 * bind an existing tree.
 */
package com.evtanix.hq.ui.controller.convertible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.convertible.view.HangQingConvertibleHeader;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingConvertibleHeaderBinding implements ViewBinding {
  @NonNull
  private final HangQingConvertibleHeader rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies properties such as visibility to the
   * views it references.
   */
  @NonNull
  public final Group groupMore;

  /**
   * This is the same object as the root, not a child, so anything set on it affects the whole
   * header.
   */
  @NonNull
  public final HangQingConvertibleHeader hxHangqingCardTitle;

  @NonNull
  public final HXUIImageView ivArrow;

  @NonNull
  public final HXUIImageView ivTip;

  /**
   * Although its name begins with tv, this field is an HXUICheckBox and so carries a checked
   * state.
   */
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

  private HxHangqingConvertibleHeaderBinding(@NonNull HangQingConvertibleHeader rootView,
      @NonNull Group groupMore, @NonNull HangQingConvertibleHeader hxHangqingCardTitle,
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
  public HangQingConvertibleHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingConvertibleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingConvertibleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the root is returned instead of parent. addView
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_convertible_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingConvertibleHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.group_more;
      Group groupMore = rootView.findViewById(id);
      if (groupMore == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups. A root of another type therefore fails with
      // ClassCastException after group_more is found but before iv_arrow is checked.
      HangQingConvertibleHeader hxHangqingCardTitle = (HangQingConvertibleHeader) rootView;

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

      return new HxHangqingConvertibleHeaderBinding((HangQingConvertibleHeader) rootView, groupMore,
          hxHangqingCardTitle, ivArrow, ivTip, tvExpand, tvHorizontalSubtitle, tvMore, tvTitle,
          tvVerticalSubtitle);
    }
    // For example, if the layout lacks tv_more but has every view checked before it, id holds
    // R.id.tv_more here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
