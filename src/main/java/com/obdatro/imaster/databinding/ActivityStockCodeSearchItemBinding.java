/*
 * Binds the activity_stock_code_search_item layout: two TextViews, three ImageViews and a
 * FrameLayout under a LinearLayout root. Callers either build the tree through inflate or wrap an
 * existing one through bind. bind finds all six children by id in declaration order and throws a
 * NullPointerException with the resource name of the first id not found.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class ActivityStockCodeSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView ivSearchStockType;

  /**
   * bind casts this view to FrameLayout, so the element with id ll_rights_layout must be a
   * FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout llRightsLayout;

  @NonNull
  public final TextView name;

  /**
   * searchAdd and searchUnadd are separate views with their own ids; bind fails if either is
   * missing.
   */
  @NonNull
  public final ImageView searchAdd;

  @NonNull
  public final ImageView searchUnadd;

  private ActivityStockCodeSearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
      @NonNull ImageView ivSearchStockType, @NonNull FrameLayout llRightsLayout,
      @NonNull TextView name, @NonNull ImageView searchAdd, @NonNull ImageView searchUnadd) {
    this.rootView = rootView;
    this.code = code;
    this.ivSearchStockType = ivSearchStockType;
    this.llRightsLayout = llRightsLayout;
    this.name = name;
    this.searchAdd = searchAdd;
    this.searchUnadd = searchUnadd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockCodeSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps none of its layout_ attributes as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockCodeSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToRoot false lets the root take layout params from that parent
    // without being added to it. addView below does the attaching only on request.
    View root = inflater.inflate(R.layout.activity_stock_code_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockCodeSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this labeled block to the shared error path after it, with
    // id already set to the missing view.
    missingId: {
      id = R.id.code;
      TextView code = (TextView) rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.iv_search_stock_type;
      ImageView ivSearchStockType = (ImageView) rootView.findViewById(id);
      if (ivSearchStockType == null) {
        break missingId;
      }

      id = R.id.ll_rights_layout;
      FrameLayout llRightsLayout = (FrameLayout) rootView.findViewById(id);
      if (llRightsLayout == null) {
        break missingId;
      }

      // For example, if code, iv_search_stock_type and ll_rights_layout resolve but name does not,
      // id stays R.id.name and the exception names it.
      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.search_add;
      ImageView searchAdd = (ImageView) rootView.findViewById(id);
      if (searchAdd == null) {
        break missingId;
      }

      id = R.id.search_unadd;
      ImageView searchUnadd = (ImageView) rootView.findViewById(id);
      if (searchUnadd == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six children
      // have been found.
      return new ActivityStockCodeSearchItemBinding((LinearLayout) rootView, code, ivSearchStockType,
          llRightsLayout, name, searchAdd, searchUnadd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
