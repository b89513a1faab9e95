/*
 * Binds the item_fm_shortline_succesive_harden_stock layout: a LinearLayout root holding an
 * ImageView, an AutofitTextView and four TextViews. inflate builds the tree, and bind resolves the
 * six ids in the order icon_type, tv_code, tv_extra, tv_name, tv_now, tv_up_per, stopping at the
 * first one that is absent. The object only holds references, so text set through its fields
 * changes the views in the tree that getRoot returns.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

import me.grantland.widget.AutofitTextView;

public final class ItemFmShortlineSuccesiveHardenStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconType;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvExtra;

  /**
   * tvName is typed AutofitTextView, so the view with R.id.tv_name must be of that class; a plain
   * TextView there throws ClassCastException in bind.
   */
  @NonNull
  public final AutofitTextView tvName;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvUpPer;

  /**
   * Only bind constructs this, and only once every lookup is non-null.
   */
  private ItemFmShortlineSuccesiveHardenStockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconType, @NonNull TextView tvCode, @NonNull TextView tvExtra,
      @NonNull AutofitTextView tvName, @NonNull TextView tvNow, @NonNull TextView tvUpPer) {
    this.rootView = rootView;
    this.iconType = iconType;
    this.tvCode = tvCode;
    this.tvExtra = tvExtra;
    this.tvName = tvName;
    this.tvNow = tvNow;
    this.tvUpPer = tvUpPer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the row root is inflated detached and without LayoutParams built by a parent.
   */
  @NonNull
  public static ItemFmShortlineSuccesiveHardenStockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then attaches by hand when asked, so bind always receives the root of the
   * row. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemFmShortlineSuccesiveHardenStockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fm_shortline_succesive_harden_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFmShortlineSuccesiveHardenStockBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Example: a layout lacking tv_now passes icon_type through tv_name and breaks at the fifth
    // lookup. The thrown message names tv_now, and tv_up_per is never checked.
    missingId: {
      id = R.id.icon_type;
      ImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutofitTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_up_per;
      TextView tvUpPer = ViewBindings.findChildViewById(rootView, id);
      if (tvUpPer == null) {
        break missingId;
      }

      return new ItemFmShortlineSuccesiveHardenStockBinding((LinearLayout) rootView, iconType,
          tvCode, tvExtra, tvName, tvNow, tvUpPer);
    }
    // Builds the readable package:id/entry name for the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
