/*
 * Binds the date picker choose layout, a plain View held as container, an ImageView and an
 * HXUITextView, all under an HXUIConstraintLayout root. The inflate overloads only produce the
 * root; bind then resolves each child once, in order, and either returns the holder or throws a
 * NullPointerException naming the first missing id.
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

public final class HxuiBondTradingDatePickerChooseBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup, and only View
   * methods are reachable on it without a cast.
   */
  @NonNull
  public final View container;

  /**
   * Declared as the platform ImageView, so any ImageView subclass placed under iv_icon in the
   * layout is accepted.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final HXUITextView tvContent;

  private HxuiBondTradingDatePickerChooseBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull View container, @NonNull ImageView ivIcon, @NonNull HXUITextView tvContent) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxuiBondTradingDatePickerChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxuiBondTradingDatePickerChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.hxui_bond_trading_date_picker_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxuiBondTradingDatePickerChooseBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      // The lookup order container, iv_icon, tv_content decides which id the error names when
      // several are missing.
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      HXUITextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is an HXUIConstraintLayout; any other class
      // throws ClassCastException.
      return new HxuiBondTradingDatePickerChooseBinding((HXUIConstraintLayout) rootView, container,
          ivIcon, tvContent);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
