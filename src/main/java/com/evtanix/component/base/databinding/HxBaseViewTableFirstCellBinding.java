/*
 * Binds a first-column cell layout: a constraint layout root holding an icon image and two
 * font-fitting text views. Both inflate overloads build the layout from its resource and end in
 * bind. bind checks iv_icon, tv_col1 and tv_col2 in that order. It builds the holder only when all
 * three are found; otherwise it throws a NullPointerException naming the first one missing.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class HxBaseViewTableFirstCellBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivIcon;

  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  /**
   * Private, so every instance has come through bind with all three child views found.
   */
  private HxBaseViewTableFirstCellBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivIcon, @NonNull HXUIFontFitTextView tvCol1,
      @NonNull HXUIFontFitTextView tvCol2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCol1 = tvCol1;
    this.tvCol2 = tvCol2;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewTableFirstCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers passing true for attachToParent must also pass a non-null parent, since addView is
   * called on it directly.
   */
  @NonNull
  public static HxBaseViewTableFirstCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is returned and bound; a non-null
    // parent still provides its layout params, and the attach happens below.
    View root = inflater.inflate(R.layout.hx_base_view_table_first_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTableFirstCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first null lookup leaves the block. For example, if iv_icon and tv_col1 exist but
    // tv_col2 does not, id holds tv_col2 and that name goes into the message.
    missingId: {
      id = R.id.iv_icon;
      HXUIImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_col1;
      HXUIFontFitTextView tvCol1 = rootView.findViewById(id);
      if (tvCol1 == null) {
        break missingId;
      }

      id = R.id.tv_col2;
      HXUIFontFitTextView tvCol2 = rootView.findViewById(id);
      if (tvCol2 == null) {
        break missingId;
      }

      // If the root is not an HXUIConstraintLayout, this cast throws ClassCastException even
      // though every child was found.
      return new HxBaseViewTableFirstCellBinding((HXUIConstraintLayout) rootView, ivIcon, tvCol1,
          tvCol2);
    }
    // Resolves the id of the missing view to its resource name for a readable exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
