/*
 * Binds the fm_stock_detail_toolbar layout, whose root is a FrameLayout, to twenty-four typed
 * child fields. These cover add, index-add and tip buttons with their icons and labels, name,
 * price and percent text views, two dividers, and several wrapper layouts. Callers either inflate,
 * which delegates to bind, or call bind directly on an already inflated root. bind resolves each
 * child id in declaration order and succeeds only if all are present. Otherwise it reports the
 * first missing one in a NullPointerException, so any id added to or removed from the layout must
 * match the lookups here.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FmStockDetailToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final LinearLayout btnIndexAdd;

  @NonNull
  public final LinearLayout btnTip;

  @NonNull
  public final FrameLayout fastTradeContainerFl;

  @NonNull
  public final ImageView iconAdd;

  @NonNull
  public final ImageView iconIndexAdd;

  @NonNull
  public final ImageView iconTip;

  /**
   * Typed as plain View, so this id may sit on any view class in the layout without breaking the
   * lookup; rightDivider is the same.
   */
  @NonNull
  public final View leftDivider;

  @NonNull
  public final RelativeLayout llIndex;

  @NonNull
  public final RelativeLayout llNormal;

  /**
   * Names such as quntationDetailWrapIndexInfo and quntationDetialWrapBuyLl follow the layout ids
   * exactly as spelled; renaming a field without renaming its id leaves bind still looking for the
   * old id.
   */
  @NonNull
  public final ConstraintLayout quntationDetailWrapIndexInfo;

  @NonNull
  public final ImageView quntationDetialBottomArrow;

  @NonNull
  public final RelativeLayout quntationDetialWrapBottombarLl;

  @NonNull
  public final RelativeLayout quntationDetialWrapBuyLl;

  @NonNull
  public final RelativeLayout quntationDetialWrapCancelLl;

  @NonNull
  public final ConstraintLayout quntationDetialWrapOperateLl;

  @NonNull
  public final RelativeLayout quntationDetialWrapSellLl;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvIndexAdd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPer;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, after all twenty-four children and the root have
   * been found.
   */
  private FmStockDetailToolbarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnAdd,
      @NonNull LinearLayout btnIndexAdd, @NonNull LinearLayout btnTip,
      @NonNull FrameLayout fastTradeContainerFl, @NonNull ImageView iconAdd,
      @NonNull ImageView iconIndexAdd, @NonNull ImageView iconTip, @NonNull View leftDivider,
      @NonNull RelativeLayout llIndex, @NonNull RelativeLayout llNormal,
      @NonNull ConstraintLayout quntationDetailWrapIndexInfo,
      @NonNull ImageView quntationDetialBottomArrow,
      @NonNull RelativeLayout quntationDetialWrapBottombarLl,
      @NonNull RelativeLayout quntationDetialWrapBuyLl,
      @NonNull RelativeLayout quntationDetialWrapCancelLl,
      @NonNull ConstraintLayout quntationDetialWrapOperateLl,
      @NonNull RelativeLayout quntationDetialWrapSellLl, @NonNull View rightDivider,
      @NonNull TextView tvAdd, @NonNull TextView tvIndexAdd, @NonNull TextView tvName,
      @NonNull TextView tvPer, @NonNull TextView tvPrice, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnIndexAdd = btnIndexAdd;
    this.btnTip = btnTip;
    this.fastTradeContainerFl = fastTradeContainerFl;
    this.iconAdd = iconAdd;
    this.iconIndexAdd = iconIndexAdd;
    this.iconTip = iconTip;
    this.leftDivider = leftDivider;
    this.llIndex = llIndex;
    this.llNormal = llNormal;
    this.quntationDetailWrapIndexInfo = quntationDetailWrapIndexInfo;
    this.quntationDetialBottomArrow = quntationDetialBottomArrow;
    this.quntationDetialWrapBottombarLl = quntationDetialWrapBottombarLl;
    this.quntationDetialWrapBuyLl = quntationDetialWrapBuyLl;
    this.quntationDetialWrapCancelLl = quntationDetialWrapCancelLl;
    this.quntationDetialWrapOperateLl = quntationDetialWrapOperateLl;
    this.quntationDetialWrapSellLl = quntationDetialWrapSellLl;
    this.rightDivider = rightDivider;
    this.tvAdd = tvAdd;
    this.tvIndexAdd = tvIndexAdd;
    this.tvName = tvName;
    this.tvPer = tvPer;
    this.tvPrice = tvPrice;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the FrameLayout root starts without parent
   * layout params.
   */
  @NonNull
  public static FmStockDetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmStockDetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false and attaching happens separately; attachToParent true with a null
    // parent would fail at addView, so a parent is required in that case.
    View root = inflater.inflate(R.layout.fm_stock_detail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmStockDetailToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // The twenty-four lookups run in field order and stop at the first failure. For example, if
    // tv_name is absent, the twenty views found before it are dropped and id still holds
    // R.id.tv_name when control leaves the block.
    missingId: {
      id = R.id.btn_add;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_index_add;
      LinearLayout btnIndexAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnIndexAdd == null) {
        break missingId;
      }

      id = R.id.btn_tip;
      LinearLayout btnTip = ViewBindings.findChildViewById(rootView, id);
      if (btnTip == null) {
        break missingId;
      }

      id = R.id.fast_trade_container_fl;
      FrameLayout fastTradeContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (fastTradeContainerFl == null) {
        break missingId;
      }

      id = R.id.icon_add;
      ImageView iconAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconAdd == null) {
        break missingId;
      }

      id = R.id.icon_index_add;
      ImageView iconIndexAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconIndexAdd == null) {
        break missingId;
      }

      id = R.id.icon_tip;
      ImageView iconTip = ViewBindings.findChildViewById(rootView, id);
      if (iconTip == null) {
        break missingId;
      }

      id = R.id.left_divider;
      // findChildViewById here returns a View, so this lookup only checks that the id exists, not
      // which widget class carries it.
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.ll_index;
      RelativeLayout llIndex = ViewBindings.findChildViewById(rootView, id);
      if (llIndex == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      RelativeLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      // Both quntation_detail_ and quntation_detial_ spellings occur among these ids; each lookup
      // must use the spelling the layout actually declares.
      id = R.id.quntation_detail_wrap_index_info;
      ConstraintLayout quntationDetailWrapIndexInfo = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetailWrapIndexInfo == null) {
        break missingId;
      }

      id = R.id.quntation_detial_bottom_arrow;
      ImageView quntationDetialBottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialBottomArrow == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_bottombar_ll;
      RelativeLayout quntationDetialWrapBottombarLl = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapBottombarLl == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_buy_ll;
      RelativeLayout quntationDetialWrapBuyLl = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapBuyLl == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_cancel_ll;
      RelativeLayout quntationDetialWrapCancelLl = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapCancelLl == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_operate_ll;
      ConstraintLayout quntationDetialWrapOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapOperateLl == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_sell_ll;
      RelativeLayout quntationDetialWrapSellLl = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapSellLl == null) {
        break missingId;
      }

      id = R.id.right_divider;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_index_add;
      TextView tvIndexAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexAdd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_per;
      TextView tvPer = ViewBindings.findChildViewById(rootView, id);
      if (tvPer == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type throws
      // ClassCastException after every child lookup has already passed.
      return new FmStockDetailToolbarBinding((FrameLayout) rootView, btnAdd, btnIndexAdd, btnTip,
          fastTradeContainerFl, iconAdd, iconIndexAdd, iconTip, leftDivider, llIndex, llNormal,
          quntationDetailWrapIndexInfo, quntationDetialBottomArrow, quntationDetialWrapBottombarLl,
          quntationDetialWrapBuyLl, quntationDetialWrapCancelLl, quntationDetialWrapOperateLl,
          quntationDetialWrapSellLl, rightDivider, tvAdd, tvIndexAdd, tvName, tvPer, tvPrice,
          tvTip);
    }
    // Converts the integer id of the first missing child into its package:type/entry resource name
    // so the exception message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
