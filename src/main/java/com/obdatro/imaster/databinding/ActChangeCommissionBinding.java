/*
 * Binds the act_change_commission layout, which has a LinearLayout root, to typed references for
 * ten named child views: an agree button, a caption, a password EditText with its LinearLayout
 * row, four more TextViews, an inner LinearLayout with id root, and a BaseTitle. Both inflate
 * overloads pass through bind, which resolves every id in a fixed order and builds the binding
 * only if none is missing. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActChangeCommissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actChangeCommissionBtnAgree;

  @NonNull
  public final TextView actChangeCommissionCaption;

  @NonNull
  public final EditText actChangeCommissionEtPsd;

  @NonNull
  public final LinearLayout actChangeCommissionLlPsd;

  @NonNull
  public final TextView actChangeCommissionTvAfter;

  @NonNull
  public final TextView actChangeCommissionTvInfo;

  @NonNull
  public final TextView actChangeCommissionTvStatus;

  @NonNull
  public final TextView actChangeCommissionTvTime;

  /**
   * Found by id among rootView's descendants, so this is a separate view from the one getRoot
   * returns, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BaseTitle title;

  /**
   * Private; instances come only from bind, after every argument has passed its null check.
   */
  private ActChangeCommissionBinding(@NonNull LinearLayout rootView,
      @NonNull Button actChangeCommissionBtnAgree, @NonNull TextView actChangeCommissionCaption,
      @NonNull EditText actChangeCommissionEtPsd, @NonNull LinearLayout actChangeCommissionLlPsd,
      @NonNull TextView actChangeCommissionTvAfter, @NonNull TextView actChangeCommissionTvInfo,
      @NonNull TextView actChangeCommissionTvStatus, @NonNull TextView actChangeCommissionTvTime,
      @NonNull LinearLayout root, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.actChangeCommissionBtnAgree = actChangeCommissionBtnAgree;
    this.actChangeCommissionCaption = actChangeCommissionCaption;
    this.actChangeCommissionEtPsd = actChangeCommissionEtPsd;
    this.actChangeCommissionLlPsd = actChangeCommissionLlPsd;
    this.actChangeCommissionTvAfter = actChangeCommissionTvAfter;
    this.actChangeCommissionTvInfo = actChangeCommissionTvInfo;
    this.actChangeCommissionTvStatus = actChangeCommissionTvStatus;
    this.actChangeCommissionTvTime = actChangeCommissionTvTime;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, with no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_change_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeCommissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores the id first and then looks it up, so at any break id names the missing
      // view; of the ten checks, only the first absent one in this order is reported.
      id = R.id.act_change_commission_btn_agree;
      Button actChangeCommissionBtnAgree = ViewBindings.findChildViewById(rootView, id);
      if (actChangeCommissionBtnAgree == null) {
        break missingId;
      }

      id = R.id.act_change_commission_caption;
      TextView actChangeCommissionCaption = ViewBindings.findChildViewById(rootView, id);
      if (actChangeCommissionCaption == null) {
        break missingId;
      }

      id = R.id.act_change_commission_et_psd;
      EditText actChangeCommissionEtPsd = ViewBindings.findChildViewById(rootView, id);
      if (actChangeCommissionEtPsd == null) {
        break missingId;
      }

      id = R.id.act_change_commission_ll_psd;
      LinearLayout actChangeCommissionLlPsd = ViewBindings.findChildViewById(rootView, id);
      if (actChangeCommissionLlPsd == null) {
        break missingId;
      }

      id = R.id.act_change_commission_tv_after;
      TextView actChangeCommissionTvAfter = ViewBindings.findChildViewById(rootView, id);
      if (actChangeCommissionTvAfter == null) {
        break missingId;
      }

      id = R.id.act_change_commission_tv_info;
      TextView actChangeCommissionTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (actChangeCommissionTvInfo == null) {
        break missingId;
      }

      id = R.id.act_change_commission_tv_status;
      TextView actChangeCommissionTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (actChangeCommissionTvStatus == null) {
        break missingId;
      }

      id = R.id.act_change_commission_tv_time;
      TextView actChangeCommissionTvTime = ViewBindings.findChildViewById(rootView, id);
      if (actChangeCommissionTvTime == null) {
        break missingId;
      }

      // The lookup searches the children of rootView and never rootView itself, so this id must
      // sit on an inner view.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all ten views were found; the cast of rootView to LinearLayout happens
      // here, after the lookups.
      return new ActChangeCommissionBinding((LinearLayout) rootView, actChangeCommissionBtnAgree,
          actChangeCommissionCaption, actChangeCommissionEtPsd, actChangeCommissionLlPsd,
          actChangeCommissionTvAfter, actChangeCommissionTvInfo, actChangeCommissionTvStatus,
          actChangeCommissionTvTime, root, title);
    }
    // Only a break from the labelled block reaches this; the resource name, such as one ending in
    // id/act_change_commission_tv_time, makes the message readable. The String can share the
    // label's name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
