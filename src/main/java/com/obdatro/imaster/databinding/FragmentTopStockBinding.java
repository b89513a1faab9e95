/*
 * Binds the fragment_top_stock layout to five required views: an error LinearLayout, a
 * ListInScrollView, a loading LinearLayout with its ProgressBar, and a CommonTabLayout. inflate
 * yields the root and calls bind, which resolves the ids in a fixed order. bind returns a binding
 * only when every view exists, otherwise it throws a NullPointerException for the first missing
 * id. The views are kept in final public fields and the root is reached through getRoot.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.obdatro.imaster.R;
import com.jalvirex.android.quotation.info.views.ListInScrollView;

public final class FragmentTopStockBinding implements ViewBinding {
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
   * Runs only after bind has found all five views, so each final field holds a non-null view for
   * the binding's lifetime.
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
    // Inflates detached and without parent layout params; the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching happens only in the branch below. That branch calls
    // addView on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_top_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopStockBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each check either continues to the next lookup or breaks to the throw. The return at the end
    // of the block is therefore reached only when all five views were found.
    missingId: {
      id = R.id.fragment_info_index_list_loading_error;
      LinearLayout fragmentInfoIndexListLoadingError = rootView.findViewById(id);
      if (fragmentInfoIndexListLoadingError == null) {
        break missingId;
      }

      id = R.id.fragment_info_index_lv;
      // The element with this id must be a ListInScrollView or subclass, matching the declared
      // type.
      ListInScrollView fragmentInfoIndexLv = rootView.findViewById(id);
      if (fragmentInfoIndexLv == null) {
        break missingId;
      }

      id = R.id.fragment_info_list_index_loading;
      LinearLayout fragmentInfoListIndexLoading = rootView.findViewById(id);
      if (fragmentInfoListIndexLoading == null) {
        break missingId;
      }

      id = R.id.fragment_info_list_index_progressbar;
      ProgressBar fragmentInfoListIndexProgressbar = rootView.findViewById(id);
      if (fragmentInfoListIndexProgressbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The view at tab_layout must be a CommonTabLayout; a different tab widget with the same id
      // would not match this type.
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new FragmentTopStockBinding((LinearLayout) rootView, fragmentInfoIndexListLoadingError,
          fragmentInfoIndexLv, fragmentInfoListIndexLoading, fragmentInfoListIndexProgressbar,
          tabLayout);
    }
    // If the loading LinearLayout is found but its ProgressBar is not, id is
    // R.id.fragment_info_list_index_progressbar here and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
