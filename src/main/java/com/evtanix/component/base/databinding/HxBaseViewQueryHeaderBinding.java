/*
 * Keeps typed references to a header layout's root and its three required children, an image view
 * and two linear layouts, so callers do not have to look them up again. The two inflate overloads
 * build the layout from its resource and pass the root to bind. bind finds each child under that
 * root and builds the holder only when every child is present. The constructor is private, so
 * every instance comes from bind, and all fields are final and set once.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class HxBaseViewQueryHeaderBinding implements ViewBinding {
  /**
   * The root is cast to this relative layout type in bind, so getRoot returns it typed without a
   * further cast.
   */
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIImageView ivMoreIndicator;

  @NonNull
  public final HXUILinearLayout llColumnContainer;

  @NonNull
  public final HXUILinearLayout llFixColumnContainer;

  /**
   * Private, so the only way to get an instance is through bind and its checks for missing
   * children.
   */
  private HxBaseViewQueryHeaderBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIImageView ivMoreIndicator, @NonNull HXUILinearLayout llColumnContainer,
      @NonNull HXUILinearLayout llFixColumnContainer) {
    this.rootView = rootView;
    this.ivMoreIndicator = ivMoreIndicator;
    this.llColumnContainer = llColumnContainer;
    this.llFixColumnContainer = llFixColumnContainer;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewQueryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static HxBaseViewQueryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a non-null parent while attaching false still lets that parent supply layout params
    // for the root; the attach is done by hand below, so the inflated view, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.hx_base_view_query_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewQueryHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in field order. For example, if iv_more_indicator is found but
    // ll_column_container is not, id still holds ll_column_container when the break runs, so the
    // exception names that view.
    missingId: {
      id = R.id.iv_more_indicator;
      HXUIImageView ivMoreIndicator = rootView.findViewById(id);
      if (ivMoreIndicator == null) {
        break missingId;
      }

      id = R.id.ll_column_container;
      HXUILinearLayout llColumnContainer = rootView.findViewById(id);
      if (llColumnContainer == null) {
        break missingId;
      }

      id = R.id.ll_fix_column_container;
      HXUILinearLayout llFixColumnContainer = rootView.findViewById(id);
      if (llFixColumnContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an HXUIRelativeLayout, even when all
      // three children were found.
      return new HxBaseViewQueryHeaderBinding((HXUIRelativeLayout) rootView, ivMoreIndicator,
          llColumnContainer, llFixColumnContainer);
    }
    // The resource name turns the numeric id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
