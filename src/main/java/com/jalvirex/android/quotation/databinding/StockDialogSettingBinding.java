/*
 * Binds a LinearLayout-rooted layout to a ToggleButton from the com.obdatro.imaster toggle package
 * and three TextViews. inflate creates the layout and gives its root to bind, which resolves the
 * four children by id. On the first missing child, bind throws a NullPointerException naming it.
 * The returned object exposes the views as public final fields and adds no behaviour.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.detail.vertical.view.toggle.ToggleButton;
import com.jalvirex.android.quotation.R;

public final class StockDialogSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton togCostLine;

  @NonNull
  public final TextView tvComplexAfterRight;

  @NonNull
  public final TextView tvComplexBeforeRight;

  @NonNull
  public final TextView tvExRight;

  private StockDialogSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton togCostLine, @NonNull TextView tvComplexAfterRight,
      @NonNull TextView tvComplexBeforeRight, @NonNull TextView tvExRight) {
    this.rootView = rootView;
    this.togCostLine = togCostLine;
    this.tvComplexAfterRight = tvComplexAfterRight;
    this.tvComplexBeforeRight = tvComplexBeforeRight;
    this.tvExRight = tvExRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the root that bind casts; a true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.stock_dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDialogSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The generic lookup is assigned straight to ToggleButton, so a view with this id of another
      // type throws ClassCastException rather than counting as missing.
      id = R.id.tog_cost_line;
      ToggleButton togCostLine = ViewBindings.findChildViewById(rootView, id);
      if (togCostLine == null) {
        break missingId;
      }

      // After tog_cost_line, the lookups run tv_complex_after_right, tv_complex_before_right,
      // tv_ex_right; each id is stored first, so a break reports the right one.
      id = R.id.tv_complex_after_right;
      TextView tvComplexAfterRight = ViewBindings.findChildViewById(rootView, id);
      if (tvComplexAfterRight == null) {
        break missingId;
      }

      id = R.id.tv_complex_before_right;
      TextView tvComplexBeforeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvComplexBeforeRight == null) {
        break missingId;
      }

      id = R.id.tv_ex_right;
      TextView tvExRight = ViewBindings.findChildViewById(rootView, id);
      if (tvExRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new StockDialogSettingBinding((LinearLayout) rootView, togCostLine,
          tvComplexAfterRight, tvComplexBeforeRight, tvExRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
