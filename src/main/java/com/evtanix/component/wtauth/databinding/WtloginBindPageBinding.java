/*
 * Binds a page layout whose HXUILinearLayout root holds two recycler views and two text views.
 * inflate creates the layout detached, attaches it to the parent only on request, then delegates
 * to bind. bind looks up the four children in a fixed order and constructs the binding only once
 * all are found. If any is missing, it throws a NullPointerException naming that child's resource,
 * so a layout edit that drops or renames one of these ids fails at bind time instead of leaving a
 * null field.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class WtloginBindPageBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIRecyclerView rvAccountList;

  @NonNull
  public final HXUIRecyclerView rvRzrqAccountList;

  @NonNull
  public final HXUITextView tvAccountManager;

  @NonNull
  public final HXUITextView tvAddAccount;

  private WtloginBindPageBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIRecyclerView rvAccountList, @NonNull HXUIRecyclerView rvRzrqAccountList,
      @NonNull HXUITextView tvAccountManager, @NonNull HXUITextView tvAddAccount) {
    this.rootView = rootView;
    this.rvAccountList = rvAccountList;
    this.rvRzrqAccountList = rvRzrqAccountList;
    this.tvAccountManager = tvAccountManager;
    this.tvAddAccount = tvAddAccount;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginBindPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginBindPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; parent
    // must be non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.wtlogin_bind_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginBindPageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The id is stored before each lookup so that, after a break, it still names the view that
      // was not found.
      id = R.id.rv_account_list;
      HXUIRecyclerView rvAccountList = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountList == null) {
        break missingId;
      }

      id = R.id.rv_rzrq_account_list;
      HXUIRecyclerView rvRzrqAccountList = ViewBindings.findChildViewById(rootView, id);
      if (rvRzrqAccountList == null) {
        break missingId;
      }

      id = R.id.tv_account_manager;
      HXUITextView tvAccountManager = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountManager == null) {
        break missingId;
      }

      id = R.id.tv_add_account;
      HXUITextView tvAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAccount == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is an HXUILinearLayout; any other root type
      // throws ClassCastException here, after every lookup has succeeded.
      return new WtloginBindPageBinding((HXUILinearLayout) rootView, rvAccountList,
          rvRzrqAccountList, tvAccountManager, tvAddAccount);
    }
    // e.g. if rv_account_list and rv_rzrq_account_list are found but tv_account_manager is not, id
    // holds R.id.tv_account_manager and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
