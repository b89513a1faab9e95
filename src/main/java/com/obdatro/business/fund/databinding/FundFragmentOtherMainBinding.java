/*
 * Binds the views of layout fund_fragment_other_main to typed fields. inflate builds the view tree
 * from the layout and passes its root to bind, which looks up six required children by id and
 * hands them, with the RelativeLayout root, to the private constructor. All fields are final and
 * set once there, so an instance keeps pointing at the tree it was bound to. If any child is
 * absent, bind throws a NullPointerException naming that view's resource and returns no binding.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.CustomViewPager;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.widget.FundScrollView;

/**
 * Only holds references and is obtained only through bind, because the constructor is private.
 */
public final class FundFragmentOtherMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bondTab;

  @NonNull
  public final TextView monetaryTab;

  @NonNull
  public final FundScrollView nestedScrollview;

  @NonNull
  public final TextView qdiiTab;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final CustomViewPager viewpager;

  private FundFragmentOtherMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView bondTab,
      @NonNull TextView monetaryTab, @NonNull FundScrollView nestedScrollview,
      @NonNull TextView qdiiTab, @NonNull LinearLayout tabLayout,
      @NonNull CustomViewPager viewpager) {
    this.rootView = rootView;
    this.bondTab = bondTab;
    this.monetaryTab = monetaryTab;
    this.nestedScrollview = nestedScrollview;
    this.qdiiTab = qdiiTab;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater applies none of the root's layout_* attributes as
   * layout params until some container adds the root later.
   */
  @NonNull
  public static FundFragmentOtherMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build the root's layout params; attaching is
   * done afterwards by addView and only when attachToParent is true, in which case parent must not
   * be null or addView throws NullPointerException.
   */
  @NonNull
  public static FundFragmentOtherMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_fragment_other_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentOtherMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent id, so if both qdii_tab and
      // viewpager are missing the exception names qdii_tab only.
      id = R.id.bond_tab;
      TextView bondTab = ViewBindings.findChildViewById(rootView, id);
      if (bondTab == null) {
        break missingId;
      }

      id = R.id.monetary_tab;
      TextView monetaryTab = ViewBindings.findChildViewById(rootView, id);
      if (monetaryTab == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      FundScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.qdii_tab;
      TextView qdiiTab = ViewBindings.findChildViewById(rootView, id);
      if (qdiiTab == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The assignment casts the found view to CustomViewPager, so a view of another class under
      // this id fails with ClassCastException, not with the missing-view error below.
      CustomViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the view given to bind must itself be a
      // RelativeLayout or this cast throws ClassCastException.
      return new FundFragmentOtherMainBinding((RelativeLayout) rootView, bondTab, monetaryTab,
          nestedScrollview, qdiiTab, tabLayout, viewpager);
    }
    // Turns the numeric id of the first missing view into its resource name so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
