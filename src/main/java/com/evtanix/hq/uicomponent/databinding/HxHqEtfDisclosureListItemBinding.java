/*
 * Binds the hx_hq_etf_disclosure_list_item layout to five cell text views under an
 * HXUILinearLayout root. Both inflate overloads defer to bind. bind finds the cells by id in order
 * 0 to 4 and throws naming the first absent one, so a returned instance always has all five.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHqEtfDisclosureListItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvCellValue0;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvCellValue1;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvCellValue2;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvCellValue3;

  /**
   * Unlike the first four cells, this one is a different text view class. Its id must resolve to
   * that class, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HXUIFontFitTextView tvCellValue4;

  private HxHqEtfDisclosureListItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIAutoAdaptContentTextView tvCellValue0,
      @NonNull HXUIAutoAdaptContentTextView tvCellValue1,
      @NonNull HXUIAutoAdaptContentTextView tvCellValue2,
      @NonNull HXUIAutoAdaptContentTextView tvCellValue3,
      @NonNull HXUIFontFitTextView tvCellValue4) {
    this.rootView = rootView;
    this.tvCellValue0 = tvCellValue0;
    this.tvCellValue1 = tvCellValue1;
    this.tvCellValue2 = tvCellValue2;
    this.tvCellValue3 = tvCellValue3;
    this.tvCellValue4 = tvCellValue4;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfDisclosureListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfDisclosureListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent, as in the one-argument overload, inflates the root without parent layout
    // params; a non-null parent supplies them without attaching.
    View root = inflater.inflate(R.layout.hx_hq_etf_disclosure_list_item, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, so a true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfDisclosureListItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // No child here is the root itself, so every field comes from findViewById, which searches
      // the root and its descendants.
      id = R.id.tv_cell_value0;
      HXUIAutoAdaptContentTextView tvCellValue0 = rootView.findViewById(id);
      if (tvCellValue0 == null) {
        break missingId;
      }

      id = R.id.tv_cell_value1;
      HXUIAutoAdaptContentTextView tvCellValue1 = rootView.findViewById(id);
      if (tvCellValue1 == null) {
        break missingId;
      }

      id = R.id.tv_cell_value2;
      HXUIAutoAdaptContentTextView tvCellValue2 = rootView.findViewById(id);
      if (tvCellValue2 == null) {
        break missingId;
      }

      id = R.id.tv_cell_value3;
      HXUIAutoAdaptContentTextView tvCellValue3 = rootView.findViewById(id);
      if (tvCellValue3 == null) {
        break missingId;
      }

      id = R.id.tv_cell_value4;
      HXUIFontFitTextView tvCellValue4 = rootView.findViewById(id);
      if (tvCellValue4 == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups. A root that is not an HXUILinearLayout
      // throws ClassCastException even when all five cells were found.
      return new HxHqEtfDisclosureListItemBinding((HXUILinearLayout) rootView, tvCellValue0,
          tvCellValue1, tvCellValue2, tvCellValue3, tvCellValue4);
    }
    // id is the one that broke out. For example, if tv_cell_value2 is missing, cells 0 and 1 were
    // found, cells 3 and 4 were never searched, and the message names tv_cell_value2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
