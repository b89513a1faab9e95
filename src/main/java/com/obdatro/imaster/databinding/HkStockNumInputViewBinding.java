/*
 * Binds the hk_stock_num_input_view layout, whose RelativeLayout root holds three LinearLayouts, a
 * StockAmountEditText and three TextViews, all required. inflate creates the tree and passes it to
 * bind. bind finds the seven children by ID in a fixed order, then returns a binding holding them
 * and the root, or throws naming the first absent ID. Nothing in a binding changes after
 * construction.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.StockAmountEditText;

public final class HkStockNumInputViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addLayout;

  /**
   * Of the project's StockAmountEditText class; bind casts the found view to it, so a view of
   * another class under et_stock_num throws ClassCastException.
   */
  @NonNull
  public final StockAmountEditText etStockNum;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout subLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private; bind is the only caller, and only after all seven lookups have succeeded.
   */
  private HkStockNumInputViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addLayout, @NonNull StockAmountEditText etStockNum,
      @NonNull LinearLayout inputLayout, @NonNull LinearLayout subLayout, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.etStockNum = etStockNum;
    this.inputLayout = inputLayout;
    this.subLayout = subLayout;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTotal = tvTotal;
  }

  /**
   * Narrowed to RelativeLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HkStockNumInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static HkStockNumInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.hk_stock_num_input_view, parent, false);
    if (attachToParent) {
      // Because this runs before bind, a bind failure leaves the unbound root inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HkStockNumInputViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first sets id, so after a break id holds the failing ID; with both add_layout
    // and tv_total missing, add_layout is reported because it is looked up first.
    missingId: {
      id = R.id.add_layout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.et_stock_num;
      StockAmountEditText etStockNum = ViewBindings.findChildViewById(rootView, id);
      if (etStockNum == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.sub_layout;
      LinearLayout subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new HkStockNumInputViewBinding((RelativeLayout) rootView, addLayout, etStockNum,
          inputLayout, subLayout, tvLeft, tvRight, tvTotal);
    }
    // The full resource name, not the numeric ID, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
