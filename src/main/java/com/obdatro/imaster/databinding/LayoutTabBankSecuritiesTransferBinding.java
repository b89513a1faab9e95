/*
 * Binds layout_tab_bank_securities_transfer to typed final fields. Under a ConstraintLayout root
 * it holds two mirrored groups, one per transfer direction, each made of a ConstraintLayout, an
 * indicator View and a TextView. The inflate overloads inflate the layout and delegate to bind.
 * bind looks up all six IDs in declaration order and stops at the first that is absent, throwing
 * with its resource name. On success it builds the binding through the private constructor, so
 * none of the six fields is null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class LayoutTabBankSecuritiesTransferBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested container, distinct from the root; bind exposes the container only and does not look
   * up its other children.
   */
  @NonNull
  public final ConstraintLayout clBankToSecurities;

  @NonNull
  public final ConstraintLayout clSecuritiesToBank;

  /**
   * Held as plain View, so only View methods are available without a cast; the same holds for its
   * mirrored field below.
   */
  @NonNull
  public final View indicatorBankToSecurities;

  @NonNull
  public final View indicatorSecuritiesToBank;

  @NonNull
  public final TextView tvBankToSecurities;

  @NonNull
  public final TextView tvSecuritiesToBank;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private LayoutTabBankSecuritiesTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBankToSecurities,
      @NonNull ConstraintLayout clSecuritiesToBank,
      @NonNull View indicatorBankToSecurities,
      @NonNull View indicatorSecuritiesToBank,
      @NonNull TextView tvBankToSecurities,
      @NonNull TextView tvSecuritiesToBank) {
    this.rootView = rootView;
    this.clBankToSecurities = clBankToSecurities;
    this.clSecuritiesToBank = clSecuritiesToBank;
    this.indicatorBankToSecurities = indicatorBankToSecurities;
    this.indicatorSecuritiesToBank = indicatorSecuritiesToBank;
    this.tvBankToSecurities = tvBankToSecurities;
    this.tvSecuritiesToBank = tvSecuritiesToBank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBankSecuritiesTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBankSecuritiesTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while parent supplies layout params; attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tab_bank_securities_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBankSecuritiesTransferBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run container, container, indicator, indicator, text, text. For example, if
    // indicator_securities_to_bank is missing, id is left at that ID, both text lookups are
    // skipped, and the message names the indicator.
    missingId: {
      id = R.id.cl_bank_to_securities;
      // findChildViewById is generic, so ConstraintLayout is checked only by the cast on
      // assignment; a view with this ID of another type throws ClassCastException here.
      ConstraintLayout clBankToSecurities = ViewBindings.findChildViewById(rootView, id);
      if (clBankToSecurities == null) {
        break missingId;
      }

      id = R.id.cl_securities_to_bank;
      ConstraintLayout clSecuritiesToBank = ViewBindings.findChildViewById(rootView, id);
      if (clSecuritiesToBank == null) {
        break missingId;
      }

      id = R.id.indicator_bank_to_securities;
      View indicatorBankToSecurities = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBankToSecurities == null) {
        break missingId;
      }

      id = R.id.indicator_securities_to_bank;
      View indicatorSecuritiesToBank = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSecuritiesToBank == null) {
        break missingId;
      }

      id = R.id.tv_bank_to_securities;
      TextView tvBankToSecurities = ViewBindings.findChildViewById(rootView, id);
      if (tvBankToSecurities == null) {
        break missingId;
      }

      id = R.id.tv_securities_to_bank;
      TextView tvSecuritiesToBank = ViewBindings.findChildViewById(rootView, id);
      if (tvSecuritiesToBank == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException after
      // all lookups pass.
      return new LayoutTabBankSecuritiesTransferBinding((ConstraintLayout) rootView,
          clBankToSecurities, clSecuritiesToBank, indicatorBankToSecurities,
          indicatorSecuritiesToBank, tvBankToSecurities, tvSecuritiesToBank);
    }
    // Only reached via break; turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
