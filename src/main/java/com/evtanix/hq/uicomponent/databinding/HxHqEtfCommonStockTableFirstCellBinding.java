/*
 * Binds the hx_hq_etf_common_stock_table_first_cell layout to final fields. Its root is an
 * HXUIConstraintLayout holding two icon image views, their container, two column text views and a
 * tag text view. inflate creates the tree, attaches it only on request, and defers to bind. bind
 * resolves the six children in field order. It either returns a fully populated binding or throws
 * a NullPointerException with the resource name of the first missing ID.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfCommonStockTableFirstCellBinding implements ViewBinding {
  /**
   * This root is a constraint layout, unlike the HXUILinearLayout root of the list item binding,
   * although the child IDs of the two bindings overlap.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivIcon;

  @NonNull
  public final HXUIImageView ivIconTwo;

  /**
   * The container is looked up separately from ivIcon and ivIconTwo; bind does not check that the
   * icons sit inside it.
   */
  @NonNull
  public final HXUILinearLayout llIconContainer;

  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  @NonNull
  public final HXUITextView tvStockTag;

  private HxHqEtfCommonStockTableFirstCellBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivIcon, @NonNull HXUIImageView ivIconTwo,
      @NonNull HXUILinearLayout llIconContainer, @NonNull HXUIFontFitTextView tvCol1,
      @NonNull HXUIFontFitTextView tvCol2, @NonNull HXUITextView tvStockTag) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIconTwo = ivIconTwo;
    this.llIconContainer = llIconContainer;
    this.tvCol1 = tvCol1;
    this.tvCol2 = tvCol2;
    this.tvStockTag = tvStockTag;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfCommonStockTableFirstCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfCommonStockTableFirstCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.hx_hq_etf_common_stock_table_first_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfCommonStockTableFirstCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order, with iv_icon first and tv_stock_tag last, decides which ID is reported when
    // several are absent.
    missingId: {
      id = R.id.iv_icon;
      HXUIImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_two;
      HXUIImageView ivIconTwo = rootView.findViewById(id);
      if (ivIconTwo == null) {
        break missingId;
      }

      id = R.id.ll_icon_container;
      HXUILinearLayout llIconContainer = rootView.findViewById(id);
      if (llIconContainer == null) {
        break missingId;
      }

      id = R.id.tv_col1;
      HXUIFontFitTextView tvCol1 = rootView.findViewById(id);
      if (tvCol1 == null) {
        break missingId;
      }

      id = R.id.tv_col2;
      HXUIFontFitTextView tvCol2 = rootView.findViewById(id);
      if (tvCol2 == null) {
        break missingId;
      }

      id = R.id.tv_stock_tag;
      HXUITextView tvStockTag = rootView.findViewById(id);
      if (tvStockTag == null) {
        break missingId;
      }

      // A root of any type other than HXUIConstraintLayout makes this cast throw
      // ClassCastException, even after all six lookups succeed.
      return new HxHqEtfCommonStockTableFirstCellBinding((HXUIConstraintLayout) rootView, ivIcon,
          ivIconTwo, llIconContainer, tvCol1, tvCol2, tvStockTag);
    }
    // getResourceName gives the package:type/name form of the ID that was held when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
