/*
 * Binds the hx_hangqing_bankuai_sector_tablayout_item layout to typed fields. One of the two
 * inflate methods creates the view tree, then bind looks up each required child by ID and passes
 * them all to the private constructor. The one-argument inflate calls the three-argument form with
 * no parent. bind can also be called on its own for a view that was inflated elsewhere. Any absent
 * child makes bind throw instead of returning a partial object, so every public field is non-null
 * once an instance exists.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiSectorTablayoutItemBinding implements ViewBinding {
  /**
   * Holds the same object as viewBankuaiTablayoutItem, because bind passes the root view for both;
   * getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView bankuaiName;

  @NonNull
  public final HXUIDigitalTextView bankuaiZhangfu;

  @NonNull
  public final LinearLayout lingzhanggu;

  @NonNull
  public final HXUIAutoAdaptContentTextView lingzhangguName;

  @NonNull
  public final HXUIAutoAdaptContentTextView lingzhangguZhangfu;

  @NonNull
  public final LinearLayout llSectorSort;

  @NonNull
  public final LinearLayout llSectorZhangfu;

  @NonNull
  public final HXUIAutoAdaptContentTextView sectorSortValue;

  @NonNull
  public final HXUIAutoAdaptContentTextView sectorZhangfu;

  @NonNull
  public final HXUIAutoAdaptContentTextView sortName;

  @NonNull
  public final LinearLayout viewBankuaiTablayoutItem;

  private HxHangqingBankuaiSectorTablayoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIAutoAdaptContentTextView bankuaiName,
      @NonNull HXUIDigitalTextView bankuaiZhangfu, @NonNull LinearLayout lingzhanggu,
      @NonNull HXUIAutoAdaptContentTextView lingzhangguName,
      @NonNull HXUIAutoAdaptContentTextView lingzhangguZhangfu,
      @NonNull LinearLayout llSectorSort, @NonNull LinearLayout llSectorZhangfu,
      @NonNull HXUIAutoAdaptContentTextView sectorSortValue,
      @NonNull HXUIAutoAdaptContentTextView sectorZhangfu,
      @NonNull HXUIAutoAdaptContentTextView sortName, @NonNull LinearLayout viewBankuaiTablayoutItem) {
    this.rootView = rootView;
    this.bankuaiName = bankuaiName;
    this.bankuaiZhangfu = bankuaiZhangfu;
    this.lingzhanggu = lingzhanggu;
    this.lingzhangguName = lingzhangguName;
    this.lingzhangguZhangfu = lingzhangguZhangfu;
    this.llSectorSort = llSectorSort;
    this.llSectorZhangfu = llSectorZhangfu;
    this.sectorSortValue = sectorSortValue;
    this.sectorZhangfu = sectorZhangfu;
    this.sortName = sortName;
    this.viewBankuaiTablayoutItem = viewBankuaiTablayoutItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiSectorTablayoutItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root's layout attributes are not resolved
    // against any container and the view is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiSectorTablayoutItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params; attaching happens in the addView call below. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_sector_tablayout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiSectorTablayoutItemBinding bind(@NonNull View rootView) {
    // Each step stores the ID before its lookup, so when a lookup fails and the block is left, id
    // names the first missing view in this check order.
    int id;
    missingId: {
      id = R.id.bankuai_name;
      HXUIAutoAdaptContentTextView bankuaiName = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (bankuaiName == null) {
        break missingId;
      }

      id = R.id.bankuai_zhangfu;
      HXUIDigitalTextView bankuaiZhangfu = (HXUIDigitalTextView) rootView.findViewById(id);
      if (bankuaiZhangfu == null) {
        break missingId;
      }

      id = R.id.lingzhanggu;
      LinearLayout lingzhanggu = (LinearLayout) rootView.findViewById(id);
      if (lingzhanggu == null) {
        break missingId;
      }

      id = R.id.lingzhanggu_name;
      HXUIAutoAdaptContentTextView lingzhangguName = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (lingzhangguName == null) {
        break missingId;
      }

      id = R.id.lingzhanggu_zhangfu;
      HXUIAutoAdaptContentTextView lingzhangguZhangfu = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (lingzhangguZhangfu == null) {
        break missingId;
      }

      id = R.id.ll_sector_sort;
      LinearLayout llSectorSort = (LinearLayout) rootView.findViewById(id);
      if (llSectorSort == null) {
        break missingId;
      }

      id = R.id.ll_sector_zhangfu;
      LinearLayout llSectorZhangfu = (LinearLayout) rootView.findViewById(id);
      if (llSectorZhangfu == null) {
        break missingId;
      }

      id = R.id.sector_sort_value;
      HXUIAutoAdaptContentTextView sectorSortValue = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (sectorSortValue == null) {
        break missingId;
      }

      id = R.id.sector_zhangfu;
      HXUIAutoAdaptContentTextView sectorZhangfu = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (sectorZhangfu == null) {
        break missingId;
      }

      id = R.id.sort_name;
      HXUIAutoAdaptContentTextView sortName = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (sortName == null) {
        break missingId;
      }

      // The root itself fills this field, so it needs no lookup or null check; a root that is not
      // a LinearLayout fails here with ClassCastException.
      LinearLayout viewBankuaiTablayoutItem = (LinearLayout) rootView;

      return new HxHangqingBankuaiSectorTablayoutItemBinding((LinearLayout) rootView, bankuaiName,
          bankuaiZhangfu, lingzhanggu, lingzhangguName, lingzhangguZhangfu, llSectorSort,
          llSectorZhangfu, sectorSortValue, sectorZhangfu, sortName, viewBankuaiTablayoutItem);
    }
    // Example: if bankuai_name is found but bankuai_zhangfu is not, id still holds
    // R.id.bankuai_zhangfu. getResourceName turns it into its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
