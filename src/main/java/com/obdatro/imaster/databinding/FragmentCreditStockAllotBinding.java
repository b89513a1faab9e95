/*
 * Gives typed access to the three views of the fragment_credit_stock_allot layout, whose root is a
 * LinearLayout. The inflate methods inflate the layout unattached, optionally add it to a parent
 * and pass the root to bind. bind checks allot_list, no_allot_layout and no_contact_title in that
 * order and builds the binding only when all three exist; otherwise it throws and names the first
 * one that is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentCreditStockAllotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView allotList;

  @NonNull
  public final LinearLayout noAllotLayout;

  @NonNull
  public final TextView noContactTitle;

  /**
   * Private, so the only caller is bind, and only after all three views were found.
   */
  private FragmentCreditStockAllotBinding(@NonNull LinearLayout rootView,
      @NonNull ListView allotList, @NonNull LinearLayout noAllotLayout,
      @NonNull TextView noContactTitle) {
    this.rootView = rootView;
    this.allotList = allotList;
    this.noAllotLayout = noAllotLayout;
    this.noContactTitle = noContactTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditStockAllotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditStockAllotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_stock_allot, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditStockAllotBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.allot_list;
      // If the view under allot_list is not a ListView, the implicit cast on this assignment
      // throws ClassCastException.
      ListView allotList = ViewBindings.findChildViewById(rootView, id);
      if (allotList == null) {
        break missingId;
      }

      id = R.id.no_allot_layout;
      LinearLayout noAllotLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAllotLayout == null) {
        break missingId;
      }

      id = R.id.no_contact_title;
      TextView noContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (noContactTitle == null) {
        break missingId;
      }

      return new FragmentCreditStockAllotBinding((LinearLayout) rootView, allotList, noAllotLayout,
          noContactTitle);
    }
    // For example, a layout that lacks both no_allot_layout and no_contact_title reports only
    // no_allot_layout, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
