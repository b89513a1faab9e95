/*
 * Binds the fragment_other_stock_layout view tree, a ScrollView holding eight TextViews, to typed
 * fields. inflate builds the layout and always hands the result to bind. bind resolves each
 * TextView by id and constructs the binding only when all eight are present; otherwise it throws a
 * NullPointerException that names the id that failed.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FragmentOtherStockLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView, so callers can use scroll calls without casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvCdrStock;

  @NonNull
  public final TextView tvHsBond;

  @NonNull
  public final TextView tvHsIndex;

  @NonNull
  public final TextView tvQuitStock;

  @NonNull
  public final TextView tvReverse;

  @NonNull
  public final TextView tvRiskStock;

  @NonNull
  public final TextView tvSbIndex;

  @NonNull
  public final TextView tvTmStock;

  /**
   * Every argument has the same TextView type, so the positional order here must match the call in
   * bind; swapping two still compiles but binds the wrong views.
   */
  private FragmentOtherStockLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvCdrStock, @NonNull TextView tvHsBond, @NonNull TextView tvHsIndex,
      @NonNull TextView tvQuitStock, @NonNull TextView tvReverse, @NonNull TextView tvRiskStock,
      @NonNull TextView tvSbIndex, @NonNull TextView tvTmStock) {
    this.rootView = rootView;
    this.tvCdrStock = tvCdrStock;
    this.tvHsBond = tvHsBond;
    this.tvHsIndex = tvHsIndex;
    this.tvQuitStock = tvQuitStock;
    this.tvReverse = tvReverse;
    this.tvRiskStock = tvRiskStock;
    this.tvSbIndex = tvSbIndex;
    this.tvTmStock = tvTmStock;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherStockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherStockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view comes back unattached because attachToRoot is false; the parent, if any, is used
    // only for layout params.
    View root = inflater.inflate(R.layout.fragment_other_stock_layout, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherStockLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks to the statements after this block, and id then identifies the view
    // that was not found.
    missingId: {
      id = R.id.tv_cdr_stock;
      TextView tvCdrStock = ViewBindings.findChildViewById(rootView, id);
      if (tvCdrStock == null) {
        break missingId;
      }

      id = R.id.tv_hs_bond;
      TextView tvHsBond = ViewBindings.findChildViewById(rootView, id);
      if (tvHsBond == null) {
        break missingId;
      }

      id = R.id.tv_hs_index;
      TextView tvHsIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvHsIndex == null) {
        break missingId;
      }

      id = R.id.tv_quit_stock;
      TextView tvQuitStock = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitStock == null) {
        break missingId;
      }

      id = R.id.tv_reverse;
      TextView tvReverse = ViewBindings.findChildViewById(rootView, id);
      if (tvReverse == null) {
        break missingId;
      }

      id = R.id.tv_risk_stock;
      TextView tvRiskStock = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskStock == null) {
        break missingId;
      }

      id = R.id.tv_sb_index;
      TextView tvSbIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSbIndex == null) {
        break missingId;
      }

      id = R.id.tv_tm_stock;
      TextView tvTmStock = ViewBindings.findChildViewById(rootView, id);
      if (tvTmStock == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if the layout root is not a ScrollView.
      return new FragmentOtherStockLayoutBinding((ScrollView) rootView, tvCdrStock, tvHsBond,
          tvHsIndex, tvQuitStock, tvReverse, tvRiskStock, tvSbIndex, tvTmStock);
    }
    // Example: if only tv_tm_stock is absent, the first seven lookups pass, and the message names
    // tv_tm_stock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
