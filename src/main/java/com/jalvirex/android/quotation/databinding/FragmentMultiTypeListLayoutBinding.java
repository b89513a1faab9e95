/*
 * Wraps an inflated fragment_multi_type_list_layout whose root is itself a ScrollerTableLayout. No
 * child views are bound, so the binding holds only that root. inflate creates the view and passes
 * it to bind, which checks for null and casts.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.basics.uikit.widget.ScrollerTableLayout;
import com.jalvirex.android.quotation.R;

public final class FragmentMultiTypeListLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollerTableLayout rootView;

  private FragmentMultiTypeListLayoutBinding(@NonNull ScrollerTableLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollerTableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiTypeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiTypeListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the ScrollerTableLayout
    // root, not parent.
    View root = inflater.inflate(R.layout.fragment_multi_type_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiTypeListLayoutBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, the only failures are a null view here and a root that is not
    // a ScrollerTableLayout, which the cast below rejects with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMultiTypeListLayoutBinding((ScrollerTableLayout) rootView);
  }
}
