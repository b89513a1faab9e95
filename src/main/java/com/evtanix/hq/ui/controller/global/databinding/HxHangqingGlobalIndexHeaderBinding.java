/*
 * Binds the views of the hx_hangqing_global_index_header layout to typed final fields, so callers
 * reach each child without repeated lookups. Both inflate overloads end in bind, which finds each
 * required child once and throws with the resource name of the first one it cannot find. The root
 * must be a GlobalIndexHeader, and it serves as both getRoot() and the hxHangqingCardTitle field.
 * Once built, a binding holds onto the single view tree it was bound to.
 */
package com.evtanix.hq.ui.controller.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.global.view.GlobalIndexHeader;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingGlobalIndexHeaderBinding implements ViewBinding {
  /**
   * This is the same object as hxHangqingCardTitle, because bind passes the cast root for both.
   */
  @NonNull
  private final GlobalIndexHeader rootView;

  @NonNull
  public final Group groupMore;

  /**
   * No lookup by id fills this field; bind casts the root into it, so it always equals getRoot().
   */
  @NonNull
  public final GlobalIndexHeader hxHangqingCardTitle;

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

  private HxHangqingGlobalIndexHeaderBinding(@NonNull GlobalIndexHeader rootView,
      @NonNull Group groupMore, @NonNull GlobalIndexHeader hxHangqingCardTitle,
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
  public GlobalIndexHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingGlobalIndexHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout_*
    // attributes on the root are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGlobalIndexHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type.
    // Attaching is done by hand below, so the view handed to bind is the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.hx_hangqing_global_index_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGlobalIndexHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, which decides the id that gets reported. For example, if
      // both group_more and tv_title were absent, the exception names group_more.
      id = R.id.group_more;
      Group groupMore = rootView.findViewById(id);
      if (groupMore == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of any other type throws
      // ClassCastException here, after group_more has already been found.
      GlobalIndexHeader hxHangqingCardTitle = (GlobalIndexHeader) rootView;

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

      // This is reached only when all eight lookups returned non-null, which is what allows every
      // field to carry NonNull.
      return new HxHangqingGlobalIndexHeaderBinding((GlobalIndexHeader) rootView, groupMore,
          hxHangqingCardTitle, ivArrow, ivTip, tvExpand, tvHorizontalSubtitle, tvMore, tvTitle,
          tvVerticalSubtitle);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
