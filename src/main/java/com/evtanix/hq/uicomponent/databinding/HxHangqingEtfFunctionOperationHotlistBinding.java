/*
 * Binds the hx_hangqing_etf_function_operation_hotlist layout, whose root is an ETFHotList
 * containing a required HXUILinearLayout. Inflation always ends in bind. bind either returns a
 * binding with that layout found by ID, or throws a NullPointerException naming the ID it could
 * not find.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.functionoperation.ETFHotList;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingEtfFunctionOperationHotlistBinding implements ViewBinding {
  @NonNull
  private final ETFHotList rootView;

  /**
   * Looked up by ID in the whole subtree of the root, and required to be an HXUILinearLayout.
   */
  @NonNull
  public final HXUILinearLayout llEtfHotList;

  private HxHangqingEtfFunctionOperationHotlistBinding(@NonNull ETFHotList rootView,
      @NonNull HXUILinearLayout llEtfHotList) {
    this.rootView = rootView;
    this.llEtfHotList = llEtfHotList;
  }

  @Override
  @NonNull
  public ETFHotList getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingEtfFunctionOperationHotlistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingEtfFunctionOperationHotlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes LayoutParams only. addView below attaches the view, so bind gets the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.hx_hangqing_etf_function_operation_hotlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingEtfFunctionOperationHotlistBinding bind(@NonNull View rootView) {
    // Records the ID under lookup so that a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_etf_hot_list;
      // A view of another class with this ID throws ClassCastException rather than the
      // missing-view exception.
      HXUILinearLayout llEtfHotList = (HXUILinearLayout) rootView.findViewById(id);
      if (llEtfHotList == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not an ETFHotList.
      return new HxHangqingEtfFunctionOperationHotlistBinding((ETFHotList) rootView, llEtfHotList);
    }
    // Converts the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
