/*
 * Wraps the market toolbar layout, rooted in a FrameLayout, and exposes fifteen child views: a
 * frame container, three text views, two plain dividers, a text view and several ImageViews with
 * the relative and linear layouts that hold them. Both inflate paths end in bind, which checks the
 * fifteen ids one by one in a fixed order and either returns a fully populated instance or throws
 * NullPointerException naming the first id not found. Since the constructor is private and only
 * bind calls it, each field of a returned instance is non-null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class FragmentMarketToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fastTradeContainerFl;

  @NonNull
  public final TextView indexInfoTv1;

  @NonNull
  public final TextView indexInfoTv2;

  @NonNull
  public final TextView indexInfoTv3;

  /**
   * Typed as plain View, so only View methods such as visibility are available on it without a
   * cast; rightDivider is the same.
   */
  @NonNull
  public final View leftDivider;

  @NonNull
  public final ImageView quntationDetailOrderBond;

  @NonNull
  public final RelativeLayout quntationDetailWrapIndexInfo;

  @NonNull
  public final ImageView quntationDetialBottomArrow;

  @NonNull
  public final RelativeLayout quntationDetialWrapBottombarLl;

  /**
   * An ImageView despite the Ll suffix in its name; the cancel and sell fields below are
   * ImageViews as well.
   */
  @NonNull
  public final ImageView quntationDetialWrapBuyLl;

  @NonNull
  public final ImageView quntationDetialWrapCancelLl;

  /**
   * This one is a LinearLayout, unlike the image fields whose names also end in Ll.
   */
  @NonNull
  public final LinearLayout quntationDetialWrapOperateLl;

  @NonNull
  public final TextView quntationDetialWrapOperateTv;

  @NonNull
  public final ImageView quntationDetialWrapSellLl;

  @NonNull
  public final View rightDivider;

  /**
   * Private; bind is the only caller in this class and passes views it has already checked for
   * null.
   */
  private FragmentMarketToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fastTradeContainerFl, @NonNull TextView indexInfoTv1,
      @NonNull TextView indexInfoTv2, @NonNull TextView indexInfoTv3, @NonNull View leftDivider,
      @NonNull ImageView quntationDetailOrderBond, @NonNull RelativeLayout quntationDetailWrapIndexInfo,
      @NonNull ImageView quntationDetialBottomArrow,
      @NonNull RelativeLayout quntationDetialWrapBottombarLl,
      @NonNull ImageView quntationDetialWrapBuyLl, @NonNull ImageView quntationDetialWrapCancelLl,
      @NonNull LinearLayout quntationDetialWrapOperateLl,
      @NonNull TextView quntationDetialWrapOperateTv, @NonNull ImageView quntationDetialWrapSellLl,
      @NonNull View rightDivider) {
    this.rootView = rootView;
    this.fastTradeContainerFl = fastTradeContainerFl;
    this.indexInfoTv1 = indexInfoTv1;
    this.indexInfoTv2 = indexInfoTv2;
    this.indexInfoTv3 = indexInfoTv3;
    this.leftDivider = leftDivider;
    this.quntationDetailOrderBond = quntationDetailOrderBond;
    this.quntationDetailWrapIndexInfo = quntationDetailWrapIndexInfo;
    this.quntationDetialBottomArrow = quntationDetialBottomArrow;
    this.quntationDetialWrapBottombarLl = quntationDetialWrapBottombarLl;
    this.quntationDetialWrapBuyLl = quntationDetialWrapBuyLl;
    this.quntationDetialWrapCancelLl = quntationDetialWrapCancelLl;
    this.quntationDetialWrapOperateLl = quntationDetialWrapOperateLl;
    this.quntationDetialWrapOperateTv = quntationDetialWrapOperateTv;
    this.quntationDetialWrapSellLl = quntationDetialWrapSellLl;
    this.rightDivider = rightDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout width and height attributes do not become
    // layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded; passing false lets this method control attachment while
    // the parent still builds the root's layout params.
    View root = inflater.inflate(R.layout.fragment_market_toolbar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Fifteen lookups guard the constructor call; each null breaks here to the error code with the
    // failing id, and once an earlier lookup fails, later ids are never looked up.
    missingId: {
      id = R.id.fast_trade_container_fl;
      FrameLayout fastTradeContainerFl = rootView.findViewById(id);
      if (fastTradeContainerFl == null) {
        break missingId;
      }

      id = R.id.index_info_tv1;
      TextView indexInfoTv1 = rootView.findViewById(id);
      if (indexInfoTv1 == null) {
        break missingId;
      }

      id = R.id.index_info_tv2;
      TextView indexInfoTv2 = rootView.findViewById(id);
      if (indexInfoTv2 == null) {
        break missingId;
      }

      id = R.id.index_info_tv3;
      TextView indexInfoTv3 = rootView.findViewById(id);
      if (indexInfoTv3 == null) {
        break missingId;
      }

      id = R.id.left_divider;
      // findViewById searches the whole tree under the root, so a second view with the same id
      // elsewhere in it could be matched instead.
      View leftDivider = rootView.findViewById(id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.quntation_detail_order_bond;
      ImageView quntationDetailOrderBond = rootView.findViewById(id);
      if (quntationDetailOrderBond == null) {
        break missingId;
      }

      id = R.id.quntation_detail_wrap_index_info;
      RelativeLayout quntationDetailWrapIndexInfo = rootView.findViewById(id);
      if (quntationDetailWrapIndexInfo == null) {
        break missingId;
      }

      id = R.id.quntation_detial_bottom_arrow;
      ImageView quntationDetialBottomArrow = rootView.findViewById(id);
      if (quntationDetialBottomArrow == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_bottombar_ll;
      RelativeLayout quntationDetialWrapBottombarLl = rootView.findViewById(id);
      if (quntationDetialWrapBottombarLl == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_buy_ll;
      ImageView quntationDetialWrapBuyLl = rootView.findViewById(id);
      if (quntationDetialWrapBuyLl == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_cancel_ll;
      ImageView quntationDetialWrapCancelLl = rootView.findViewById(id);
      if (quntationDetialWrapCancelLl == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_operate_ll;
      LinearLayout quntationDetialWrapOperateLl = rootView.findViewById(id);
      if (quntationDetialWrapOperateLl == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_operate_tv;
      TextView quntationDetialWrapOperateTv = rootView.findViewById(id);
      if (quntationDetialWrapOperateTv == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_sell_ll;
      ImageView quntationDetialWrapSellLl = rootView.findViewById(id);
      if (quntationDetialWrapSellLl == null) {
        break missingId;
      }

      id = R.id.right_divider;
      View rightDivider = rootView.findViewById(id);
      if (rightDivider == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only here, so binding a different root type fails
      // with ClassCastException after all fifteen lookups succeed.
      return new FragmentMarketToolbarBinding((FrameLayout) rootView, fastTradeContainerFl,
          indexInfoTv1, indexInfoTv2, indexInfoTv3, leftDivider, quntationDetailOrderBond,
          quntationDetailWrapIndexInfo, quntationDetialBottomArrow, quntationDetialWrapBottombarLl,
          quntationDetialWrapBuyLl, quntationDetialWrapCancelLl, quntationDetialWrapOperateLl,
          quntationDetialWrapOperateTv, quntationDetialWrapSellLl, rightDivider);
    }
    // Example: if only right_divider were absent, the fourteen earlier lookups pass and the
    // message ends with the resource name for right_divider.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that name to the fixed prefix, so the message never names more than one id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
