/*
 * Binds the four required children of the page_wt_bondconversionresale_item_view_bond_type layout,
 * whose root is a HXUIConstraintLayout, to final fields. The inflate overloads build the tree and
 * pass it to bind. Bind looks up each child, casts it and calls the private constructor, or throws
 * a NullPointerException naming the first missing id.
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

public final class PageWtBondconversionresaleItemViewBondTypeBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final Guideline glEndMargin;

  @NonNull
  public final Guideline glStartMargin;

  @NonNull
  public final HXUIImageView ivSelect;

  @NonNull
  public final HXUITextView tvTypeText;

  /**
   * Only bind calls this, after all four lookups succeeded, so every field is non-null.
   */
  private PageWtBondconversionresaleItemViewBondTypeBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull Guideline glEndMargin, @NonNull Guideline glStartMargin,
      @NonNull HXUIImageView ivSelect, @NonNull HXUITextView tvTypeText) {
    this.rootView = rootView;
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
  public static PageWtBondconversionresaleItemViewBondTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondconversionresaleItemViewBondTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root, which bind
    // expects. Attaching, if asked for, happens separately via addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.page_wt_bondconversionresale_item_view_bond_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondconversionresaleItemViewBondTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gl_end_margin;
      Guideline glEndMargin = (Guideline) rootView.findViewById(id);
      if (glEndMargin == null) {
        break missingId;
      }

      id = R.id.gl_start_margin;
      Guideline glStartMargin = (Guideline) rootView.findViewById(id);
      if (glStartMargin == null) {
        break missingId;
      }

      id = R.id.iv_select;
      HXUIImageView ivSelect = (HXUIImageView) rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_type_text;
      HXUITextView tvTypeText = (HXUITextView) rootView.findViewById(id);
      if (tvTypeText == null) {
        break missingId;
      }

      // A root that is not a HXUIConstraintLayout fails this cast with ClassCastException even
      // when all children were found.
      return new PageWtBondconversionresaleItemViewBondTypeBinding((HXUIConstraintLayout) rootView,
          glEndMargin, glStartMargin, ivSelect, tvTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
