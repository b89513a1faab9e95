/*
 * Gives typed access to the base_fragment_image_selector layout, whose root view is itself a
 * RecyclerView. Both inflate overloads hand the new view to bind, which checks it for null, casts
 * it, and stores that one object as both the root and the recycler field.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class BaseFragmentImageSelectorBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  private BaseFragmentImageSelectorBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentImageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentImageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_fragment_image_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentImageSelectorBinding bind(@NonNull View rootView) {
    // This check is needed because casting a null succeeds and yields null, so without it the
    // binding would be built with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child to look up because the recycler is the root. A root of any other
    // type throws ClassCastException here.
    RecyclerView recycler = (RecyclerView) rootView;

    return new BaseFragmentImageSelectorBinding((RecyclerView) rootView, recycler);
  }
}
