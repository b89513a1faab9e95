/*
 * Binds the hx_wt_transaction_table_first_cell_elder layout, a constraint root with an icon and
 * two font-fit text columns, to a holder with typed fields. The inflate overloads create the view
 * tree and hand its root to bind. bind resolves iv_icon, tv_col1 and tv_col2 in that order and
 * builds the holder only when all three are found. If any is missing, it throws a
 * NullPointerException that names the first one absent, so holders in use always have non-null
 * fields.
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
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionTableFirstCellElderBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivIcon;

  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  private HxWtTransactionTableFirstCellElderBinding(@NonNull HXUIConstraintLayout rootView,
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
  public static HxWtTransactionTableFirstCellElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must set layout params or add the
    // view itself if it needs to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionTableFirstCellElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's LayoutParams, and the inflater is told not to
    // attach. The explicit addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_transaction_table_first_cell_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionTableFirstCellElderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups go icon, first column, second column; id is reassigned before each one so the error
    // path can name whichever failed.
    missingId: {
      id = R.id.iv_icon;
      HXUIImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_col1;
      HXUIFontFitTextView tvCol1 = ViewBindings.findChildViewById(rootView, id);
      // Reached only once the icon is found. A null here means the layout lacks tv_col1, and the
      // break carries that id out of the block.
      if (tvCol1 == null) {
        break missingId;
      }

      id = R.id.tv_col2;
      HXUIFontFitTextView tvCol2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCol2 == null) {
        break missingId;
      }

      // The root is cast to HXUIConstraintLayout, and a root of any other type throws
      // ClassCastException.
      return new HxWtTransactionTableFirstCellElderBinding((HXUIConstraintLayout) rootView, ivIcon,
          tvCol1, tvCol2);
    }
    // For a layout that has iv_icon and tv_col1 but no tv_col2, this resolves to
    // package:id/tv_col2 and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
