/*
 * Wraps an inflated menu layout whose root is an HXUILinearLayout and exposes four
 * HXUIRelativeLayout rows, a title HXUITextView and a title HXUIView as fields. Callers can
 * inflate the layout through either inflate overload, both of which end in bind, or call bind
 * directly on a view tree they already hold. bind finds every child before the private constructor
 * runs, so a built instance never holds a null field. If a child is missing, bind instead throws a
 * NullPointerException that names that child's resource.
 */
package com.evtanix.component.wt.bse.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtBseHomepageMenulistDzjyBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIRelativeLayout rlMenuDzjyBuy;

  @NonNull
  public final HXUIRelativeLayout rlMenuDzjyQuery;

  @NonNull
  public final HXUIRelativeLayout rlMenuDzjySale;

  @NonNull
  public final HXUIRelativeLayout rlMenuDzjyWithdrawal;

  @NonNull
  public final HXUITextView tvDzjyTitle;

  @NonNull
  public final HXUIView vDzjyTitle;

  private HxWtBseHomepageMenulistDzjyBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIRelativeLayout rlMenuDzjyBuy, @NonNull HXUIRelativeLayout rlMenuDzjyQuery,
      @NonNull HXUIRelativeLayout rlMenuDzjySale,
      @NonNull HXUIRelativeLayout rlMenuDzjyWithdrawal, @NonNull HXUITextView tvDzjyTitle,
      @NonNull HXUIView vDzjyTitle) {
    this.rootView = rootView;
    this.rlMenuDzjyBuy = rlMenuDzjyBuy;
    this.rlMenuDzjyQuery = rlMenuDzjyQuery;
    this.rlMenuDzjySale = rlMenuDzjySale;
    this.rlMenuDzjyWithdrawal = rlMenuDzjyWithdrawal;
    this.tvDzjyTitle = tvDzjyTitle;
    this.vDzjyTitle = vDzjyTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseHomepageMenulistDzjyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseHomepageMenulistDzjyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. When parent is given, it only supplies layout parameters, and the addView call below
    // does the attaching. Passing attachToParent true with a null parent makes that addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.hx_wt_bse_homepage_menulist_dzjy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseHomepageMenulistDzjyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id in id before searching, so a break leaves id naming the
    // first child that was not found. Example: if rl_menu_dzjy_buy is found but rl_menu_dzjy_query
    // is not, the block exits with id equal to R.id.rl_menu_dzjy_query, and that name goes into
    // the exception message.
    missingId: {
      id = R.id.rl_menu_dzjy_buy;
      HXUIRelativeLayout rlMenuDzjyBuy = rootView.findViewById(id);
      if (rlMenuDzjyBuy == null) {
        break missingId;
      }

      id = R.id.rl_menu_dzjy_query;
      HXUIRelativeLayout rlMenuDzjyQuery = rootView.findViewById(id);
      if (rlMenuDzjyQuery == null) {
        break missingId;
      }

      id = R.id.rl_menu_dzjy_sale;
      HXUIRelativeLayout rlMenuDzjySale = rootView.findViewById(id);
      if (rlMenuDzjySale == null) {
        break missingId;
      }

      id = R.id.rl_menu_dzjy_withdrawal;
      HXUIRelativeLayout rlMenuDzjyWithdrawal = rootView.findViewById(id);
      if (rlMenuDzjyWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_dzjy_title;
      HXUITextView tvDzjyTitle = rootView.findViewById(id);
      if (tvDzjyTitle == null) {
        break missingId;
      }

      id = R.id.v_dzjy_title;
      HXUIView vDzjyTitle = rootView.findViewById(id);
      if (vDzjyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not an HXUILinearLayout, even
      // when all six children were found.
      return new HxWtBseHomepageMenulistDzjyBinding((HXUILinearLayout) rootView, rlMenuDzjyBuy,
          rlMenuDzjyQuery, rlMenuDzjySale, rlMenuDzjyWithdrawal, tvDzjyTitle, vDzjyTitle);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
