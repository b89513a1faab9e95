/*
 * Binds the page_wt_bondconversionresale_bonds_type layout, whose root constraint layout doubles
 * as clStockType alongside two guidelines, an image view and a text view. inflate creates the tree
 * without attaching it, optionally adds it to a parent, and then calls bind. bind resolves every
 * child before it builds the holder, and an incomplete layout raises a NullPointerException that
 * names the first absent id.
 */
package com.evtanix.component.wt.bondconversionresale.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/** A ViewBinding for the layout file. */
public final class PageWtBondconversionresaleBondsTypeBinding implements ViewBinding {
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIConstraintLayout clStockType;

  @NonNull
  public final Guideline glEndMargin;

  @NonNull
  public final Guideline glStartMargin;

  @NonNull
  public final HXUIImageView ivSelect;

  @NonNull
  public final HXUITextView tvTypeText;

  private PageWtBondconversionresaleBondsTypeBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIConstraintLayout clStockType, @NonNull Guideline glEndMargin,
      @NonNull Guideline glStartMargin, @NonNull HXUIImageView ivSelect,
      @NonNull HXUITextView tvTypeText) {
    this.rootView = rootView;
    this.clStockType = clStockType;
    this.glEndMargin = glEndMargin;
    this.glStartMargin = glStartMargin;
    this.ivSelect = ivSelect;
    this.tvTypeText = tvTypeText;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondconversionresaleBondsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondconversionresaleBondsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_bondconversionresale_bonds_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondconversionresaleBondsTypeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // clStockType is the root cast, not a lookup, so it can never be the missing view; a root of
      // another type throws ClassCastException before any lookup runs.
      HXUIConstraintLayout clStockType = (HXUIConstraintLayout) rootView;
      // Lookups run in a fixed order and stop at the first failure; for example, with both
      // guidelines present and iv_select absent, id is left at R.id.iv_select and the tv_type_text
      // lookup never runs.
      id = R.id.gl_end_margin;
      Guideline glEndMargin = rootView.findViewById(id);
      if (glEndMargin == null) {
        break missingId;
      }

      id = R.id.gl_start_margin;
      Guideline glStartMargin = rootView.findViewById(id);
      if (glStartMargin == null) {
        break missingId;
      }

      id = R.id.iv_select;
      HXUIImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_type_text;
      HXUITextView tvTypeText = rootView.findViewById(id);
      if (tvTypeText == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as clStockType.
      return new PageWtBondconversionresaleBondsTypeBinding((HXUIConstraintLayout) rootView,
          clStockType, glEndMargin, glStartMargin, ivSelect, tvTypeText);
    }
    // getResourceName turns the stored numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
