/*
 * Holds typed references to the icon, subtitle and title views of the widget_trade_home_table_item
 * layout. Both inflate overloads build the view tree and pass its root to bind, which can also be
 * called directly on a tree inflated elsewhere. bind returns a binding only when all three
 * children are found, so every field is non-null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

import me.grantland.widget.AutofitTextView;

public final class WidgetTradeHomeTableItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tableItemImgIcon;

  @NonNull
  public final AutofitTextView tableItemTvSubTitle;

  @NonNull
  public final TextView tableItemTvTitle;

  private WidgetTradeHomeTableItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView tableItemImgIcon, @NonNull AutofitTextView tableItemTvSubTitle,
      @NonNull TextView tableItemTvTitle) {
    this.rootView = rootView;
    this.tableItemImgIcon = tableItemImgIcon;
    this.tableItemTvSubTitle = tableItemTvSubTitle;
    this.tableItemTvTitle = tableItemTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTradeHomeTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTradeHomeTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the inflater build layout params for that parent;
    // attaching happens below, by hand.
    View root = inflater.inflate(R.layout.widget_trade_home_table_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTradeHomeTableItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the last ID tried, so breaking out of this block reports exactly the view
    // that failed.
    missingId: {
      id = R.id.table_item_img_icon;
      ImageView tableItemImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (tableItemImgIcon == null) {
        break missingId;
      }

      id = R.id.table_item_tv_sub_title;
      AutofitTextView tableItemTvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tableItemTvSubTitle == null) {
        break missingId;
      }

      id = R.id.table_item_tv_title;
      TextView tableItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tableItemTvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException here.
      return new WidgetTradeHomeTableItemBinding((RelativeLayout) rootView, tableItemImgIcon,
          tableItemTvSubTitle, tableItemTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
