/*
 * Wraps the hx_wt_transaction_stockholder_title layout in a holder with typed references to its
 * root and its two text views. inflate builds the view tree and passes the root to bind, which
 * finds tv_title and tv_title_second under it and stores them with the root in final fields. Code
 * that already has an inflated view can call bind directly. Binding stops with a
 * NullPointerException that names the first child it could not find.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionStockholderTitleBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView tvTitle;

  @NonNull
  public final HXUITextView tvTitleSecond;

  private HxWtTransactionStockholderTitleBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView tvTitle, @NonNull HXUITextView tvTitleSecond) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTitleSecond = tvTitleSecond;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionStockholderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionStockholderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams that suit it, and the
    // third argument is always false. Attaching is done on the next lines instead. When
    // attachToParent is true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.hx_wt_transaction_stockholder_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionStockholderTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup writes id before it searches, so a break leaves id holding the id that could not
    // be found.
    missingId: {
      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_second;
      HXUITextView tvTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an HXUIConstraintLayout.
      return new HxWtTransactionStockholderTitleBinding((HXUIConstraintLayout) rootView, tvTitle,
          tvTitleSecond);
    }
    // If tv_title is found but tv_title_second is not, id still holds tv_title_second, so the
    // message names it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
