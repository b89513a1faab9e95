/*
 * Binds the fragment_stock_warn layout to five required views: a BaseTitle header, a material
 * TabLayout, two TextViews and a ViewPager. inflate produces the root and calls bind, which
 * resolves each id in turn and builds the binding only when all are found. The first missing id is
 * reported in a NullPointerException.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FragmentStockWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStockBaseInfo;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called solely by bind with views already checked for null, so the NonNull annotations hold for
   * every field.
   */
  private FragmentStockWarnBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull TabLayout tabLayout, @NonNull TextView tvSave, @NonNull TextView tvStockBaseInfo,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.tabLayout = tabLayout;
    this.tvSave = tvSave;
    this.tvStockBaseInfo = tvStockBaseInfo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the optional addView below does it, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_stock_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockWarnBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id keeps
    // the value that was not found.
    missingId: {
      // This id comes from the com.jalvirex.mobile.account_jz R class rather than this package's
      // R, so the layout must use that resource id for its title view.
      id = com.jalvirex.mobile.account_jz.R.id.baseTitle;
      BaseTitle baseTitle = rootView.findViewById(id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_stock_base_info;
      TextView tvStockBaseInfo = rootView.findViewById(id);
      if (tvStockBaseInfo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be a LinearLayout or
      // this throws ClassCastException.
      return new FragmentStockWarnBinding((LinearLayout) rootView, baseTitle, tabLayout, tvSave,
          tvStockBaseInfo, viewPager);
    }
    // getResourceName turns the failing id into its package:type/entry name, e.g. an id/view_pager
    // entry when only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
