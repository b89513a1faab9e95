/*
 * Wraps one inflated hx_hangqing_bankuai_fastrise_item row: a LinearLayout root holding a name
 * view and four more text views. inflate creates the row detached, optionally adds it to the
 * parent, and passes it to bind. bind resolves the five children by ID and then reuses the root
 * itself for viewBankuaiKszfItem. Lookups stop at the first missing ID, which is reported in a
 * NullPointerException, so a returned holder never contains a null field.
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
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiFastriseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView bankuaiName;

  @NonNull
  public final HXUITextView bankuaiZhangfu;

  @NonNull
  public final HXUIAutoAdaptContentTextView bankuaiZhangfuValue;

  @NonNull
  public final HXUITextView bankuaiZhangsu;

  @NonNull
  public final HXUIDigitalTextView bankuaiZhangsuValue;

  /**
   * This is always the same object as rootView. bind takes it from the root rather than from an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout viewBankuaiKszfItem;

  private HxHangqingBankuaiFastriseItemBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIAutoAdaptContentTextView bankuaiName, @NonNull HXUITextView bankuaiZhangfu,
      @NonNull HXUIAutoAdaptContentTextView bankuaiZhangfuValue,
      @NonNull HXUITextView bankuaiZhangsu, @NonNull HXUIDigitalTextView bankuaiZhangsuValue,
      @NonNull LinearLayout viewBankuaiKszfItem) {
    this.rootView = rootView;
    this.bankuaiName = bankuaiName;
    this.bankuaiZhangfu = bankuaiZhangfu;
    this.bankuaiZhangfuValue = bankuaiZhangfuValue;
    this.bankuaiZhangsu = bankuaiZhangsu;
    this.bankuaiZhangsuValue = bankuaiZhangsuValue;
    this.viewBankuaiKszfItem = viewBankuaiKszfItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiFastriseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiFastriseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false gives the row the parent's layout params without
    // attaching it. The row is attached below only when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_fastrise_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiFastriseItemBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in declaration order, and id is updated before each one. A break
    // therefore leaves id pointing at the first child that could not be found.
    missingId: {
      id = R.id.bankuai_name;
      HXUIAutoAdaptContentTextView bankuaiName = rootView.findViewById(id);
      if (bankuaiName == null) {
        break missingId;
      }

      id = R.id.bankuai_zhangfu;
      HXUITextView bankuaiZhangfu = rootView.findViewById(id);
      if (bankuaiZhangfu == null) {
        break missingId;
      }

      id = R.id.bankuai_zhangfu_value;
      HXUIAutoAdaptContentTextView bankuaiZhangfuValue = rootView.findViewById(id);
      if (bankuaiZhangfuValue == null) {
        break missingId;
      }

      id = R.id.bankuai_zhangsu;
      HXUITextView bankuaiZhangsu = rootView.findViewById(id);
      if (bankuaiZhangsu == null) {
        break missingId;
      }

      id = R.id.bankuai_zhangsu_value;
      HXUIDigitalTextView bankuaiZhangsuValue = rootView.findViewById(id);
      if (bankuaiZhangsuValue == null) {
        break missingId;
      }

      // No lookup or null check is needed here, because rootView was already given as non-null.
      // This value is just the root cast to LinearLayout.
      LinearLayout viewBankuaiKszfItem = (LinearLayout) rootView;

      // Both this cast and the one above require a LinearLayout root. Any other root type throws
      // ClassCastException, not the missing-view exception.
      return new HxHangqingBankuaiFastriseItemBinding((LinearLayout) rootView, bankuaiName,
          bankuaiZhangfu, bankuaiZhangfuValue, bankuaiZhangsu, bankuaiZhangsuValue,
          viewBankuaiKszfItem);
    }
    // For example, a row without bankuai_zhangsu_value passes four checks and breaks on the fifth,
    // so the message ends in id/bankuai_zhangsu_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
