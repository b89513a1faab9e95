/*
 * Binds the win_fund_list_item layout: tvFundCode and tvFundName reference its two text views, and
 * getRoot returns the LinearLayout root. A binding comes only from inflate, which always ends in
 * bind, or from bind on an existing view. The constructor is private, so every instance has passed
 * the lookups in bind.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class WinFundListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFundCode;

  @NonNull
  public final TextView tvFundName;

  private WinFundListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFundCode,
      @NonNull TextView tvFundName) {
    this.rootView = rootView;
    this.tvFundCode = tvFundCode;
    this.tvFundName = tvFundName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WinFundListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinFundListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.win_fund_list_item, parent, false);
    // Adding happens after inflating rather than inside inflate; with attachToParent true and a
    // null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinFundListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A null result breaks out of the labeled block, skipping the constructor and reaching the
    // throw with id still set to the failed lookup.
    missingId: {
      id = R.id.tv_fund_code;
      TextView tvFundCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFundCode == null) {
        break missingId;
      }

      id = R.id.tv_fund_name;
      TextView tvFundName = ViewBindings.findChildViewById(rootView, id);
      if (tvFundName == null) {
        break missingId;
      }

      return new WinFundListItemBinding((LinearLayout) rootView, tvFundCode, tvFundName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
