/*
 * Binds a linear root layout to its two children, a horizontal scroll view and a linear content
 * layout, for a date selector. inflate builds the tree from the bond date selector resource and
 * passes it to bind. bind looks up both children by id, scroll view second, and stops at the first
 * one it cannot find.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

/**
 * The shape matches FundLayoutMonetaryDateSelectorBinding, down to the same two ids; only the
 * inflated layout resource differs.
 */
public final class FundLayoutBondDateSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  private FundLayoutBondDateSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutBondDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutBondDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params. Attaching happens on the next lines,
    // and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fund_layout_bond_date_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutBondDateSelectorBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it names the child that was missing.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root given to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new FundLayoutBondDateSelectorBinding((LinearLayout) rootView, contentLayout,
          scrollView);
    }
    // For example, if content_layout is absent, the message carries its full resource name and
    // scrollView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
