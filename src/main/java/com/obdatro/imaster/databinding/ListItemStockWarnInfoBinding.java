/*
 * Binds the warning list-item layout to typed references: its LinearLayout root, a content
 * container and six text views. Either inflate overload loads the layout and passes the root to
 * bind. bind looks up each child by id and builds an instance through the private constructor only
 * when all seven children are found. Every public field is therefore set once and is non-null
 * afterwards. If a child is absent, bind throws a NullPointerException naming the resource id and
 * returns no binding.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class ListItemStockWarnInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInfoContent;

  @NonNull
  public final TextView tvGoBuy;

  @NonNull
  public final TextView tvGoMarket;

  @NonNull
  public final TextView tvGoSell;

  @NonNull
  public final TextView tvWarnDate;

  @NonNull
  public final TextView tvWarnInfo;

  @NonNull
  public final TextView tvWarnTitle;

  private ListItemStockWarnInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInfoContent, @NonNull TextView tvGoBuy,
      @NonNull TextView tvGoMarket, @NonNull TextView tvGoSell, @NonNull TextView tvWarnDate,
      @NonNull TextView tvWarnInfo, @NonNull TextView tvWarnTitle) {
    this.rootView = rootView;
    this.llInfoContent = llInfoContent;
    this.tvGoBuy = tvGoBuy;
    this.tvGoMarket = tvGoMarket;
    this.tvGoSell = tvGoSell;
    this.tvWarnDate = tvWarnDate;
    this.tvWarnInfo = tvWarnInfo;
    this.tvWarnTitle = tvWarnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStockWarnInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_* attributes get no parent to build params from, so
    // the caller must attach and size the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStockWarnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, which bind needs. The parent only supplies matching layout params. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.list_item_stock_warn_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStockWarnInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so a single path reports it.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, and the checks run in this fixed
      // order. If tv_go_buy and tv_warn_date are both absent, only tv_go_buy is reported, because
      // the block is left at the first failure.
      LinearLayout llInfoContent = rootView.findViewById(R.id.ll_info_content);
      if (llInfoContent == null) {
        id = R.id.ll_info_content;
        break missingId;
      }

      TextView tvGoBuy = rootView.findViewById(R.id.tv_go_buy);
      if (tvGoBuy == null) {
        id = R.id.tv_go_buy;
        break missingId;
      }

      TextView tvGoMarket = rootView.findViewById(R.id.tv_go_market);
      if (tvGoMarket == null) {
        id = R.id.tv_go_market;
        break missingId;
      }

      TextView tvGoSell = rootView.findViewById(R.id.tv_go_sell);
      if (tvGoSell == null) {
        id = R.id.tv_go_sell;
        break missingId;
      }

      TextView tvWarnDate = rootView.findViewById(R.id.tv_warn_date);
      if (tvWarnDate == null) {
        id = R.id.tv_warn_date;
        break missingId;
      }

      TextView tvWarnInfo = rootView.findViewById(R.id.tv_warn_info);
      if (tvWarnInfo == null) {
        id = R.id.tv_warn_info;
        break missingId;
      }

      TextView tvWarnTitle = rootView.findViewById(R.id.tv_warn_title);
      if (tvWarnTitle == null) {
        id = R.id.tv_warn_title;
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the layout's root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new ListItemStockWarnInfoBinding((LinearLayout) rootView, llInfoContent, tvGoBuy,
          tvGoMarket, tvGoSell, tvWarnDate, tvWarnInfo, tvWarnTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_go_buy yields a
    // message ending in ":id/tv_go_buy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
