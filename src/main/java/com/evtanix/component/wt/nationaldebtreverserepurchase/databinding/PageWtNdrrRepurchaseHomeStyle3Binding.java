/*
 * Binds the two required children of this page layout, the bondList table and the
 * tvAvailableCapital text, to typed fields. inflate passes the inflated root to bind, which looks
 * both up by ID. bind either builds the binding or throws a NullPointerException naming the first
 * child not found.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.BasicTableView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageWtNdrrRepurchaseHomeStyle3Binding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final BasicTableView bondList;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvAvailableCapital;

  private PageWtNdrrRepurchaseHomeStyle3Binding(@NonNull HXUILinearLayout rootView,
      @NonNull BasicTableView bondList,
      @NonNull HXUIAutoAdaptContentTextView tvAvailableCapital) {
    this.rootView = rootView;
    this.bondList = bondList;
    this.tvAvailableCapital = tvAvailableCapital;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtNdrrRepurchaseHomeStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and carries no layout parameters
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtNdrrRepurchaseHomeStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_ndrr_repurchase_home_style3, parent, false);
    if (attachToParent) {
      // Attachment happens after inflation rather than through the inflater, so bind always
      // receives the layout's root itself instead of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtNdrrRepurchaseHomeStyle3Binding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its ID can be reported.
    int id;
    // bondList is checked before tvAvailableCapital, so if both are absent only bondList's ID is
    // reported.
    missingId: {
      id = R.id.bond_list;
      BasicTableView bondList = ViewBindings.findChildViewById(rootView, id);
      if (bondList == null) {
        break missingId;
      }

      id = R.id.tv_available_capital;
      HXUIAutoAdaptContentTextView tvAvailableCapital = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCapital == null) {
        break missingId;
      }

      return new PageWtNdrrRepurchaseHomeStyle3Binding((HXUILinearLayout) rootView, bondList,
          tvAvailableCapital);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
