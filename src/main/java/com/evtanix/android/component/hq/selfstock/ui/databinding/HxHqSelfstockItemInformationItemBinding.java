/*
 * Binds the information-item layout R.layout.hx_hq_selfstock_item_information_item, which has an
 * image and a name text view under a plain ConstraintLayout root. Both inflate overloads end in
 * bind. bind looks up ivInformation and then tvInformationName. A missing view breaks out to a
 * NullPointerException that carries the resource name of that view.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockItemInformationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivInformation;

  @NonNull
  public final HXUITextView tvInformationName;

  /**
   * Private, so instances exist only once bind has found both children.
   */
  private HxHqSelfstockItemInformationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXUIImageView ivInformation, @NonNull HXUITextView tvInformationName) {
    this.rootView = rootView;
    this.ivInformation = ivInformation;
    this.tvInformationName = tvInformationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockItemInformationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockItemInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, because attachToRoot is false; the view is attached
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_item_information_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockItemInformationItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_information;
      HXUIImageView ivInformation = (HXUIImageView) rootView.findViewById(id);
      if (ivInformation == null) {
        break missingId;
      }

      // If only tv_information_name is absent, id is R.id.tv_information_name at the break, so the
      // message names that view and not iv_information.
      id = R.id.tv_information_name;
      HXUITextView tvInformationName = (HXUITextView) rootView.findViewById(id);
      if (tvInformationName == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here instead of the missing-view message.
      return new HxHqSelfstockItemInformationItemBinding((ConstraintLayout) rootView, ivInformation,
          tvInformationName);
    }
    // Only the breaks lead here; id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
