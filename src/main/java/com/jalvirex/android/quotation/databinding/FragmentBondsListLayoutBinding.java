/*
 * Binds the fragment_bonds_list_layout layout, whose only required child is a
 * PullToRefreshScrollView, to a typed field under a LinearLayout root. inflate builds the tree and
 * passes its root to bind, which either returns the binding or throws with the missing id's name.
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

public final class FragmentBondsListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshScrollView fragmentBondslistScroll;

  private FragmentBondsListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshScrollView fragmentBondslistScroll) {
    this.rootView = rootView;
    this.fragmentBondslistScroll = fragmentBondslistScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBondsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is then called.
   */
  @NonNull
  public static FragmentBondsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so the returned view is the layout root that
    // bind expects, with LayoutParams shaped by parent.
    View root = inflater.inflate(R.layout.fragment_bonds_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBondsListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // With only one lookup, a failure always reports fragment_bondslist_scroll.
    missingId: {
      id = R.id.fragment_bondslist_scroll;
      PullToRefreshScrollView fragmentBondslistScroll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBondslistScroll == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds, so a wrong root type
      // surfaces as ClassCastException here.
      return new FragmentBondsListLayoutBinding((LinearLayout) rootView, fragmentBondslistScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
