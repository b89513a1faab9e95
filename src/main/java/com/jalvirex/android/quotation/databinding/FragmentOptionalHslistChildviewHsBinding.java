/*
 * Binds the fragment_optional_hslist_childview_hs layout, whose FrameLayout root holds a child
 * FrameLayout carrying the id of the same name. bind finds that child beneath the root and throws,
 * naming the id, if it is absent.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FragmentOptionalHslistChildviewHsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentOptionalHslistChildviewHs;

  private FragmentOptionalHslistChildviewHsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentOptionalHslistChildviewHs) {
    this.rootView = rootView;
    this.fragmentOptionalHslistChildviewHs = fragmentOptionalHslistChildviewHs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionalHslistChildviewHsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionalHslistChildviewHsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent, which bind needs in
    // order to cast it to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_optional_hslist_childview_hs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionalHslistChildviewHsBinding bind(@NonNull View rootView) {
    int id = R.id.fragment_optional_hslist_childview_hs;
    // The lookup skips rootView itself, so the id must sit on a descendant; if it were only on the
    // root, bind would throw.
    FrameLayout fragmentOptionalHslistChildviewHs = ViewBindings.findChildViewById(rootView, id);
    if (fragmentOptionalHslistChildviewHs == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Root and field are distinct views here: the root is cast from the argument, while the field
    // came from the lookup.
    return new FragmentOptionalHslistChildviewHsBinding((FrameLayout) rootView,
        fragmentOptionalHslistChildviewHs);
  }
}
