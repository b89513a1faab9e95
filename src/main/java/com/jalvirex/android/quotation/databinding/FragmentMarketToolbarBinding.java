/*
 * Binds the fifteen child views of the fragment_market_toolbar layout, whose FrameLayout root
 * holds index text views, dividers, image views and nested layouts, to public final fields.
 * inflate creates the tree and passes its root to bind. bind resolves every id in a fixed order
 * and calls the private constructor only after the last lookup succeeds, so an instance never
 * exists partly filled. Callers that already hold an inflated tree can call bind directly.
 */
package com.jalvirex.android.quotation.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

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

  @NonNull
  public final View leftDivider;

  /**
   * Several fields, such as this one and the WrapBuyLl, WrapCancelLl and WrapSellLl ones, are
   * typed ImageView whatever their names say. bind assigns whatever findChildViewById returns to
   * that type, so a view of another class under the id throws ClassCastException.
   */
  @NonNull
  public final ImageView quntationDetailOrderBond;

  @NonNull
  public final RelativeLayout quntationDetailWrapIndexInfo;

  @NonNull
  public final ImageView quntationDetialBottomArrow;

  @NonNull
  public final RelativeLayout quntationDetialWrapBottombarLl;

  @NonNull
  public final ImageView quntationDetialWrapBuyLl;

  @NonNull
  public final ImageView quntationDetialWrapCancelLl;

  @NonNull
  public final LinearLayout quntationDetialWrapOperateLl;

  @NonNull
  public final TextView quntationDetialWrapOperateTv;

  @NonNull
  public final ImageView quntationDetialWrapSellLl;

  @NonNull
  public final View rightDivider;

  private FragmentMarketToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fastTradeContainerFl, @NonNull TextView indexInfoTv1,
      @NonNull TextView indexInfoTv2, @NonNull TextView indexInfoTv3, @NonNull View leftDivider,
      @NonNull ImageView quntationDetailOrderBond,
      @NonNull RelativeLayout quntationDetailWrapIndexInfo,
      @NonNull ImageView quntationDetialBottomArrow,
      @NonNull RelativeLayout quntationDetialWrapBottombarLl,
      @NonNull ImageView quntationDetialWrapBuyLl,
      @NonNull ImageView quntationDetialWrapCancelLl,
      @NonNull LinearLayout quntationDetialWrapOperateLl,
      @NonNull TextView quntationDetialWrapOperateTv,
      @NonNull ImageView quntationDetialWrapSellLl, @NonNull View rightDivider) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done on the next lines, so the
    // method returns the layout root rather than the parent, which is what inflating with
    // attachToRoot true would return.
    View root = inflater.inflate(R.layout.fragment_market_toolbar, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent; the one-argument
      // overload passes false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path. Because id is assigned before each lookup, it holds the failing id whenever the
    // block is left by break.
    missingId: {
      id = R.id.fast_trade_container_fl;
      FrameLayout fastTradeContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (fastTradeContainerFl == null) {
        break missingId;
      }

      // The three index text views are resolved in the order tv1, tv2, tv3. If tv1 and tv2 exist
      // and tv3 does not, id ends as R.id.index_info_tv3, and the ids from left_divider onward are
      // never searched.
      id = R.id.index_info_tv1;
      TextView indexInfoTv1 = ViewBindings.findChildViewById(rootView, id);
      if (indexInfoTv1 == null) {
        break missingId;
      }

      id = R.id.index_info_tv2;
      TextView indexInfoTv2 = ViewBindings.findChildViewById(rootView, id);
      if (indexInfoTv2 == null) {
        break missingId;
      }

      id = R.id.index_info_tv3;
      TextView indexInfoTv3 = ViewBindings.findChildViewById(rootView, id);
      if (indexInfoTv3 == null) {
        break missingId;
      }

      id = R.id.left_divider;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.quntation_detail_order_bond;
      ImageView quntationDetailOrderBond = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetailOrderBond == null) {
        break missingId;
      }

      id = R.id.quntation_detail_wrap_index_info;
      RelativeLayout quntationDetailWrapIndexInfo = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetailWrapIndexInfo == null) {
        break missingId;
      }

      id = R.id.quntation_detial_bottom_arrow;
      ImageView quntationDetialBottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialBottomArrow == null) {
        break missingId;
      }

      // Each lookup reaches any depth below rootView, so the order here is simply alphabetical by
      // id, not the nesting of views in the layout; that order decides which absent id is reported
      // first.
      id = R.id.quntation_detial_wrap_bottombar_ll;
      RelativeLayout quntationDetialWrapBottombarLl = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapBottombarLl == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_buy_ll;
      ImageView quntationDetialWrapBuyLl = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapBuyLl == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_cancel_ll;
      ImageView quntationDetialWrapCancelLl = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapCancelLl == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_operate_ll;
      LinearLayout quntationDetialWrapOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapOperateLl == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_operate_tv;
      TextView quntationDetialWrapOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapOperateTv == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_sell_ll;
      ImageView quntationDetialWrapSellLl = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapSellLl == null) {
        break missingId;
      }

      // Last check; right_divider is searched only after all fourteen earlier ids have resolved.
      id = R.id.right_divider;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      // All fifteen views are non-null here. The cast of rootView to FrameLayout happens only at
      // this point, so a root of another type fails only after every child lookup has succeeded.
      return new FragmentMarketToolbarBinding((FrameLayout) rootView, fastTradeContainerFl,
          indexInfoTv1, indexInfoTv2, indexInfoTv3, leftDivider, quntationDetailOrderBond,
          quntationDetailWrapIndexInfo, quntationDetialBottomArrow, quntationDetialWrapBottombarLl,
          quntationDetialWrapBuyLl, quntationDetialWrapCancelLl, quntationDetialWrapOperateLl,
          quntationDetialWrapOperateTv, quntationDetialWrapSellLl, rightDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies the absent view, for example one ending in id/left_divider when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
