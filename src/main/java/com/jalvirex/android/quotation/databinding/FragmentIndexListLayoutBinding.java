/*
 * Wraps the fragment_index_list_layout view tree in a typed holder; inflate builds the tree, and
 * bind finds its one required child, the pull-to-refresh scroll view with ID
 * fragment_new_stock_list_scroll, and stores it with the root.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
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
    // Inflating with attach set to false still takes layout parameters from parent, while addView
    // does the attaching separately, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_index_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, after a break, the code below the block can report
    // which ID was missing.
    missingId: {
      id = R.id.fragment_new_stock_list_scroll;
      PullToRefreshScrollView fragmentNewStockListScroll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewStockListScroll == null) {
        break missingId;
      }

      return new FragmentIndexListLayoutBinding((LinearLayout) rootView,
          fragmentNewStockListScroll);
    }
    // Converts the numeric ID to its resource name, so the NullPointerException message reads
    // "Missing required view with ID:" followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
