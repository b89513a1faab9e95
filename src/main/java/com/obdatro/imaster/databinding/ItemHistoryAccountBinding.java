/*
 * Binds the item_history_account layout to a divider view, an ImageView and a TextView. inflate
 * creates the tree and defers to bind, which finds the three views by id and constructs the
 * binding only if none is missing.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;

public final class ItemHistoryAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so any view type under history_divider is accepted.
   */
  @NonNull
  public final View historyDivider;

  @NonNull
  public final ImageView ivDeleteAccount;

  @NonNull
  public final TextView tvLoginAccount;

  private ItemHistoryAccountBinding(@NonNull LinearLayout rootView,
      @NonNull View historyDivider, @NonNull ImageView ivDeleteAccount,
      @NonNull TextView tvLoginAccount) {
    this.rootView = rootView;
    this.historyDivider = historyDivider;
    this.ivDeleteAccount = ivDeleteAccount;
    this.tvLoginAccount = tvLoginAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.item_history_account, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryAccountBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.history_divider;
      // Unlike the two lookups after it, this one cannot fail on type, since every view is a View;
      // it returns null only when the id is absent.
      View historyDivider = ViewBindings.findChildViewById(rootView, id);
      if (historyDivider == null) {
        break missingId;
      }

      id = R.id.iv_delete_account;
      ImageView ivDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_login_account;
      TextView tvLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAccount == null) {
        break missingId;
      }

      return new ItemHistoryAccountBinding((LinearLayout) rootView, historyDivider, ivDeleteAccount,
          tvLoginAccount);
    }
    // For example, when history_divider is found but iv_delete_account is not, id names
    // iv_delete_account; the root cast above is never reached on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
