/*
 * Binds the three required children of the fragment_bond_trade_home_top layout to typed public
 * fields, with a LinearLayout as the root. Both inflate overloads end in bind. A tree inflated
 * here and a tree the caller supplies are checked the same way, and a missing child always ends in
 * the same NullPointerException.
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

public final class FragmentBondTradeHomeTopBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot. bind casts it to LinearLayout, so a
   * root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout dataAreaLl;

  @NonNull
  public final TextView tvAssets;

  @NonNull
  public final TextView tvAvailableMoney;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once one
   * exists.
   */
  private FragmentBondTradeHomeTopBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dataAreaLl, @NonNull TextView tvAssets,
      @NonNull TextView tvAvailableMoney) {
    this.rootView = rootView;
    this.dataAreaLl = dataAreaLl;
    this.tvAssets = tvAssets;
    this.tvAvailableMoney = tvAvailableMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBondTradeHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBondTradeHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and the attach
    // happens below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_bond_trade_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBondTradeHomeTopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Control reaches the code after this block only through a failed lookup, because the block
    // otherwise ends in return. For example, if tv_assets and tv_available_money are both absent,
    // the tv_assets check breaks out first and the message names tv_assets.
    missingId: {
      id = R.id.data_area_ll;
      RelativeLayout dataAreaLl = ViewBindings.findChildViewById(rootView, R.id.data_area_ll);
      if (dataAreaLl == null) {
        break missingId;
      }
      id = R.id.tv_assets;
      TextView tvAssets = ViewBindings.findChildViewById(rootView, R.id.tv_assets);
      if (tvAssets == null) {
        break missingId;
      }
      id = R.id.tv_available_money;
      TextView tvAvailableMoney = ViewBindings.findChildViewById(rootView, R.id.tv_available_money);
      if (tvAvailableMoney == null) {
        break missingId;
      }

      return new FragmentBondTradeHomeTopBinding((LinearLayout) rootView, dataAreaLl, tvAssets,
          tvAvailableMoney);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
