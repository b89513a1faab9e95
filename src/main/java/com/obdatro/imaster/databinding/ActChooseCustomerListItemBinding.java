/*
 * Binds the act_choose_customer_list_item layout, whose root is a LinearLayout, to six typed child
 * views. inflate creates the views from the layout resource and forwards the root to bind. bind
 * looks up each child by id in declaration order and builds the binding only when all six exist.
 * Every field is final, non-null and set once by the private constructor.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * Class for inflating and binding act_choose_customer_list_item.xml
 */
public final class ActChooseCustomerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actChooseBrokerImgLabel;

  @NonNull
  public final Button actChooseBrokerListviewItemBtnChoose;

  @NonNull
  public final TextView actChooseBrokerListviewItemSacid;

  @NonNull
  public final TextView actChooseBrokerListviewItemTvAddress;

  @NonNull
  public final TextView actChooseBrokerListviewItemTvNamePhone;

  @NonNull
  public final ImageView ivBrokerPhoto;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActChooseCustomerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actChooseBrokerImgLabel,
      @NonNull Button actChooseBrokerListviewItemBtnChoose,
      @NonNull TextView actChooseBrokerListviewItemSacid,
      @NonNull TextView actChooseBrokerListviewItemTvAddress,
      @NonNull TextView actChooseBrokerListviewItemTvNamePhone,
      @NonNull ImageView ivBrokerPhoto) {
    this.rootView = rootView;
    this.actChooseBrokerImgLabel = actChooseBrokerImgLabel;
    this.actChooseBrokerListviewItemBtnChoose = actChooseBrokerListviewItemBtnChoose;
    this.actChooseBrokerListviewItemSacid = actChooseBrokerListviewItemSacid;
    this.actChooseBrokerListviewItemTvAddress = actChooseBrokerListviewItemTvAddress;
    this.actChooseBrokerListviewItemTvNamePhone = actChooseBrokerListviewItemTvNamePhone;
    this.ivBrokerPhoto = ivBrokerPhoto;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
   * concrete root class without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChooseCustomerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the views are built with no parent to supply layout
    // params and are not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChooseCustomerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it while
    // leaving the view detached. attachToParent then separately decides whether to add the view,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_choose_customer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChooseCustomerListItemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a missing view breaks out with id still set to that view's id, which skips
    // construction. If both the button and the photo are missing, only the button's id is
    // reported, because it is checked first.
    missingId: {
      id = R.id.act_choose_broker_img_label;
      ImageView actChooseBrokerImgLabel = ViewBindings.findChildViewById(rootView, id);
      if (actChooseBrokerImgLabel == null) {
        break missingId;
      }

      id = R.id.act_choose_broker_listview_item_btn_choose;
      Button actChooseBrokerListviewItemBtnChoose = ViewBindings.findChildViewById(rootView, id);
      if (actChooseBrokerListviewItemBtnChoose == null) {
        break missingId;
      }

      id = R.id.act_choose_broker_listview_item_sacid;
      TextView actChooseBrokerListviewItemSacid = ViewBindings.findChildViewById(rootView, id);
      if (actChooseBrokerListviewItemSacid == null) {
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

      id = R.id.iv_broker_photo;
      ImageView ivBrokerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivBrokerPhoto == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the passed root to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new ActChooseCustomerListItemBinding((LinearLayout) rootView, actChooseBrokerImgLabel,
          actChooseBrokerListviewItemBtnChoose, actChooseBrokerListviewItemSacid,
          actChooseBrokerListviewItemTvAddress, actChooseBrokerListviewItemTvNamePhone,
          ivBrokerPhoto);
    }
    // The resource name of the missing id is appended to the message, so the exception names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
