/*
 * Holds the views of item_bond_trading_opponent_info, a row with a delete image and a content text
 * under an HXUIConstraintLayout root. inflate creates the tree and always defers to bind. bind
 * checks that both children exist before it builds the holder, so a holder never has a null view
 * field.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ItemBondTradingOpponentInfoBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final HXUITextView tvContent;

  private ItemBondTradingOpponentInfoBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull HXUITextView tvContent) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBondTradingOpponentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBondTradingOpponentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bond_trading_opponent_info, parent, false);
    // Attaching after inflating, rather than through the inflater, means bind receives the item's
    // own root in both cases and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBondTradingOpponentInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // findChildViewById searches below the root and not the root itself. iv_delete is checked
      // first, then tv_content.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_content;
      HXUITextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout's top view is a different
      // type.
      return new ItemBondTradingOpponentInfoBinding((HXUIConstraintLayout) rootView, ivDelete,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
