/*
 * Binds the hx_hangqing_bankuai_sector_tablayout_item_elder layout to typed fields, using the same
 * IDs and lookup order as the non-elder binding. The one difference is that the lingzhanggu
 * container is an HXUIConstraintLayout here rather than a LinearLayout. inflate creates the view
 * tree and hands it to bind, which finds every required child; bind may also be called directly on
 * a view that is already inflated. If any child is absent, bind throws, so an instance exists only
 * with every field set.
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
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiSectorTablayoutItemElderBinding implements ViewBinding {
  /**
   * Holds the same object as viewBankuaiTablayoutItem, because bind passes the root view for both;
   * getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView bankuaiName;

  @NonNull
  public final HXUIDigitalTextView bankuaiZhangfu;

  /**
   * Typed as HXUIConstraintLayout, so the cast in bind throws ClassCastException if the elder
   * layout's lingzhanggu view has another type.
   */
  @NonNull
  public final HXUIConstraintLayout lingzhanggu;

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

  private HxHangqingBankuaiSectorTablayoutItemElderBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIAutoAdaptContentTextView bankuaiName,
      @NonNull HXUIDigitalTextView bankuaiZhangfu,
      @NonNull HXUIConstraintLayout lingzhanggu,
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
  public static HxHangqingBankuaiSectorTablayoutItemElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root's layout attributes are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiSectorTablayoutItemElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true, so the parent only supplies layout params
    // and addView below does the attaching. Calling with attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_sector_tablayout_item_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiSectorTablayoutItemElderBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so breaking out of the labeled block leaves it naming
    // the first child that was not found, in the order bankuai_name through sort_name.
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
      // This is the only lookup whose type differs from the non-elder binding; the ID is the same.
      HXUIConstraintLayout lingzhanggu = (HXUIConstraintLayout) rootView.findViewById(id);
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

      // Taken from the root rather than looked up, so it needs no null check and leaves id
      // unchanged; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout viewBankuaiTablayoutItem = (LinearLayout) rootView;

      return new HxHangqingBankuaiSectorTablayoutItemElderBinding((LinearLayout) rootView,
          bankuaiName, bankuaiZhangfu, lingzhanggu, lingzhangguName, lingzhangguZhangfu,
          llSectorSort, llSectorZhangfu, sectorSortValue, sectorZhangfu, sortName,
          viewBankuaiTablayoutItem);
    }
    // Example: if every view up to lingzhanggu_name is found but lingzhanggu_zhangfu is not, id
    // still holds R.id.lingzhanggu_zhangfu. The message ends with that ID's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
