/*
 * Wraps R.layout.wtlogin_dialog_wt_switch_accont and exposes its seven child views: three images,
 * two texts, a relative layout and an HXUIRecyclerView. Both inflate overloads funnel into bind,
 * which can also wrap a view inflated by other code. bind fills final fields in a fixed lookup
 * order and throws on the first child it cannot find, so a returned binding has every field
 * non-null. The root must be an HXUILinearLayout.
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
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class WtloginDialogWtSwitchAccontBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivTopClose;

  @NonNull
  public final HXUIImageView ivTopItemIcon;

  /**
   * The list view is only located here; bind sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final HXUIRecyclerView rvAccountList;

  @NonNull
  public final HXUIRelativeLayout rvHead;

  @NonNull
  public final HXUIImageView topHelpIv;

  @NonNull
  public final HXUITextView tvBottomText;

  @NonNull
  public final HXUITextView tvTopText;

  private WtloginDialogWtSwitchAccontBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivTopClose, @NonNull HXUIImageView ivTopItemIcon,
      @NonNull HXUIRecyclerView rvAccountList, @NonNull HXUIRelativeLayout rvHead,
      @NonNull HXUIImageView topHelpIv, @NonNull HXUITextView tvBottomText,
      @NonNull HXUITextView tvTopText) {
    this.rootView = rootView;
    this.ivTopClose = ivTopClose;
    this.ivTopItemIcon = ivTopItemIcon;
    this.rvAccountList = rvAccountList;
    this.rvHead = rvHead;
    this.topHelpIv = topHelpIv;
    this.tvBottomText = tvBottomText;
    this.tvTopText = tvTopText;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginDialogWtSwitchAccontBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginDialogWtSwitchAccontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return parent rather than the
    // layout root, and bind must receive the layout's own root even when the view is then added to
    // parent.
    View root = inflater.inflate(R.layout.wtlogin_dialog_wt_switch_accont, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginDialogWtSwitchAccontBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    // Lookup order decides which id is reported when several children are absent: if both rv_head
    // and tv_top_text are missing, only rv_head is named.
    missingId: {
      id = R.id.iv_top_close;
      HXUIImageView ivTopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTopClose == null) {
        break missingId;
      }

      id = R.id.iv_top_item_icon;
      HXUIImageView ivTopItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopItemIcon == null) {
        break missingId;
      }

      id = R.id.rv_account_list;
      HXUIRecyclerView rvAccountList = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountList == null) {
        break missingId;
      }

      id = R.id.rv_head;
      HXUIRelativeLayout rvHead = ViewBindings.findChildViewById(rootView, id);
      if (rvHead == null) {
        break missingId;
      }

      id = R.id.top_help_iv;
      HXUIImageView topHelpIv = ViewBindings.findChildViewById(rootView, id);
      if (topHelpIv == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      HXUITextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tv_top_text;
      HXUITextView tvTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopText == null) {
        break missingId;
      }

      // Every local here is non-null, so the constructor's @NonNull parameters hold without
      // further checks.
      return new WtloginDialogWtSwitchAccontBinding((HXUILinearLayout) rootView, ivTopClose,
          ivTopItemIcon, rvAccountList, rvHead, topHelpIv, tvBottomText, tvTopText);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, and in
    // that case the NullPointerException below is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
