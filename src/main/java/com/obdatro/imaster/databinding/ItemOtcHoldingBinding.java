/*
 * Binds the item_otc_holding layout, a LinearLayout root with five TextViews below it, to typed
 * fields so callers reach those views without their own lookups. Either inflate overload builds
 * the view tree from the layout and passes its root to bind. bind also works on a view inflated
 * elsewhere: it finds each child by ID and builds the instance only once all five are found. The
 * first child not found ends binding with a NullPointerException that names that child's resource.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemOtcHoldingBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; this is the view a caller attaches to a
   * parent or sets as screen content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOtcCode;

  @NonNull
  public final TextView tvOtcDesc;

  @NonNull
  public final TextView tvOtcName;

  @NonNull
  public final TextView tvOtcPrice;

  @NonNull
  public final TextView tvOtcRate;

  private ItemOtcHoldingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOtcCode,
      @NonNull TextView tvOtcDesc, @NonNull TextView tvOtcName, @NonNull TextView tvOtcPrice,
      @NonNull TextView tvOtcRate) {
    this.rootView = rootView;
    this.tvOtcCode = tvOtcCode;
    this.tvOtcDesc = tvOtcDesc;
    this.tvOtcName = tvOtcName;
    this.tvOtcPrice = tvOtcPrice;
    this.tvOtcRate = tvOtcRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtcHoldingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtcHoldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false so the parent only shapes the root's layout params.
    // Attaching is then done by hand, so the same root reaches bind either way. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_otc_holding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtcHoldingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ID is stored before each lookup, so when a break happens id still holds the child that
      // was missing.
      id = R.id.tv_otc_code;
      TextView tvOtcCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOtcCode == null) {
        break missingId;
      }

      id = R.id.tv_otc_desc;
      TextView tvOtcDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOtcDesc == null) {
        break missingId;
      }

      id = R.id.tv_otc_name;
      TextView tvOtcName = ViewBindings.findChildViewById(rootView, id);
      if (tvOtcName == null) {
        break missingId;
      }

      id = R.id.tv_otc_price;
      TextView tvOtcPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOtcPrice == null) {
        break missingId;
      }

      id = R.id.tv_otc_rate;
      TextView tvOtcRate = ViewBindings.findChildViewById(rootView, id);
      if (tvOtcRate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type fails here
      // with a ClassCastException.
      return new ItemOtcHoldingBinding((LinearLayout) rootView, tvOtcCode, tvOtcDesc, tvOtcName,
          tvOtcPrice, tvOtcRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
