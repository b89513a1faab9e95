/*
 * Binds an elder first-column cell layout: a constraint layout root with an icon image and two
 * font-fitting text views. inflate builds the views and passes the root to bind. bind looks up
 * iv_icon, tv_col1 and tv_col2 in that order and builds the holder only when all three are
 * present. The first missing id is reported in a NullPointerException.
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

public final class HxBaseViewTableFirstCellElderBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivIcon;

  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  /**
   * Private so that holders are made only by bind, after all three lookups succeed.
   */
  private HxBaseViewTableFirstCellElderBinding(@NonNull HXUIConstraintLayout rootView,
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
  public static HxBaseViewTableFirstCellElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent; addView is called on it without a check.
   */
  @NonNull
  public static HxBaseViewTableFirstCellElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root while still letting a given parent supply
    // layout params; the attach is done separately below.
    View root = inflater.inflate(R.layout.hx_base_view_table_first_cell_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTableFirstCellElderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null. For example, with iv_icon missing, the two text views are
    // never searched for, and iv_icon is the id named in the exception.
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

      // Throws ClassCastException if the root is not an HXUIConstraintLayout.
      return new HxBaseViewTableFirstCellElderBinding((HXUIConstraintLayout) rootView, ivIcon,
          tvCol1, tvCol2);
    }
    // Only on failure is the id turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
