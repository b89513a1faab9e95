/*
 * Binds the fragment_new_stock_list_layout layout, a LinearLayout root holding one
 * PullToRefreshScrollView, to a typed field. inflate builds the tree and passes the root to bind,
 * which returns a binding only when the scroll view is found and otherwise throws a
 * NullPointerException naming its id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;

public final class FragmentNewStockListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshScrollView fragmentNewStockListScroll;

  private FragmentNewStockListLayoutBinding(@NonNull LinearLayout rootView,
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
  public static FragmentNewStockListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewStockListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the root rather than parent, and a
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_new_stock_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewStockListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.fragment_new_stock_list_scroll;
      PullToRefreshScrollView fragmentNewStockListScroll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewStockListScroll == null) {
        break missingId;
      }

      // With a single lookup there is nothing to order, and the cast requires the layout root to
      // be a LinearLayout.
      return new FragmentNewStockListLayoutBinding((LinearLayout) rootView,
          fragmentNewStockListScroll);
    }
    // Here id always holds fragment_new_stock_list_scroll, because that is the only lookup that
    // can break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
