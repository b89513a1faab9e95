/*
 * Binds a layout of seven text views under a ConstraintLayout root. inflate loads the layout, adds
 * it to a parent when asked, and hands the root to bind. bind looks up each required child by id
 * and stores it in a public final field. The lookups run in a fixed order and stop at the first
 * view not found, and bind then throws a NullPointerException naming that view's resource.
 * Otherwise the private constructor captures the root and all seven views, and getRoot returns
 * that same root from then on.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class StockViewHistoryFlyDragonBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException, and only after all seven child lookups
   * have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConsecutiveCount;

  @NonNull
  public final TextView tvConsecutiveText;

  @NonNull
  public final TextView tvDateSelected;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvTopChangeRatio;

  @NonNull
  public final TextView tvTopChangeRatioText;

  /**
   * Only bind calls this private constructor, and only once every lookup has returned a view, so
   * none of the public fields is ever null.
   */
  private StockViewHistoryFlyDragonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvConsecutiveCount, @NonNull TextView tvConsecutiveText,
      @NonNull TextView tvDateSelected, @NonNull TextView tvStockCode,
      @NonNull TextView tvStockName, @NonNull TextView tvTopChangeRatio,
      @NonNull TextView tvTopChangeRatioText) {
    this.rootView = rootView;
    this.tvConsecutiveCount = tvConsecutiveCount;
    this.tvConsecutiveText = tvConsecutiveText;
    this.tvDateSelected = tvDateSelected;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvTopChangeRatio = tvTopChangeRatio;
    this.tvTopChangeRatioText = tvTopChangeRatioText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockViewHistoryFlyDragonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and the
    // view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static StockViewHistoryFlyDragonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return the
    // parent rather than the layout's own root, and bind needs that root; the parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.stock_view_history_fly_dragon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockViewHistoryFlyDragonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: every failed lookup breaks out of it to the shared throw below, and only the
    // return at its end skips that path.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.tv_consecutive_count;
      TextView tvConsecutiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConsecutiveCount == null) {
        break missingId;
      }

      id = R.id.tv_consecutive_text;
      TextView tvConsecutiveText = ViewBindings.findChildViewById(rootView, id);
      if (tvConsecutiveText == null) {
        break missingId;
      }

      id = R.id.tv_date_selected;
      TextView tvDateSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSelected == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_top_change_ratio;
      TextView tvTopChangeRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvTopChangeRatio == null) {
        break missingId;
      }

      id = R.id.tv_top_change_ratio_text;
      TextView tvTopChangeRatioText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopChangeRatioText == null) {
        break missingId;
      }

      // The root is cast only here, so a missing child is reported before a root of the wrong type
      // would be.
      return new StockViewHistoryFlyDragonBinding((ConstraintLayout) rootView, tvConsecutiveCount,
          tvConsecutiveText, tvDateSelected, tvStockCode, tvStockName, tvTopChangeRatio,
          tvTopChangeRatioText);
    }
    // Turns the failed id into its full resource name for the message. For example, if only
    // tv_date_selected is absent, the first two lookups succeed, id is left at the third id, and
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
