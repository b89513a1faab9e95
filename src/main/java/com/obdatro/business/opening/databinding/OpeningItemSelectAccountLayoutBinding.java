/*
 * Binds the opening_item_select_account_layout layout, a LinearLayout root with one ImageView and
 * two TextViews, to typed fields. inflate builds the tree, and bind finds account_select,
 * account_state and account_trdacct in that order. It throws a NullPointerException that names the
 * first id not found.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningItemSelectAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountSelect;

  @NonNull
  public final TextView accountState;

  @NonNull
  public final TextView accountTrdacct;

  private OpeningItemSelectAccountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountSelect, @NonNull TextView accountState,
      @NonNull TextView accountTrdacct) {
    this.rootView = rootView;
    this.accountSelect = accountSelect;
    this.accountState = accountState;
    this.accountTrdacct = accountTrdacct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningItemSelectAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningItemSelectAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens here rather than inside the inflater so that bind gets the layout's root.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.opening_item_select_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningItemSelectAccountLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is overwritten before each lookup, which lets the message below point at the
    // view that broke out. A layout without account_state reports that id once account_select is
    // found.
    missingId: {
      id = R.id.account_select;
      ImageView accountSelect = ViewBindings.findChildViewById(rootView, id);
      if (accountSelect == null) {
        break missingId;
      }

      id = R.id.account_state;
      TextView accountState = ViewBindings.findChildViewById(rootView, id);
      if (accountState == null) {
        break missingId;
      }

      id = R.id.account_trdacct;
      TextView accountTrdacct = ViewBindings.findChildViewById(rootView, id);
      if (accountTrdacct == null) {
        break missingId;
      }

      return new OpeningItemSelectAccountLayoutBinding((LinearLayout) rootView, accountSelect,
          accountState, accountTrdacct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
