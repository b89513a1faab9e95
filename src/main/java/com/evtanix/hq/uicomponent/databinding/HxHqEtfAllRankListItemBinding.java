/*
 * Binds the hx_hq_etf_all_rank_list_item layout to final fields. The layout is an HXUILinearLayout
 * root holding two icon image views, their container, eight column text views and a tag text view.
 * inflate builds the tree, optionally adds it to a parent, and hands it to bind. bind looks up the
 * twelve children in declaration order and returns a binding only when all are found. The first
 * absent ID stops the search and is reported by name in a NullPointerException.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfAllRankListItemBinding implements ViewBinding {
  /**
   * Root of the item layout, returned by getRoot; every other field is a view found by ID within
   * it.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivIcon;

  @NonNull
  public final HXUIImageView ivIconTwo;

  @NonNull
  public final HXUILinearLayout llIconContainer;

  /**
   * tvCol1 through tvCol8 are bound purely by their tv_col1 to tv_col8 IDs; nothing here checks
   * their on-screen order.
   */
  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  @NonNull
  public final HXUIFontFitTextView tvCol3;

  @NonNull
  public final HXUIFontFitTextView tvCol4;

  @NonNull
  public final HXUIFontFitTextView tvCol5;

  @NonNull
  public final HXUIFontFitTextView tvCol6;

  @NonNull
  public final HXUIFontFitTextView tvCol7;

  @NonNull
  public final HXUIFontFitTextView tvCol8;

  @NonNull
  public final HXUITextView tvStockTag;

  private HxHqEtfAllRankListItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivIcon, @NonNull HXUIImageView ivIconTwo,
      @NonNull HXUILinearLayout llIconContainer, @NonNull HXUIFontFitTextView tvCol1,
      @NonNull HXUIFontFitTextView tvCol2, @NonNull HXUIFontFitTextView tvCol3,
      @NonNull HXUIFontFitTextView tvCol4, @NonNull HXUIFontFitTextView tvCol5,
      @NonNull HXUIFontFitTextView tvCol6, @NonNull HXUIFontFitTextView tvCol7,
      @NonNull HXUIFontFitTextView tvCol8, @NonNull HXUITextView tvStockTag) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIconTwo = ivIconTwo;
    this.llIconContainer = llIconContainer;
    this.tvCol1 = tvCol1;
    this.tvCol2 = tvCol2;
    this.tvCol3 = tvCol3;
    this.tvCol4 = tvCol4;
    this.tvCol5 = tvCol5;
    this.tvCol6 = tvCol6;
    this.tvCol7 = tvCol7;
    this.tvCol8 = tvCol8;
    this.tvStockTag = tvStockTag;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfAllRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfAllRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the layout params match that parent,
    // while the caller's flag alone decides attachment. If attachToParent is true and the parent
    // is null, the call fails at addView.
    View root = inflater.inflate(R.layout.hx_hq_etf_all_rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfAllRankListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, so when several IDs are absent the exception names the
    // earliest one. For example, if both iv_icon_two and tv_col5 are missing, only iv_icon_two is
    // reported.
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

      id = R.id.tv_col3;
      HXUIFontFitTextView tvCol3 = rootView.findViewById(id);
      if (tvCol3 == null) {
        break missingId;
      }

      id = R.id.tv_col4;
      HXUIFontFitTextView tvCol4 = rootView.findViewById(id);
      if (tvCol4 == null) {
        break missingId;
      }

      id = R.id.tv_col5;
      HXUIFontFitTextView tvCol5 = rootView.findViewById(id);
      if (tvCol5 == null) {
        break missingId;
      }

      id = R.id.tv_col6;
      HXUIFontFitTextView tvCol6 = rootView.findViewById(id);
      if (tvCol6 == null) {
        break missingId;
      }

      id = R.id.tv_col7;
      HXUIFontFitTextView tvCol7 = rootView.findViewById(id);
      if (tvCol7 == null) {
        break missingId;
      }

      id = R.id.tv_col8;
      HXUIFontFitTextView tvCol8 = rootView.findViewById(id);
      if (tvCol8 == null) {
        break missingId;
      }

      id = R.id.tv_stock_tag;
      HXUITextView tvStockTag = rootView.findViewById(id);
      if (tvStockTag == null) {
        break missingId;
      }

      // The root cast requires an HXUILinearLayout root; any other type throws ClassCastException
      // even after all twelve lookups succeed.
      return new HxHqEtfAllRankListItemBinding((HXUILinearLayout) rootView, ivIcon, ivIconTwo,
          llIconContainer, tvCol1, tvCol2, tvCol3, tvCol4, tvCol5, tvCol6, tvCol7, tvCol8,
          tvStockTag);
    }
    // Only reached by a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
