/*
 * Binds the act_choose_broker_list_item layout, a RelativeLayout row, to typed references for the
 * iscontact and isrecommend TextViews, a choose button, address and name-phone TextViews, and an
 * ImageView. inflate builds the row, and bind checks all six ids in order. The private constructor
 * runs only when every id resolves, so each public field is non-null. A missing id ends in a
 * NullPointerException that names it.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ActChooseBrokerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actChooseBrokerItemTvIscontact;

  @NonNull
  public final TextView actChooseBrokerItemTvIsrecommend;

  @NonNull
  public final Button actChooseBrokerListviewItemBtnChoose;

  @NonNull
  public final TextView actChooseBrokerListviewItemTvAddress;

  @NonNull
  public final TextView actChooseBrokerListviewItemTvNamePhone;

  @NonNull
  public final ImageView ivBrokerPhoto;

  /**
   * Private; the six arguments come from bind after each has passed its null check.
   */
  private ActChooseBrokerListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actChooseBrokerItemTvIscontact,
      @NonNull TextView actChooseBrokerItemTvIsrecommend,
      @NonNull Button actChooseBrokerListviewItemBtnChoose,
      @NonNull TextView actChooseBrokerListviewItemTvAddress,
      @NonNull TextView actChooseBrokerListviewItemTvNamePhone, @NonNull ImageView ivBrokerPhoto) {
    this.rootView = rootView;
    this.actChooseBrokerItemTvIscontact = actChooseBrokerItemTvIscontact;
    this.actChooseBrokerItemTvIsrecommend = actChooseBrokerItemTvIsrecommend;
    this.actChooseBrokerListviewItemBtnChoose = actChooseBrokerListviewItemBtnChoose;
    this.actChooseBrokerListviewItemTvAddress = actChooseBrokerListviewItemTvAddress;
    this.actChooseBrokerListviewItemTvNamePhone = actChooseBrokerListviewItemTvNamePhone;
    this.ivBrokerPhoto = ivBrokerPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChooseBrokerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChooseBrokerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this row rather than parent, while parent
    // still supplies layout params; a true attachToParent adds the row afterwards and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_choose_broker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChooseBrokerListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null; id always holds the id just
      // tried, which is what the message reports.
      id = R.id.act_choose_broker_item_tv_iscontact;
      TextView actChooseBrokerItemTvIscontact = ViewBindings.findChildViewById(rootView, id);
      if (actChooseBrokerItemTvIscontact == null) {
        break missingId;
      }

      id = R.id.act_choose_broker_item_tv_isrecommend;
      TextView actChooseBrokerItemTvIsrecommend = ViewBindings.findChildViewById(rootView, id);
      if (actChooseBrokerItemTvIsrecommend == null) {
        break missingId;
      }

      id = R.id.act_choose_broker_listview_item_btn_choose;
      Button actChooseBrokerListviewItemBtnChoose = ViewBindings.findChildViewById(rootView, id);
      if (actChooseBrokerListviewItemBtnChoose == null) {
        break missingId;
      }

      id = R.id.act_choose_broker_listview_item_tv_address;
      TextView actChooseBrokerListviewItemTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (actChooseBrokerListviewItemTvAddress == null) {
        break missingId;
      }

      id = R.id.act_choose_broker_listview_item_tv_name_phone;
      TextView actChooseBrokerListviewItemTvNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (actChooseBrokerListviewItemTvNamePhone == null) {
        break missingId;
      }

      // Last check: if only iv_broker_photo is missing, the five views above were found, and id
      // equals R.id.iv_broker_photo at the break.
      id = R.id.iv_broker_photo;
      ImageView ivBrokerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivBrokerPhoto == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout runs after the lookups, so a wrong root type shows
      // up as a ClassCastException, not as the missing-view message.
      return new ActChooseBrokerListItemBinding((RelativeLayout) rootView,
          actChooseBrokerItemTvIscontact, actChooseBrokerItemTvIsrecommend,
          actChooseBrokerListviewItemBtnChoose, actChooseBrokerListviewItemTvAddress,
          actChooseBrokerListviewItemTvNamePhone, ivBrokerPhoto);
    }
    // Only a labelled break lands here; getResourceName gives the package:id/entry form. The
    // String may reuse the label's name because labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
