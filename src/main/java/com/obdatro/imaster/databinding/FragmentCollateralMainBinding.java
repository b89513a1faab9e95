/*
 * Binds the fragment_collateral_main layout, a LinearLayout root with a TabLayout, a BaseTitle and
 * a ViewPager, to public final fields. Both inflate overloads end in bind. bind verifies the three
 * children in a fixed order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first ID not found.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FragmentCollateralMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to LinearLayout, so any other root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind after all lookups succeed, so the tab, title and pager fields are
   * non-null.
   */
  private FragmentCollateralMainBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull BaseTitle title, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollateralMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root has no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollateralMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the returned view is the layout root and any attach
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_collateral_main, parent, false);
    // addView on parent requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollateralMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Checks run as tabLayout, title, view_pager. The first null breaks out with id set to that
    // view, so a missing tabLayout is reported before any later gap.
    missingId: {
      id = R.id.tabLayout;
      // findChildViewById searches the descendants of rootView, and the assignment fixes the
      // expected class as TabLayout.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The only construction point, reached after all three lookups returned a view.
      return new FragmentCollateralMainBinding((LinearLayout) rootView, tabLayout, title,
          viewPager);
    }
    // Only a break reaches this point, so id is the ID that was not found. The full resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
