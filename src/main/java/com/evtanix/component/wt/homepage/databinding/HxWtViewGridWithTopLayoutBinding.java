/*
 * Gives typed access to the hx_wt_view_grid_with_top_layout layout. It binds an account area of a
 * layout, images and texts, a recycler view, and an included menu that gets its own binding.
 * inflate builds the tree and passes the root to bind, which checks each required child by id in a
 * fixed order. The included single_item_menu is not exposed as a raw view; bind hands it to
 * HxWtSingleItemBusinessBinding.bind, and the result is stored as a nested binding. Any child
 * missing, or a root that is not an HXUILinearLayout, stops construction with an exception.
 */
package com.evtanix.component.wt.homepage.databinding;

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
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * A view binding class for hx_wt_view_grid_with_top_layout.xml
 * Provides a direct reference to each of the {@link android.view.View}s with an ID in the layout.
 */
public final class HxWtViewGridWithTopLayoutBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to HXUILinearLayout. Any other root type makes bind
   * throw a ClassCastException.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * 对应的id account_layout
   */
  @NonNull
  public final HXUILinearLayout accountLayout;

  /**
   * 对应id为 container_view
   */
  @NonNull
  public final HXUIRecyclerView containerView;

  /**
   * 证书图标
   */
  @NonNull
  public final HXUIImageView ivCertificateLogo;

  /**
   * 对应的id iv_switch_account
   */
  @NonNull
  public final HXUIImageView ivSwitchAccount;

  /**
   * 证券名称
   */
  @NonNull
  public final HXUITextView qsNameText;

  /**
   * 对应 single_item_menu
   */
  @NonNull
  public final HxWtSingleItemBusinessBinding singleItemMenu;

  /**
   * 对应的id tv_account_analyse
   */
  @NonNull
  public final HXUITextView tvAccountAnalyse;

  /**
   * The constructor is private, so instances come only from bind, and bind has already checked
   * every argument for null.
   */
  private HxWtViewGridWithTopLayoutBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout accountLayout, @NonNull HXUIRecyclerView containerView,
      @NonNull HXUIImageView ivCertificateLogo, @NonNull HXUIImageView ivSwitchAccount,
      @NonNull HXUITextView qsNameText, @NonNull HxWtSingleItemBusinessBinding singleItemMenu,
      @NonNull HXUITextView tvAccountAnalyse) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.containerView = containerView;
    this.ivCertificateLogo = ivCertificateLogo;
    this.ivSwitchAccount = ivSwitchAccount;
    this.qsNameText = qsNameText;
    this.singleItemMenu = singleItemMenu;
    this.tvAccountAnalyse = tvAccountAnalyse;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewGridWithTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewGridWithTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater uses parent only for layout params. The view is
    // added below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_view_grid_with_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewGridWithTopLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it naming the first child not
      // found. The order runs from account_layout through tv_account_analyse.
      id = R.id.account_layout;
      HXUILinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.container_view;
      HXUIRecyclerView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.iv_certificate_logo;
      HXUIImageView ivCertificateLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificateLogo == null) {
        break missingId;
      }

      id = R.id.iv_switch_account;
      HXUIImageView ivSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAccount == null) {
        break missingId;
      }

      id = R.id.qs_name_text;
      HXUITextView qsNameText = ViewBindings.findChildViewById(rootView, id);
      if (qsNameText == null) {
        break missingId;
      }

      id = R.id.single_item_menu;
      // Found as a plain View because the include is bound separately below. A null result breaks
      // out with id set to single_item_menu, like the other children.
      View singleItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (singleItemMenu == null) {
        break missingId;
      }
      // The found view is handed to the included layout's own bind. Any exception that call raises
      // propagates out of this bind as is, rather than through the missing-id path below.
      HxWtSingleItemBusinessBinding binding_singleItemMenu = HxWtSingleItemBusinessBinding.bind(singleItemMenu);

      // This check comes after the nested bind. If tv_account_analyse is absent, the included menu
      // has already been bound when the exception is thrown.
      id = R.id.tv_account_analyse;
      HXUITextView tvAccountAnalyse = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAnalyse == null) {
        break missingId;
      }

      // Reached only when every child, including the nested binding, is present. The root cast is
      // applied here.
      return new HxWtViewGridWithTopLayoutBinding((HXUILinearLayout) rootView, accountLayout,
          containerView, ivCertificateLogo, ivSwitchAccount, qsNameText, binding_singleItemMenu,
          tvAccountAnalyse);
    }
    // The missing id is turned into its resource name. For example, an absent iv_switch_account
    // gives a message ending in package:id/iv_switch_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
