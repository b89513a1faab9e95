/*
 * View binding for the layout hx_wt_ipo_pay_freeze_funds_dialog_new, whose root is a LinearLayout
 * holding an image view, a linear layout, a wrap-content scroll view and two text views, all from
 * the HXUI widget set. Both inflate methods build the view tree and pass it to bind. bind either
 * returns a binding with all five children or throws. Callers therefore never see a binding with a
 * null view field.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIWrapContentScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPayFreezeFundsDialogNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIImageView imgSelectAgreement;

  @NonNull
  public final HXUILinearLayout llFreezeFundsList;

  @NonNull
  public final HXUIWrapContentScrollView svDialogContent;

  @NonNull
  public final HXUITextView tvDialogContent;

  @NonNull
  public final HXUITextView tvPrivacy;

  private HxWtIpoPayFreezeFundsDialogNewBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIImageView imgSelectAgreement, @NonNull HXUILinearLayout llFreezeFundsList,
      @NonNull HXUIWrapContentScrollView svDialogContent, @NonNull HXUITextView tvDialogContent,
      @NonNull HXUITextView tvPrivacy) {
    this.rootView = rootView;
    this.imgSelectAgreement = imgSelectAgreement;
    this.llFreezeFundsList = llFreezeFundsList;
    this.svDialogContent = svDialogContent;
    this.tvDialogContent = tvDialogContent;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPayFreezeFundsDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPayFreezeFundsDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand, so it takes the parent's layout
    // params while the root itself, not the parent, reaches bind; attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.hx_wt_ipo_pay_freeze_funds_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPayFreezeFundsDialogNewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so on break it still names the failed view. For example,
    // if img_select_agreement, ll_freeze_funds_list and sv_dialog_content are found but
    // tv_dialog_content is not, id is R.id.tv_dialog_content and tv_privacy is never looked up.
    // The lookups run in a fixed order, so when several views are absent only the earliest is
    // reported.
    missingId: {
      id = R.id.img_select_agreement;
      HXUIImageView imgSelectAgreement = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectAgreement == null) {
        break missingId;
      }

      id = R.id.ll_freeze_funds_list;
      HXUILinearLayout llFreezeFundsList = ViewBindings.findChildViewById(rootView, id);
      if (llFreezeFundsList == null) {
        break missingId;
      }

      id = R.id.sv_dialog_content;
      HXUIWrapContentScrollView svDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (svDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      HXUITextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      HXUITextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException once all five children are found.
      return new HxWtIpoPayFreezeFundsDialogNewBinding((LinearLayout) rootView,
          imgSelectAgreement, llFreezeFundsList, svDialogContent, tvDialogContent, tvPrivacy);
    }
    // getResourceName gives the full package:type/name form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
