/*
 * Binds the bonds-type item layout to typed fields. The layout is a constraint layout that holds
 * two guidelines, a selection image and a type label, and its root also serves as clStockType.
 * inflate() inflates the layout unattached, optionally adds it to the parent, and hands the root
 * to bind(). bind() looks up each required child by id and throws if any of them is absent.
 */
package com.evtanix.component.wt.bondconversionresale.databinding;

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

public final class PageWtBondconversionresaleBondsTypeBinding implements ViewBinding {
  @NonNull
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
  public static PageWtBondconversionresaleBondsTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondconversionresaleBondsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_bondconversionresale_bonds_type, parent, false);
    // parent must be non-null when attachToParent is true. Because inflation above never attaches,
    // addView is the only step that attaches the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondconversionresaleBondsTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of the labeled block
    // leaves the id of the first missing view for the error message. For example, if
    // gl_start_margin is absent, glEndMargin is found, id becomes R.id.gl_start_margin, and the
    // exception names that resource.
    missingId: {
      // The root is cast without a null check, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      HXUIConstraintLayout clStockType = (HXUIConstraintLayout) rootView;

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

      return new PageWtBondconversionresaleBondsTypeBinding((HXUIConstraintLayout) rootView,
          clStockType, glEndMargin, glStartMargin, ivSelect, tvTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
