/*
 * Binds the two text views of one inflated item layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload creates the view tree and hands its root
 * to bind. bind can also be called directly on a view that is already inflated; it finds each
 * child by ID and only then builds the instance through the private constructor.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ItemBondTradeFirstpageComonBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView tvContent;

  @NonNull
  public final HXUITextView tvTitle;

  private ItemBondTradeFirstpageComonBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView tvContent, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBondTradeFirstpageComonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBondTradeFirstpageComonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params. Passing false keeps root as the item's own top
    // view instead of the parent, which is what inflate returns when it attaches.
    View root = inflater.inflate(R.layout.item_bond_trade_firstpage_comon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBondTradeFirstpageComonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id is set before every lookup so that after a break it still holds the ID that failed.
      // tv_content is checked first, so if both views are missing, tv_content is the one reported.
      id = R.id.tv_content;
      HXUITextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root of any other type throws
      // ClassCastException here.
      return new ItemBondTradeFirstpageComonBinding((HXUIConstraintLayout) rootView, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
