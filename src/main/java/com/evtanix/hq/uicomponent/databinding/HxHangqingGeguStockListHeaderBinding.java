/*
 * Binds the hx_hangqing_gegu_stock_list_header layout, whose root must be a RankConditionHeader
 * containing a LinearLayout with the header_title id. bind finds that child by id and reuses the
 * root for the rest. The root is exposed both by getRoot() and as stockHeader.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.gegu.rank.stocklist.RankConditionHeader;
import com.evtanix.plat.android.R;

public final class HxHangqingGeguStockListHeaderBinding implements ViewBinding {
  @NonNull
  private final RankConditionHeader rootView;

  @NonNull
  public final LinearLayout headerTitle;

  /**
   * Same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final RankConditionHeader stockHeader;

  private HxHangqingGeguStockListHeaderBinding(@NonNull RankConditionHeader rootView,
      @NonNull LinearLayout headerTitle, @NonNull RankConditionHeader stockHeader) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.stockHeader = stockHeader;
  }

  @Override
  @NonNull
  public RankConditionHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingGeguStockListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGeguStockListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the header root even when a
    // parent is passed, and bind depends on that. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.hx_hangqing_gegu_stock_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGeguStockListHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.header_title;
      LinearLayout headerTitle = (LinearLayout) rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      // Runs only after header_title has been found, so a wrong root type appears as
      // ClassCastException rather than as the missing-view message.
      RankConditionHeader stockHeader = (RankConditionHeader) rootView;

      return new HxHangqingGeguStockListHeaderBinding((RankConditionHeader) rootView, headerTitle,
          stockHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
