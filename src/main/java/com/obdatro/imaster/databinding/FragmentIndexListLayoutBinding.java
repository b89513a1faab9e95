/*
 * Produces a typed holder for the fragment_index_list_layout resource. Both inflate overloads end
 * in bind, which looks up the single required PullToRefreshScrollView under the root and hands
 * both to the private constructor. The holder is built only when the lookup succeeds; otherwise
 * bind throws a NullPointerException whose message names the missing id, so the holder's fields
 * are never null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;

public final class FragmentIndexListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshScrollView fragmentNewStockListScroll;

  private FragmentIndexListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshScrollView fragmentNewStockListScroll) {
    this.rootView = rootView;
    this.fragmentNewStockListScroll = fragmentNewStockListScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters and
    // returns the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_index_list_layout, parent, false);
    if (attachToParent) {
      // Attaching is done by hand only when requested; a null parent is invalid in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexListLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id.
    int id;
    missingId: {
      PullToRefreshScrollView fragmentNewStockListScroll = rootView.findViewById(R.id.fragment_new_stock_list_scroll);
      if (fragmentNewStockListScroll == null) {
        id = R.id.fragment_new_stock_list_scroll;
        break missingId;
      }

      return new FragmentIndexListLayoutBinding((LinearLayout) rootView, fragmentNewStockListScroll);
    }
    // The resource name, in package:type/entry form, makes the failure point to the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
