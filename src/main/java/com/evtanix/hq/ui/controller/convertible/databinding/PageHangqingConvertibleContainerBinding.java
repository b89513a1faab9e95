/*
 * Binds the convertible container page layout to a typed field for its RecyclerView. inflate loads
 * the layout without attaching it, optionally adds it to the given parent, and passes the root to
 * bind. bind finds the list by id and requires the root to be a ConstraintLayout.
 */
package com.evtanix.hq.ui.controller.convertible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class PageHangqingConvertibleContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRoot;

  private PageHangqingConvertibleContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRoot) {
    this.rootView = rootView;
    this.rvRoot = rvRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHangqingConvertibleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHangqingConvertibleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the layout root itself, which bind expects. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_hangqing_convertible_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHangqingConvertibleContainerBinding bind(@NonNull View rootView) {
    int id;
    // If the RecyclerView is absent, control breaks out of this block. The resource name for the
    // id is then used in the NullPointerException message.
    missingId: {
      id = R.id.rv_root;
      RecyclerView rvRoot = rootView.findViewById(id);
      if (rvRoot == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new PageHangqingConvertibleContainerBinding((ConstraintLayout) rootView, rvRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
