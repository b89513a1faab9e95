/*
 * Binds the fragment_holdings_list layout to a LinearLayout root, two views for a no-record prompt
 * and a RecyclerView. Unlike the other fields, layoutContractList is not looked up by id: it is
 * the root view itself, so it and getRoot return the same object. bind checks three child ids in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentHoldingsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, so changes made through either reference affect the one
   * view.
   */
  @NonNull
  public final LinearLayout layoutContractList;

  @NonNull
  public final LinearLayout noRecordLay;

  @NonNull
  public final TextView noRecordLayDesc;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentHoldingsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContractList, @NonNull LinearLayout noRecordLay,
      @NonNull TextView noRecordLayDesc, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.layoutContractList = layoutContractList;
    this.noRecordLay = noRecordLay;
    this.noRecordLayDesc = noRecordLayDesc;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHoldingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHoldingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. When attachToParent is true, parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.fragment_holdings_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHoldingsListBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error message.
    int id;
    missingId: {
      // This is taken straight from the root, so no id check applies. The cast throws
      // ClassCastException before any lookup runs if the root is not a LinearLayout.
      LinearLayout layoutContractList = (LinearLayout) rootView;

      // The ids are tried in the order no_record_lay, no_record_lay_desc, recyclerview, and the
      // message names the first one not found.
      id = R.id.no_record_lay;
      LinearLayout noRecordLay = ViewBindings.findChildViewById(rootView, id);
      if (noRecordLay == null) {
        break missingId;
      }

      id = R.id.no_record_lay_desc;
      TextView noRecordLayDesc = ViewBindings.findChildViewById(rootView, id);
      if (noRecordLayDesc == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new FragmentHoldingsListBinding((LinearLayout) rootView, layoutContractList,
          noRecordLay, noRecordLayDesc, recyclerview);
    }
    // This is reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
