/*
 * Binds the views of the hx_hangqing_global_index_header_elder layout to typed final fields. It
 * expects the same ids and view types as HxHangqingGlobalIndexHeaderBinding, and only the inflated
 * layout differs. Callers either inflate a new tree or pass an existing one to bind. Bind checks
 * each required child in turn, stores it, and throws naming the first absent id. The root view
 * must be a GlobalIndexHeader, and it is exposed twice: through getRoot() and as
 * hxHangqingCardTitle.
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

public final class HxHangqingGlobalIndexHeaderElderBinding implements ViewBinding {
  @NonNull
  private final GlobalIndexHeader rootView;

  @NonNull
  public final Group groupMore;

  /**
   * This field holds the root itself, cast in bind, and is not a separate child view.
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

  private HxHangqingGlobalIndexHeaderElderBinding(@NonNull GlobalIndexHeader rootView,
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
  public static HxHangqingGlobalIndexHeaderElderBinding inflate(@NonNull LayoutInflater inflater) {
    // This detached form inflates without a parent, so the root's layout_* attributes are not
    // applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGlobalIndexHeaderElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false to the inflater while still handing it the parent gives the
    // root correctly typed layout params. It also keeps the return value as the root, which bind
    // needs.
    View root = inflater.inflate(R.layout.hx_hangqing_global_index_header_elder, parent, false);
    // A true flag with a null parent leads to addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGlobalIndexHeaderElderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks matters only for the error message: the earliest missing id in
      // this sequence is the one named.
      id = R.id.group_more;
      Group groupMore = rootView.findViewById(id);
      if (groupMore == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a GlobalIndexHeader.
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

      // All eight children were found, so no field of the new binding can be null.
      return new HxHangqingGlobalIndexHeaderElderBinding((GlobalIndexHeader) rootView, groupMore,
          hxHangqingCardTitle, ivArrow, ivTip, tvExpand, tvHorizontalSubtitle, tvMore, tvTitle,
          tvVerticalSubtitle);
    }
    // The last id assigned before the break is the failing one, and it is resolved to its resource
    // name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
