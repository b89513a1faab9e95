/*
 * Binds the hx_hangqing_bankuai_goods_header layout, whose root must be an HXUILinearLayout, to
 * two required child views. inflate builds the tree and calls bind, which looks up tv_tab_name and
 * then tv_zhangfu. bind returns the binding when both are found, and otherwise throws naming the
 * first one missing.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.view.SortItemWithAutoScaleTextView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiGoodsHeaderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvTabName;

  @NonNull
  public final SortItemWithAutoScaleTextView tvZhangfu;

  /**
   * The constructor is private; bind is the only caller, after both children have been found.
   */
  private HxHangqingBankuaiGoodsHeaderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIAutoAdaptContentTextView tvTabName,
      @NonNull SortItemWithAutoScaleTextView tvZhangfu) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
    this.tvZhangfu = tvZhangfu;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiGoodsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiGoodsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, reaches bind. Attachment
    // happens below, and only when requested.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_goods_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiGoodsHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its ID is reported.
    int id;
    // If tv_tab_name is missing, the block is left at once and tv_zhangfu is never looked up, so
    // the error always names the earlier ID.
    missingId: {
      id = R.id.tv_tab_name;
      HXUIAutoAdaptContentTextView tvTabName = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.tv_zhangfu;
      // A view under this ID that is not a SortItemWithAutoScaleTextView throws ClassCastException
      // here, not the missing-ID error.
      SortItemWithAutoScaleTextView tvZhangfu = (SortItemWithAutoScaleTextView) rootView.findViewById(id);
      if (tvZhangfu == null) {
        break missingId;
      }

      // The root is cast only at this point, so a non-HXUILinearLayout root fails here, after both
      // children were found.
      return new HxHangqingBankuaiGoodsHeaderBinding((HXUILinearLayout) rootView, tvTabName,
          tvZhangfu);
    }
    // id still holds the ID that failed, and getResourceName turns it into the readable name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
