/*
 * Binds the simple finance table layout: a LinearLayout root holding a list body and two text
 * views. inflate creates the view tree and hands it to bind. bind checks all three required
 * children and either builds an instance with every field set or throws, naming the first missing
 * ID.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class SimpleFinanceTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvTableBody;

  @NonNull
  public final TextView tvSimpleTableTitle;

  @NonNull
  public final TextView tvTableKind;

  private SimpleFinanceTableBinding(@NonNull LinearLayout rootView, @NonNull ListView lvTableBody,
      @NonNull TextView tvSimpleTableTitle, @NonNull TextView tvTableKind) {
    this.rootView = rootView;
    this.lvTableBody = lvTableBody;
    this.tvSimpleTableTitle = tvSimpleTableTitle;
    this.tvTableKind = tvTableKind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleFinanceTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for LayoutParams during inflation. When attachToParent is true, the
   * root is added afterwards, so the parent must then be non-null.
   */
  @NonNull
  public static SimpleFinanceTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_finance_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleFinanceTableBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies the child that was absent.
    // For example, it is R.id.tv_tableKind if only that view is missing.
    int id;
    missingId: {
      id = R.id.lv_tableBody;
      ListView lvTableBody = ViewBindings.findChildViewById(rootView, id);
      if (lvTableBody == null) {
        break missingId;
      }

      id = R.id.tv_simpleTableTitle;
      TextView tvSimpleTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleTableTitle == null) {
        break missingId;
      }

      id = R.id.tv_tableKind;
      TextView tvTableKind = ViewBindings.findChildViewById(rootView, id);
      if (tvTableKind == null) {
        break missingId;
      }

      // Runs only if all three lookups succeed. The cast throws ClassCastException if the supplied
      // root is not a LinearLayout.
      return new SimpleFinanceTableBinding((LinearLayout) rootView, lvTableBody, tvSimpleTableTitle,
          tvTableKind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
