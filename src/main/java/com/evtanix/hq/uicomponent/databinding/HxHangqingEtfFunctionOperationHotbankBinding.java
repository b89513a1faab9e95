/*
 * Binds the hx_hangqing_etf_function_operation_hotbank layout, whose root must be an ETFHotBank
 * holding a required HXUIRecyclerView. Both inflate methods pass the new root to bind. bind finds
 * the recycler view by ID and builds the binding, or throws a NullPointerException naming the ID
 * when it is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.functionoperation.ETFHotBank;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class HxHangqingEtfFunctionOperationHotbankBinding implements ViewBinding {
  @NonNull
  private final ETFHotBank rootView;

  /**
   * Found by its ID anywhere below the root, not only among direct children.
   */
  @NonNull
  public final HXUIRecyclerView rvList;

  private HxHangqingEtfFunctionOperationHotbankBinding(@NonNull ETFHotBank rootView,
      @NonNull HXUIRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ETFHotBank getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingEtfFunctionOperationHotbankBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingEtfFunctionOperationHotbankBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root. The parent, when given, still
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.hx_hangqing_etf_function_operation_hotbank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingEtfFunctionOperationHotbankBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the error path can name it.
    int id;
    // Breaking out of this block skips the return and leads to the missing-view exception.
    missingId: {
      id = R.id.rv_list;
      HXUIRecyclerView rvList = (HXUIRecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout root is not an ETFHotBank.
      return new HxHangqingEtfFunctionOperationHotbankBinding((ETFHotBank) rootView, rvList);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
