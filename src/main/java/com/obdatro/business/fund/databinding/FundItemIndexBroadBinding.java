/*
 * Wraps an inflated layout with a LinearLayout root and holds typed references to its two text
 * views, so callers use fields instead of searching by ID. Both inflate methods build the view
 * tree and pass its root to bind. bind finds each view once, in a fixed order, and throws at the
 * first one that is absent.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

import me.grantland.widget.AutofitTextView;

public final class FundItemIndexBroadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final AutofitTextView tvName;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument.
   */
  private FundItemIndexBroadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCode,
      @NonNull AutofitTextView tvName) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemIndexBroadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemIndexBroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root gets layout params from it. Attaching in this
    // call would make inflate return the parent instead of the layout root, and bind needs the
    // root. Because addView is then called on parent, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_item_index_broad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemIndexBroadBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutofitTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException instead of the
      // missing-view exception below.
      return new FundItemIndexBroadBinding((LinearLayout) rootView, tvCode, tvName);
    }
    // After a break, id still holds the failed lookup. For example, if tv_code is found but
    // tv_name is absent, the message names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
