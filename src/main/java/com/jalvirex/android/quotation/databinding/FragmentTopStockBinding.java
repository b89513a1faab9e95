/*
 * Binds the fragment_top_stock layout: a LinearLayout root with five required children, namely two
 * LinearLayouts, a ListInScrollView, a ProgressBar and a CommonTabLayout. Both inflate overloads
 * end in bind, which resolves the children in a fixed order and only then calls the private
 * constructor. Each public field is therefore set and non-null once an instance exists. A failing
 * lookup throws instead of returning a partial binding.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.views.ListInScrollView;

public final class FragmentTopStockBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled from the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentInfoIndexListLoadingError;

  @NonNull
  public final ListInScrollView fragmentInfoIndexLv;

  @NonNull
  public final LinearLayout fragmentInfoListIndexLoading;

  @NonNull
  public final ProgressBar fragmentInfoListIndexProgressbar;

  @NonNull
  public final CommonTabLayout tabLayout;

  /**
   * Only bind calls this, after checking every argument against the layout.
   */
  private FragmentTopStockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentInfoIndexListLoadingError,
      @NonNull ListInScrollView fragmentInfoIndexLv,
      @NonNull LinearLayout fragmentInfoListIndexLoading,
      @NonNull ProgressBar fragmentInfoListIndexProgressbar, @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.fragmentInfoIndexListLoadingError = fragmentInfoIndexListLoadingError;
    this.fragmentInfoIndexLv = fragmentInfoIndexLv;
    this.fragmentInfoListIndexLoading = fragmentInfoListIndexLoading;
    this.fragmentInfoListIndexProgressbar = fragmentInfoListIndexProgressbar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root rather than the
    // parent, which bind requires.
    View root = inflater.inflate(R.layout.fragment_top_stock, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopStockBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fragment_info_index_list_loading_error;
      LinearLayout fragmentInfoIndexListLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoIndexListLoadingError == null) {
        break missingId;
      }

      id = R.id.fragment_info_index_lv;
      // findChildViewById is generic, so the cast to ListInScrollView happens at this assignment.
      // A view of another class under this id throws ClassCastException rather than breaking out.
      ListInScrollView fragmentInfoIndexLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoIndexLv == null) {
        break missingId;
      }

      id = R.id.fragment_info_list_index_loading;
      LinearLayout fragmentInfoListIndexLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoListIndexLoading == null) {
        break missingId;
      }

      id = R.id.fragment_info_list_index_progressbar;
      ProgressBar fragmentInfoListIndexProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoListIndexProgressbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root class shows up only after all five children are
      // found.
      return new FragmentTopStockBinding((LinearLayout) rootView, fragmentInfoIndexListLoadingError,
          fragmentInfoIndexLv, fragmentInfoListIndexLoading, fragmentInfoListIndexProgressbar,
          tabLayout);
    }
    // getResourceName turns the failing id into its full resource name for the message. With
    // tab_layout and fragment_info_list_index_loading both missing,
    // fragment_info_list_index_loading is named, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
