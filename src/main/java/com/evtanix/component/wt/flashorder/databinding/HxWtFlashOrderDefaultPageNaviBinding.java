/*
 * Binds the views of the hx_wt_flash_order_default_page_navi layout to typed fields, so callers
 * can reach each child without calling findViewById themselves. Callers either inflate the layout
 * through inflate, which then calls bind, or call bind on a view already inflated from that
 * layout. bind looks up ten child IDs in a fixed order and builds the object only when all ten are
 * found. The first missing ID ends the lookup with an exception that names it.
 */
package com.evtanix.component.wt.flashorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.wt.flashorder.home.v1.FlashOrderPageNaviLinearLayout;
import com.evtanix.component.wt.flashorder.view.FlashOrderSwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.plat.android.R;

public final class HxWtFlashOrderDefaultPageNaviBinding implements ViewBinding {
  /**
   * The layout's root view. It is the same object as pageContainer, because bind fills both from
   * the view it is given.
   */
  @NonNull
  private final FlashOrderPageNaviLinearLayout rootView;

  @NonNull
  public final HXUIImageView ivBack;

  @NonNull
  public final HXUIImageView ivClose;

  @NonNull
  public final HXUIImageView ivShowPosition;

  @NonNull
  public final HXUIImageView ivSwitchAccount;

  @NonNull
  public final HXUILinearLayout llContainer;

  @NonNull
  public final HXUIButtonBar naviButtonbar;

  /**
   * Not looked up by ID: bind casts the root view itself, so this field and getRoot always return
   * one object.
   */
  @NonNull
  public final FlashOrderPageNaviLinearLayout pageContainer;

  @NonNull
  public final FlashOrderSwitchButton sbSwitchBusiness;

  @NonNull
  public final HXUITextView tvAccount;

  @NonNull
  public final HXUITextView tvAccountLabel;

  @NonNull
  public final HXUITextView tvAccountType;

  private HxWtFlashOrderDefaultPageNaviBinding(
      @NonNull FlashOrderPageNaviLinearLayout rootView, @NonNull HXUIImageView ivBack,
      @NonNull HXUIImageView ivClose, @NonNull HXUIImageView ivShowPosition,
      @NonNull HXUIImageView ivSwitchAccount, @NonNull HXUILinearLayout llContainer,
      @NonNull HXUIButtonBar naviButtonbar,
      @NonNull FlashOrderPageNaviLinearLayout pageContainer,
      @NonNull FlashOrderSwitchButton sbSwitchBusiness, @NonNull HXUITextView tvAccount,
      @NonNull HXUITextView tvAccountLabel, @NonNull HXUITextView tvAccountType) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivShowPosition = ivShowPosition;
    this.ivSwitchAccount = ivSwitchAccount;
    this.llContainer = llContainer;
    this.naviButtonbar = naviButtonbar;
    this.pageContainer = pageContainer;
    this.sbSwitchBusiness = sbSwitchBusiness;
    this.tvAccount = tvAccount;
    this.tvAccountLabel = tvAccountLabel;
    this.tvAccountType = tvAccountType;
  }

  @Override
  @NonNull
  public FlashOrderPageNaviLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtFlashOrderDefaultPageNaviBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtFlashOrderDefaultPageNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is left to the next lines, so the inflater can
    // build layout params for the root from it. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.hx_wt_flash_order_default_page_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtFlashOrderDefaultPageNaviBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching. After a break, id therefore still holds
    // the ID of the missing view, and the lines after the block can report it.
    missingId: {
      id = R.id.iv_back;
      HXUIImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      HXUIImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_show_position;
      HXUIImageView ivShowPosition = rootView.findViewById(id);
      if (ivShowPosition == null) {
        break missingId;
      }

      id = R.id.iv_switch_account;
      HXUIImageView ivSwitchAccount = rootView.findViewById(id);
      if (ivSwitchAccount == null) {
        break missingId;
      }

      id = R.id.ll_container;
      HXUILinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.navi_buttonbar;
      HXUIButtonBar naviButtonbar = rootView.findViewById(id);
      if (naviButtonbar == null) {
        break missingId;
      }

      // The layout's root must itself be a FlashOrderPageNaviLinearLayout, or this cast throws
      // ClassCastException.
      FlashOrderPageNaviLinearLayout pageContainer = (FlashOrderPageNaviLinearLayout) rootView;

      id = R.id.sb_switch_business;
      FlashOrderSwitchButton sbSwitchBusiness = rootView.findViewById(id);
      if (sbSwitchBusiness == null) {
        break missingId;
      }

      id = R.id.tv_account;
      HXUITextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_label;
      HXUITextView tvAccountLabel = rootView.findViewById(id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      id = R.id.tv_account_type;
      HXUITextView tvAccountType = rootView.findViewById(id);
      if (tvAccountType == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The root is cast again here for the
      // private rootView field.
      return new HxWtFlashOrderDefaultPageNaviBinding((FlashOrderPageNaviLinearLayout) rootView,
          ivBack, ivClose, ivShowPosition, ivSwitchAccount, llContainer, naviButtonbar,
          pageContainer, sbSwitchBusiness, tvAccount, tvAccountLabel, tvAccountType);
    }
    // getResourceName gives the full name in package:type/entry form, which goes into the message.
    // A missing view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
