/*
 * Binds the search_item_fund layout to typed fields. inflate builds the tree and hands it to bind,
 * which checks that eight required descendants exist and returns a holder of final fields. The
 * root LinearLayout appears twice, as rootView behind getRoot and as the public layoutFundItem,
 * because the root itself carries that id. Lookup order decides which id is reported when several
 * are absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class SearchItemFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearchStockType;

  /**
   * Same object as rootView, kept as its own field so code can reach the root by its layout id
   * name.
   */
  @NonNull
  public final LinearLayout layoutFundItem;

  @NonNull
  public final FrameLayout llRightsLayout;

  @NonNull
  public final ImageView searchAdd;

  @NonNull
  public final ImageView searchUnadd;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYieldNumber;

  @NonNull
  public final TextView tvYieldText;

  private SearchItemFundBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSearchStockType, @NonNull LinearLayout layoutFundItem,
      @NonNull FrameLayout llRightsLayout, @NonNull ImageView searchAdd,
      @NonNull ImageView searchUnadd, @NonNull TextView tvCode, @NonNull TextView tvName,
      @NonNull TextView tvYieldNumber, @NonNull TextView tvYieldText) {
    this.rootView = rootView;
    this.ivSearchStockType = ivSearchStockType;
    this.layoutFundItem = layoutFundItem;
    this.llRightsLayout = llRightsLayout;
    this.searchAdd = searchAdd;
    this.searchUnadd = searchUnadd;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvYieldNumber = tvYieldNumber;
    this.tvYieldText = tvYieldText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent as a source of layout parameters only. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_item_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemFundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits by break on the first null lookup, and id always holds the id last tried.
    // For example, if tv_code is absent but every view before it exists, the message names tv_code
    // even when later ids are also absent.
    missingId: {
      id = R.id.iv_search_stock_type;
      ImageView ivSearchStockType = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchStockType == null) {
        break missingId;
      }

      // This view is not looked up, because findChildViewById searches only beneath rootView and
      // never matches rootView itself. The id on the root is bound by casting instead, so a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutFundItem = (LinearLayout) rootView;

      id = R.id.ll_rights_layout;
      FrameLayout llRightsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRightsLayout == null) {
        break missingId;
      }

      id = R.id.search_add;
      ImageView searchAdd = ViewBindings.findChildViewById(rootView, id);
      if (searchAdd == null) {
        break missingId;
      }

      id = R.id.search_unadd;
      ImageView searchUnadd = ViewBindings.findChildViewById(rootView, id);
      if (searchUnadd == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_yield_number;
      TextView tvYieldNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldNumber == null) {
        break missingId;
      }

      id = R.id.tv_yield_text;
      TextView tvYieldText = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldText == null) {
        break missingId;
      }

      return new SearchItemFundBinding((LinearLayout) rootView, ivSearchStockType, layoutFundItem,
          llRightsLayout, searchAdd, searchUnadd, tvCode, tvName, tvYieldNumber, tvYieldText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
