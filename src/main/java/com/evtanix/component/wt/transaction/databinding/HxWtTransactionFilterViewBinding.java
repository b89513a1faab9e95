/*
 * Binds the filter bar layout, which holds three text views named as month buttons, an arrow
 * image, a LinearLayout and a filter name text under a constraint-layout root. inflate builds the
 * tree and passes it to bind, which must find all six children before it builds the holder.
 * Callers then reach each child through the public fields.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionFilterViewBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * Typed as a text view, not a button class, so only text view methods are available through it.
   */
  @NonNull
  public final HXUITextView btnCurrMonth;

  @NonNull
  public final HXUITextView btnLastMonth;

  @NonNull
  public final HXUITextView btnPreThreeMonth;

  @NonNull
  public final HXUIImageView ivArrow;

  /**
   * The assignment in bind throws ClassCastException if the view with this id is not a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final HXUITextView tvFilterName;

  private HxWtTransactionFilterViewBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView btnCurrMonth, @NonNull HXUITextView btnLastMonth,
      @NonNull HXUITextView btnPreThreeMonth, @NonNull HXUIImageView ivArrow,
      @NonNull LinearLayout llFilter, @NonNull HXUITextView tvFilterName) {
    this.rootView = rootView;
    this.btnCurrMonth = btnCurrMonth;
    this.btnLastMonth = btnLastMonth;
    this.btnPreThreeMonth = btnPreThreeMonth;
    this.ivArrow = ivArrow;
    this.llFilter = llFilter;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Each call inflates a new tree, so two calls give two independent bindings.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_transaction_filter_view, parent, false);
    // The attach happens before bind, so if a child is absent the inflated root is already added
    // to parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionFilterViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is the three month text views, then the arrow, the LinearLayout and the name
    // text; id tracks the view being searched so the error path knows which one failed.
    missingId: {
      id = R.id.btn_curr_month;
      HXUITextView btnCurrMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrMonth == null) {
        break missingId;
      }

      id = R.id.btn_last_month;
      HXUITextView btnLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnLastMonth == null) {
        break missingId;
      }

      id = R.id.btn_pre_three_month;
      HXUITextView btnPreThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPreThreeMonth == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      HXUIImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      HXUITextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; this is the only exit that returns a binding.
      return new HxWtTransactionFilterViewBinding((HXUIConstraintLayout) rootView, btnCurrMonth,
          btnLastMonth, btnPreThreeMonth, ivArrow, llFilter, tvFilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause; it surfaces when the layout and this class
    // disagree about ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
