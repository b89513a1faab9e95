/*
 * Binds the code input layout, an HXUIEditText, a Guideline and an HXUITextView under an
 * HXUIConstraintLayout root, and exposes them as final fields. Every inflate goes through bind,
 * which finds each child once in a fixed order and throws a NullPointerException naming the first
 * missing id. Once bind has returned, every field is non-null, so later code can use the fields
 * without null checks.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxuiBondTradingCodeInputBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIEditText etStockCode;

  /**
   * A ConstraintLayout Guideline draws nothing; views constrained to it are positioned against it,
   * so changing its guide position shifts them.
   */
  @NonNull
  public final Guideline lineStockCodeCenterVertical;

  @NonNull
  public final HXUITextView tvStockName;

  private HxuiBondTradingCodeInputBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIEditText etStockCode, @NonNull Guideline lineStockCodeCenterVertical,
      @NonNull HXUITextView tvStockName) {
    this.rootView = rootView;
    this.etStockCode = etStockCode;
    this.lineStockCodeCenterVertical = lineStockCodeCenterVertical;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxuiBondTradingCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is passed and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxuiBondTradingCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false inside the inflater and addView runs only on request, so a true flag with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.hxui_bond_trading_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxuiBondTradingCodeInputBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      // Checked first: if et_stock_code is absent the error names it even when the other two are
      // missing too.
      id = R.id.et_stock_code;
      HXUIEditText etStockCode = ViewBindings.findChildViewById(rootView, id);
      if (etStockCode == null) {
        break missingId;
      }

      id = R.id.line_stock_code_center_vertical;
      Guideline lineStockCodeCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (lineStockCodeCenterVertical == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      // All three were found; the root cast ties this binder to a layout whose top view is an
      // HXUIConstraintLayout.
      return new HxuiBondTradingCodeInputBinding((HXUIConstraintLayout) rootView, etStockCode,
          lineStockCodeCenterVertical, tvStockName);
    }
    // id holds the id whose lookup just failed, since each break happens right after its
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
