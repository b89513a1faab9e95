/*
 * Binds the page_wt_bondconversionresale_item_view_bond_type layout, rooted at an
 * HXUIConstraintLayout, to four typed child fields. Both inflate methods end in bind, which looks
 * up the two guidelines, the image view and the text view by id. It throws on the first one
 * missing; otherwise the private constructor stores them once.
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

public final class PageWtBondconversionresaleItemViewBondTypeBinding implements ViewBinding {
  /**
   * Not found by id: bind casts the view it is given. A root of another class therefore fails with
   * a ClassCastException once all four lookups succeed.
   */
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

  private PageWtBondconversionresaleItemViewBondTypeBinding(
      @NonNull HXUIConstraintLayout rootView, @NonNull Guideline glEndMargin,
      @NonNull Guideline glStartMargin, @NonNull HXUIImageView ivSelect,
      @NonNull HXUITextView tvTypeText) {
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

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static PageWtBondconversionresaleItemViewBondTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's root rather than the
    // parent. A given parent only supplies LayoutParams, and the add happens before bind runs.
    View root = inflater.inflate(R.layout.page_wt_bondconversionresale_item_view_bond_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondconversionresaleItemViewBondTypeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each id is resolved inside rootView alone, so ids such as gl_end_margin can also appear in
    // other layouts of this package without the lookups clashing.
    missingId: {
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

      // The root comes from the cast, not from a lookup, and is stored as the value getRoot
      // returns.
      return new PageWtBondconversionresaleItemViewBondTypeBinding((HXUIConstraintLayout) rootView,
          glEndMargin, glStartMargin, ivSelect, tvTypeText);
    }
    // The failing id is converted to its resource name for the message. An id unknown to these
    // resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
