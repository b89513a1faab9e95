/*
 * Binds an item layout with a GangGuZhiShuETFHotListItem root and two text views found by
 * tv_etf_stockname and tv_etf_zhangfu, the second an HkUsDigitalTextView. The holder is created
 * either by inflate, which builds and optionally attaches the tree, or by bind on an existing item
 * root. The hot-list component binding uses bind to reach each of its three items.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.HkUsDigitalTextView;
import com.evtanix.hq.uicomponent.hkus.etf.hk.GangGuZhiShuETFHotListItem;
import com.evtanix.plat.android.R;

public final class HxHangqingHkZhishuEtfHotListItemBinding implements ViewBinding {
  @NonNull
  private final GangGuZhiShuETFHotListItem rootView;

  @NonNull
  public final AppCompatTextView tvEtfStockname;

  @NonNull
  public final HkUsDigitalTextView tvEtfZhangfu;

  private HxHangqingHkZhishuEtfHotListItemBinding(@NonNull GangGuZhiShuETFHotListItem rootView,
      @NonNull AppCompatTextView tvEtfStockname, @NonNull HkUsDigitalTextView tvEtfZhangfu) {
    this.rootView = rootView;
    this.tvEtfStockname = tvEtfStockname;
    this.tvEtfZhangfu = tvEtfZhangfu;
  }

  @Override
  @NonNull
  public GangGuZhiShuETFHotListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkZhishuEtfHotListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkZhishuEtfHotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the addView below alone attaches the root. A true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_hk_zhishu_etf_hot_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkZhishuEtfHotListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_etf_stockname;
      AppCompatTextView tvEtfStockname = rootView.findViewById(id);
      if (tvEtfStockname == null) {
        break missingId;
      }

      id = R.id.tv_etf_zhangfu;
      HkUsDigitalTextView tvEtfZhangfu = rootView.findViewById(id);
      if (tvEtfZhangfu == null) {
        break missingId;
      }

      // Both children were found. The cast requires the root to be a GangGuZhiShuETFHotListItem
      // and throws ClassCastException otherwise, including when bind is called on an item root of
      // another type.
      return new HxHangqingHkZhishuEtfHotListItemBinding((GangGuZhiShuETFHotListItem) rootView,
          tvEtfStockname, tvEtfZhangfu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
