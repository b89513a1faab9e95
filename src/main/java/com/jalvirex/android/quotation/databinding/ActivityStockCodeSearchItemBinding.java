/*
 * Binds the search-result row layout R.layout.activity_stock_code_search_item, holding its
 * LinearLayout root and six child views as final typed fields. inflate builds the view tree and
 * passes it to bind, which looks up each required id in order. bind constructs the binding only
 * when all six are present; otherwise it throws a NullPointerException naming the first missing
 * resource. The root's own id is not checked, but the root must be a LinearLayout for the cast to
 * succeed.
 */
package com.jalvirex.android.quotation.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ActivityStockCodeSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView ivSearchStockType;

  @NonNull
  public final FrameLayout llRightsLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView searchAdd;

  @NonNull
  public final ImageView searchUnadd;

  /**
   * Private, so only bind creates instances, and only after it has found every view.
   */
  private ActivityStockCodeSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView code, @NonNull ImageView ivSearchStockType,
      @NonNull FrameLayout llRightsLayout, @NonNull TextView name, @NonNull ImageView searchAdd,
      @NonNull ImageView searchUnadd) {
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

  /**
   * Creates a detached row with no parent to supply layout parameters.
   */
  @NonNull
  public static ActivityStockCodeSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the row itself. When attachToParent is true, parent must be
   * non-null, and the row is added before bind validates it.
   */
  @NonNull
  public static ActivityStockCodeSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stock_code_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockCodeSearchItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the throw after the block can name it.
    int id;
    // A null lookup breaks here to the throw; for example, if code is found but
    // iv_search_stock_type is not, id holds R.id.iv_search_stock_type and the remaining four
    // lookups are skipped.
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.iv_search_stock_type;
      ImageView ivSearchStockType = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchStockType == null) {
        break missingId;
      }

      id = R.id.ll_rights_layout;
      FrameLayout llRightsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRightsLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.search_add;
      ImageView searchAdd = ViewBindings.findChildViewById(rootView, id);
      if (searchAdd == null) {
        break missingId;
      }

      id = R.id.search_unadd;
      ImageView searchUnadd = ViewBindings.findChildViewById(rootView, id);
      if (searchUnadd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after every lookup has succeeded.
      return new ActivityStockCodeSearchItemBinding((LinearLayout) rootView, code, ivSearchStockType,
          llRightsLayout, name, searchAdd, searchUnadd);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
