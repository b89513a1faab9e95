/*
 * Binds a linear root layout to a horizontal scroll view and a linear content layout for a date
 * selector built from the monetary date selector resource. Both inflate overloads end in bind.
 * bind resolves content_layout and then scrollView, and throws if either is absent. The resulting
 * object only holds references.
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
 * Mirrors FundLayoutBondDateSelectorBinding with the same ids; the layout resource inflated is the
 * only difference.
 */
public final class FundLayoutMonetaryDateSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  private FundLayoutMonetaryDateSelectorBinding(@NonNull LinearLayout rootView,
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
  public static FundLayoutMonetaryDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored and the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutMonetaryDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always this layout's root. When
    // attachToParent is true, the root is added to a parent that must not be null.
    View root = inflater.inflate(R.layout.fund_layout_monetary_date_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutMonetaryDateSelectorBinding bind(@NonNull View rootView) {
    // Each assignment to id comes before its lookup, which is why the exception after the block
    // can name the exact missing child.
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view exception.
      return new FundLayoutMonetaryDateSelectorBinding((LinearLayout) rootView, contentLayout,
          scrollView);
    }
    // The numeric id is resolved to its resource name so the exception reads as the layout's id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
