/*
 * Wraps the fm_l2_detail_more_price layout in a holder with seven child views under a LinearLayout
 * root: two ImageViews, four LinearLayouts and a ListView. Both inflate overloads end in bind.
 * bind looks up the children one by one in a fixed order, keeping the current id in a local. The
 * first lookup that returns null leaves the labelled block, and its id becomes the exception
 * message. So a returned holder has every view non-null, and a broken layout reports exactly one
 * missing id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FmL2DetailMorePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconAmount;

  @NonNull
  public final ImageView iconPrice;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutListTitle;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final ListView listMorePrice;

  /**
   * Private, so only bind creates instances, and only once all seven lookups have succeeded.
   */
  private FmL2DetailMorePriceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconAmount, @NonNull ImageView iconPrice,
      @NonNull LinearLayout layoutAmount, @NonNull LinearLayout layoutListTitle,
      @NonNull LinearLayout layoutPrice, @NonNull LinearLayout layoutTip,
      @NonNull ListView listMorePrice) {
    this.rootView = rootView;
    this.iconAmount = iconAmount;
    this.iconPrice = iconPrice;
    this.layoutAmount = layoutAmount;
    this.layoutListTitle = layoutListTitle;
    this.layoutPrice = layoutPrice;
    this.layoutTip = layoutTip;
    this.listMorePrice = listMorePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2DetailMorePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling this with no parent means the root's layout_ attributes do not become LayoutParams.
    // Whoever adds the root must supply params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2DetailMorePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params, and then adds the view
    // manually when attachToParent is true. A null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fm_l2_detail_more_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2DetailMorePriceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The lookups run in the order written: icon_amount, icon_price, layout_amount,
    // layout_list_title, layout_price, layout_tip, list_more_price. If layout_price and
    // list_more_price are both gone, id is R.id.layout_price at the break, so only layout_price is
    // named. Reordering the steps changes which missing view gets reported.
    missingId: {
      id = R.id.icon_amount;
      ImageView iconAmount = ViewBindings.findChildViewById(rootView, id);
      if (iconAmount == null) {
        break missingId;
      }

      id = R.id.icon_price;
      ImageView iconPrice = ViewBindings.findChildViewById(rootView, id);
      if (iconPrice == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layout_list_title;
      LinearLayout layoutListTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutListTitle == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.list_more_price;
      ListView listMorePrice = ViewBindings.findChildViewById(rootView, id);
      if (listMorePrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
      return new FmL2DetailMorePriceBinding((LinearLayout) rootView, iconAmount, iconPrice,
          layoutAmount, layoutListTitle, layoutPrice, layoutTip, listMorePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
