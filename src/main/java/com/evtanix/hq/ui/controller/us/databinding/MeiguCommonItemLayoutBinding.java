/*
 * Binds meigu_common_item_layout, whose root must be a GangMeiGuCommonItem, to six child views
 * found by id. inflate builds the tree and passes it to bind. bind checks each id in field order
 * and throws a NullPointerException naming the first missing one. The constructor is private, so
 * bind, directly or through inflate, is the only way to get an instance.
 */
package com.evtanix.hq.ui.controller.us.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.us.base.GangMeiGuCommonItem;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.plat.android.R;

public final class MeiguCommonItemLayoutBinding implements ViewBinding {

  @NonNull
  private final GangMeiGuCommonItem rootView;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final HXUIAutoAdaptContentTextView stockCode;

  /**
   * Here stockFlag is a TextView, while the field of the same name in MeiguAhItemLayoutBinding is
   * an ImageView, so code shared by the two bindings cannot treat it as one type.
   */
  @NonNull
  public final TextView stockFlag;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final TextView stockName;

  private MeiguCommonItemLayoutBinding(@NonNull GangMeiGuCommonItem rootView,
      @NonNull TextView moreTv, @NonNull LinearLayout scrollContent,
      @NonNull HXUIAutoAdaptContentTextView stockCode, @NonNull TextView stockFlag,
      @NonNull LinearLayout stockLayout, @NonNull TextView stockName) {
    this.rootView = rootView;
    this.moreTv = moreTv;
    this.scrollContent = scrollContent;
    this.stockCode = stockCode;
    this.stockFlag = stockFlag;
    this.stockLayout = stockLayout;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public GangMeiGuCommonItem getRoot() {
    return rootView;
  }

  @NonNull
  public static MeiguCommonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeiguCommonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand so bind always receives the layout root and not the
    // parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.meigu_common_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeiguCommonItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.more_tv;
      TextView moreTv = rootView.findViewById(id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.stock_code;
      HXUIAutoAdaptContentTextView stockCode = rootView.findViewById(id);
      if (stockCode == null) {
        break missingId;
      }

      // stock_flag and stock_name are also looked up in meigu_ah_item_layout, but findViewById
      // searches only rootView and its descendants, so each binding picks up the view from its own
      // tree.
      id = R.id.stock_flag;
      TextView stockFlag = rootView.findViewById(id);
      if (stockFlag == null) {
        break missingId;
      }

      id = R.id.stock_layout;
      LinearLayout stockLayout = rootView.findViewById(id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.stock_name;
      TextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      // The root cast happens last, after all six lookups, and throws ClassCastException for any
      // root that is not a GangMeiGuCommonItem.
      return new MeiguCommonItemLayoutBinding((GangMeiGuCommonItem) rootView, moreTv, scrollContent,
          stockCode, stockFlag, stockLayout, stockName);
    }
    // id holds the failed lookup; for example, a missing stock_layout yields a message ending in
    // id/stock_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
