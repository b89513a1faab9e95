/*
 * Holds typed references into the hx_hangqing_table_list_first_column layout: a relative-layout
 * root with a code text view and an auto-adapting name text view. Both inflate overloads end in
 * bind. Callers can also call bind on a view they have already inflated. bind finds each child by
 * id in a fixed order and builds the holder only after all of them are found, so a returned
 * binding never has an unset field.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingTableListFirstColumnBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUITextView stockCode;

  @NonNull
  public final HXUIAutoAdaptContentTextView stockName;

  private HxHangqingTableListFirstColumnBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUITextView stockCode, @NonNull HXUIAutoAdaptContentTextView stockName) {
    this.rootView = rootView;
    this.stockCode = stockCode;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingTableListFirstColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root gets default layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingTableListFirstColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent can supply layout params while attachment is left to
    // the flag; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.hx_hangqing_table_list_first_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingTableListFirstColumnBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    // A failed lookup jumps out of this labeled block to the single error path. The root cast on
    // the return line runs only when both children exist, and it throws ClassCastException if the
    // root is not an HXUIRelativeLayout.
    missingId: {
      id = R.id.stock_code;
      HXUITextView stockCode = rootView.findViewById(id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stock_name;
      HXUIAutoAdaptContentTextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      return new HxHangqingTableListFirstColumnBinding((HXUIRelativeLayout) rootView, stockCode,
          stockName);
    }
    // Converts the numeric id of the first missing child into its resource name, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
