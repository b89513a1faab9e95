/*
 * Binds the layout hx_wt_margin_page_wt_margin_colllateralroll_withdrawal, whose root is a
 * ConstraintLayout, and exposes its queryView and tbTitleBar children. inflate hands the inflated
 * tree to bind, which finds query_view and then tb_title_bar. bind constructs the object only when
 * both exist; a missing one ends in a NullPointerException that names it.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar;
import com.evtanix.plat.android.R;

public final class HxWtMarginPageWtMarginColllateralrollWithdrawalBinding implements ViewBinding {
  /**
   * Typed as a plain ConstraintLayout, so the cast in bind accepts that class or any subclass of
   * it as the layout's outer element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUITitleBar tbTitleBar;

  private HxWtMarginPageWtMarginColllateralrollWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXBaseQueryView queryView, @NonNull HXUITitleBar tbTitleBar) {
    this.rootView = rootView;
    this.queryView = queryView;
    this.tbTitleBar = tbTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtMarginPageWtMarginColllateralrollWithdrawalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a root with no parent layout params and no parent; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginPageWtMarginColllateralrollWithdrawalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the root take layout params that suit parent without
    // being added to it; the branch below adds it only when asked.
    View root = inflater.inflate(R.layout.hx_wt_margin_page_wt_margin_colllateralroll_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginPageWtMarginColllateralrollWithdrawalBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so a failure can report which view was absent.
    int id;
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.tb_title_bar;
      HXUITitleBar tbTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tbTitleBar == null) {
        break missingId;
      }

      // Both children are non-null here; the cast throws ClassCastException if the outer element
      // is not a ConstraintLayout.
      return new HxWtMarginPageWtMarginColllateralrollWithdrawalBinding((ConstraintLayout) rootView,
          queryView, tbTitleBar);
    }
    // If query_view is missing, tb_title_bar is never looked up, and only query_view appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
