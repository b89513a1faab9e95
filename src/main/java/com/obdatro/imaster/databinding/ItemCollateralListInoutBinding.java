/*
 * Gives typed access to the five text views of the item_collateral_list_inout layout, whose root
 * is a LinearLayout. inflate creates the view tree from that layout and passes it to bind. bind
 * can also be called directly on a view that already holds the layout. A binding is returned only
 * when all five ids are found under the root; otherwise an exception names the first id that is
 * missing.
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

public final class ItemCollateralListInoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAvailNum;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpt;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has found
   * to be non-null.
   */
  private ItemCollateralListInoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAvailNum, @NonNull TextView tvCode, @NonNull TextView tvName,
      @NonNull TextView tvOpt, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvAvailNum = tvAvailNum;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvOpt = tvOpt;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollateralListInoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollateralListInoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, because attachToParent is false. The parent is
    // passed only to build the root's layout params. Attaching happens below, and when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_collateral_list_inout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollateralListInoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run from tv_avail_num to tv_price. The first one that returns null exits this
    // block, leaving id set to the id that was not found.
    missingId: {
      id = R.id.tv_avail_num;
      TextView tvAvailNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailNum == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_opt;
      TextView tvOpt = ViewBindings.findChildViewById(rootView, id);
      if (tvOpt == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new ItemCollateralListInoutBinding((LinearLayout) rootView, tvAvailNum, tvCode, tvName,
          tvOpt, tvPrice);
    }
    // Turns the failing id into its resource name, for example "package:id/tv_opt". The
    // NullPointerException then says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
