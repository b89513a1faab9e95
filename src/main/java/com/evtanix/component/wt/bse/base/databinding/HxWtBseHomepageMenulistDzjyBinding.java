/*
 * Binds the menu list layout whose root is an HXUILinearLayout. Four HXUIRelativeLayout rows, a
 * title text and a title view are found by id and kept in final fields. inflate creates the tree
 * and hands it to bind. bind checks the six ids in declaration order and throws on the first one
 * absent, so a returned binding has all six references set.
 */
package com.evtanix.component.wt.bse.base.databinding;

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

  /**
   * Typed as HXUIView, so the layout must declare v_dzjy_title as that type, or its lookup fails
   * with a ClassCastException.
   */
  @NonNull
  public final HXUIView vDzjyTitle;

  private HxWtBseHomepageMenulistDzjyBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIRelativeLayout rlMenuDzjyBuy, @NonNull HXUIRelativeLayout rlMenuDzjyQuery,
      @NonNull HXUIRelativeLayout rlMenuDzjySale, @NonNull HXUIRelativeLayout rlMenuDzjyWithdrawal,
      @NonNull HXUITextView tvDzjyTitle, @NonNull HXUIView vDzjyTitle) {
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
    // Inflates unattached so the parent only supplies layout params, and adds the view by hand
    // when asked. bind then gets the layout root, never the parent.
    View root = inflater.inflate(R.layout.hx_wt_bse_homepage_menulist_dzjy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if only rl_menu_dzjy_sale is absent, the buy and query lookups pass, id then
   * holds R.id.rl_menu_dzjy_sale, and the exception names that entry. The withdrawal and title ids
   * are never checked.
   */
  @NonNull
  public static HxWtBseHomepageMenulistDzjyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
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
      // Final lookup. When it succeeds, all six locals are non-null and the binding is built.
      HXUIView vDzjyTitle = rootView.findViewById(id);
      if (vDzjyTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not an
      // HXUILinearLayout, even when all six views exist.
      return new HxWtBseHomepageMenulistDzjyBinding((HXUILinearLayout) rootView, rlMenuDzjyBuy,
          rlMenuDzjyQuery, rlMenuDzjySale, rlMenuDzjyWithdrawal, tvDzjyTitle, vDzjyTitle);
    }
    // Resolves the failing id to its package:type/entry name, so the message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
