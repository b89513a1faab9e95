/*
 * Turns the fund_fragment_index_main layout into an object whose public final fields point at its
 * required children, so callers skip repeated lookups. Both inflate overloads end in bind, which
 * finds each child by resource ID and wraps the floating header in its own
 * UikitScrollerTableHeaderLayoutBinding. A missing child stops construction with a
 * NullPointerException naming that resource, so a returned instance has no null fields.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.databinding.UikitScrollerTableHeaderLayoutBinding;
import com.obdatro.basics.uikit.widget.CustomViewPager;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.widget.FundScrollView;

public final class FundFragmentIndexMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UikitScrollerTableHeaderLayoutBinding floatHeaderView;

  @NonNull
  public final FundScrollView nestedScrollview;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final CustomViewPager viewpager;

  private FundFragmentIndexMainBinding(@NonNull FrameLayout rootView,
      @NonNull UikitScrollerTableHeaderLayoutBinding floatHeaderView,
      @NonNull FundScrollView nestedScrollview, @NonNull LinearLayout topLayout,
      @NonNull CustomViewPager viewpager) {
    this.rootView = rootView;
    this.floatHeaderView = floatHeaderView;
    this.nestedScrollview = nestedScrollview;
    this.topLayout = topLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentIndexMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentIndexMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches; parent only supplies layout params, and attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_fragment_index_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentIndexMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break out of this labeled block leaves it holding the
    // ID that was not found; checks run in field order, so only the first absent one is reported.
    missingId: {
      id = R.id.float_header_view;
      View floatHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (floatHeaderView == null) {
        break missingId;
      }
      // The header is a nested layout, so its found view goes through that layout's own bind, and
      // the field stores the resulting binding rather than the raw view.
      UikitScrollerTableHeaderLayoutBinding binding_floatHeaderView = UikitScrollerTableHeaderLayoutBinding.bind(floatHeaderView);

      id = R.id.nested_scrollview;
      FundScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      CustomViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root class throws
      // ClassCastException here.
      return new FundFragmentIndexMainBinding((FrameLayout) rootView, binding_floatHeaderView,
          nestedScrollview, topLayout, viewpager);
    }
    // getResourceName turns the numeric ID into its full name, of the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
