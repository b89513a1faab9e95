/*
 * Binds the fragment_friend_detail layout to typed references for twenty-five child views,
 * including the project widgets BaseTitle and ListContainerLayout. Callers inflate through either
 * inflate overload, or pass an existing root to bind. Either way, bind checks every child in
 * declaration order before the private constructor stores them. A layout that lacks any of these
 * ids cannot produce a binding at all; bind throws naming the first id it could not find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.ListContainerLayout;

public final class FragmentFriendDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView; bind's assignment to this type decides which view classes are accepted
   * under btn_report.
   */
  @NonNull
  public final TextView btnReport;

  @NonNull
  public final Button friendAddBtn;

  /**
   * An ImageView, not a Button, so code that handles the chat action must treat it as an image
   * view.
   */
  @NonNull
  public final ImageView friendChatBtn;

  @NonNull
  public final TextView friendDelete;

  @NonNull
  public final ImageView friendHeaderIcon;

  @NonNull
  public final RelativeLayout friendInfoLay;

  @NonNull
  public final TextView friendMask;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final TextView friendNickName;

  @NonNull
  public final LinearLayout friendOwnMsgLay;

  @NonNull
  public final TextView friendPhone;

  @NonNull
  public final LinearLayout friendPhoneLay;

  /**
   * Typed as plain View, so bind accepts any view class under friend_phone_lay_divider; only its
   * presence is checked.
   */
  @NonNull
  public final View friendPhoneLayDivider;

  @NonNull
  public final TextView friendPortfolioMore;

  @NonNull
  public final LinearLayout friendPortfolioMoreLay;

  @NonNull
  public final TextView friendPortfolioTv;

  @NonNull
  public final TextView friendRemark;

  @NonNull
  public final LinearLayout friendSetRemark;

  @NonNull
  public final TextView friendStockCommonTv;

  @NonNull
  public final TextView friendStockMore;

  @NonNull
  public final LinearLayout friendStockMoreLay;

  /**
   * Both list fields share the project type ListContainerLayout, and a view of another class under
   * either id fails in bind with ClassCastException.
   */
  @NonNull
  public final ListContainerLayout portfolioList;

  @NonNull
  public final ListContainerLayout stockList;

  /**
   * The id title is also used by the funds-flow and history-query bindings; each binding searches
   * only its own view tree, so the shared id does not clash.
   */
  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private, so the only way in is through bind after all twenty-five lookups have passed; no null
   * reaches these fields.
   */
  private FragmentFriendDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReport,
      @NonNull Button friendAddBtn, @NonNull ImageView friendChatBtn, @NonNull TextView friendDelete,
      @NonNull ImageView friendHeaderIcon, @NonNull RelativeLayout friendInfoLay,
      @NonNull TextView friendMask, @NonNull TextView friendName, @NonNull TextView friendNickName,
      @NonNull LinearLayout friendOwnMsgLay, @NonNull TextView friendPhone,
      @NonNull LinearLayout friendPhoneLay, @NonNull View friendPhoneLayDivider,
      @NonNull TextView friendPortfolioMore, @NonNull LinearLayout friendPortfolioMoreLay,
      @NonNull TextView friendPortfolioTv, @NonNull TextView friendRemark,
      @NonNull LinearLayout friendSetRemark, @NonNull TextView friendStockCommonTv,
      @NonNull TextView friendStockMore, @NonNull LinearLayout friendStockMoreLay,
      @NonNull ListContainerLayout portfolioList, @NonNull ListContainerLayout stockList,
      @NonNull BaseTitle title, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.friendAddBtn = friendAddBtn;
    this.friendChatBtn = friendChatBtn;
    this.friendDelete = friendDelete;
    this.friendHeaderIcon = friendHeaderIcon;
    this.friendInfoLay = friendInfoLay;
    this.friendMask = friendMask;
    this.friendName = friendName;
    this.friendNickName = friendNickName;
    this.friendOwnMsgLay = friendOwnMsgLay;
    this.friendPhone = friendPhone;
    this.friendPhoneLay = friendPhoneLay;
    this.friendPhoneLayDivider = friendPhoneLayDivider;
    this.friendPortfolioMore = friendPortfolioMore;
    this.friendPortfolioMoreLay = friendPortfolioMoreLay;
    this.friendPortfolioTv = friendPortfolioTv;
    this.friendRemark = friendRemark;
    this.friendSetRemark = friendSetRemark;
    this.friendStockCommonTv = friendStockCommonTv;
    this.friendStockMore = friendStockMore;
    this.friendStockMoreLay = friendStockMoreLay;
    this.portfolioList = portfolioList;
    this.stockList = stockList;
    this.title = title;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root without any further lookup.
    return rootView;
  }

  /**
   * Inflates detached and without a parent; the returned root still has to be placed in a
   * container by the caller.
   */
  @NonNull
  public static FragmentFriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for layout params, never letting it attach; the root is
   * added afterwards when attachToParent is true. That path calls addView on parent directly, so
   * parent must not be null then.
   */
  @NonNull
  public static FragmentFriendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_friend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share bind, so a layout missing a required id fails in the same way as a
    // direct bind call.
    return bind(root);
  }

  /**
   * Fails fast on the first missing child; the labeled block lets one exit path after it report
   * whichever id was being checked when a lookup returned null.
   */
  @NonNull
  public static FragmentFriendDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_report;
      // The lookup searches descendants of rootView, and the assignment casts the generic result
      // to TextView.
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.friend_add_btn;
      Button friendAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (friendAddBtn == null) {
        break missingId;
      }

      id = R.id.friend_chat_btn;
      ImageView friendChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (friendChatBtn == null) {
        break missingId;
      }

      id = R.id.friend_delete;
      TextView friendDelete = ViewBindings.findChildViewById(rootView, id);
      if (friendDelete == null) {
        break missingId;
      }

      id = R.id.friend_header_icon;
      ImageView friendHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendHeaderIcon == null) {
        break missingId;
      }

      id = R.id.friend_info_lay;
      RelativeLayout friendInfoLay = ViewBindings.findChildViewById(rootView, id);
      if (friendInfoLay == null) {
        break missingId;
      }

      id = R.id.friend_mask;
      TextView friendMask = ViewBindings.findChildViewById(rootView, id);
      if (friendMask == null) {
        break missingId;
      }

      id = R.id.friend_name;
      TextView friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.friend_nick_name;
      TextView friendNickName = ViewBindings.findChildViewById(rootView, id);
      if (friendNickName == null) {
        break missingId;
      }

      id = R.id.friend_own_msg_lay;
      LinearLayout friendOwnMsgLay = ViewBindings.findChildViewById(rootView, id);
      if (friendOwnMsgLay == null) {
        break missingId;
      }

      id = R.id.friend_phone;
      TextView friendPhone = ViewBindings.findChildViewById(rootView, id);
      if (friendPhone == null) {
        break missingId;
      }

      id = R.id.friend_phone_lay;
      LinearLayout friendPhoneLay = ViewBindings.findChildViewById(rootView, id);
      if (friendPhoneLay == null) {
        break missingId;
      }

      // Because the local is declared as View, no class check applies to the divider; the null
      // check alone guards it.
      id = R.id.friend_phone_lay_divider;
      View friendPhoneLayDivider = ViewBindings.findChildViewById(rootView, id);
      if (friendPhoneLayDivider == null) {
        break missingId;
      }

      id = R.id.friend_portfolio_more;
      TextView friendPortfolioMore = ViewBindings.findChildViewById(rootView, id);
      if (friendPortfolioMore == null) {
        break missingId;
      }

      id = R.id.friend_portfolio_more_lay;
      LinearLayout friendPortfolioMoreLay = ViewBindings.findChildViewById(rootView, id);
      if (friendPortfolioMoreLay == null) {
        break missingId;
      }

      id = R.id.friend_portfolio_tv;
      TextView friendPortfolioTv = ViewBindings.findChildViewById(rootView, id);
      if (friendPortfolioTv == null) {
        break missingId;
      }

      id = R.id.friend_remark;
      TextView friendRemark = ViewBindings.findChildViewById(rootView, id);
      if (friendRemark == null) {
        break missingId;
      }

      id = R.id.friend_set_remark;
      LinearLayout friendSetRemark = ViewBindings.findChildViewById(rootView, id);
      if (friendSetRemark == null) {
        break missingId;
      }

      id = R.id.friend_stock_common_tv;
      TextView friendStockCommonTv = ViewBindings.findChildViewById(rootView, id);
      if (friendStockCommonTv == null) {
        break missingId;
      }

      id = R.id.friend_stock_more;
      TextView friendStockMore = ViewBindings.findChildViewById(rootView, id);
      if (friendStockMore == null) {
        break missingId;
      }

      id = R.id.friend_stock_more_lay;
      LinearLayout friendStockMoreLay = ViewBindings.findChildViewById(rootView, id);
      if (friendStockMoreLay == null) {
        break missingId;
      }

      id = R.id.portfolio_list;
      ListContainerLayout portfolioList = ViewBindings.findChildViewById(rootView, id);
      if (portfolioList == null) {
        break missingId;
      }

      id = R.id.stock_list;
      ListContainerLayout stockList = ViewBindings.findChildViewById(rootView, id);
      if (stockList == null) {
        break missingId;
      }

      // Example: if every earlier view is present but title is absent, id holds R.id.title on the
      // break and the message names that resource.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise
      // ClassCastException is thrown here after all lookups have passed.
      return new FragmentFriendDetailBinding((LinearLayout) rootView, btnReport, friendAddBtn,
          friendChatBtn, friendDelete, friendHeaderIcon, friendInfoLay, friendMask, friendName,
          friendNickName, friendOwnMsgLay, friendPhone, friendPhoneLay, friendPhoneLayDivider,
          friendPortfolioMore, friendPortfolioMoreLay, friendPortfolioTv, friendRemark,
          friendSetRemark, friendStockCommonTv, friendStockMore, friendStockMoreLay, portfolioList,
          stockList, title, tvInfo);
    }
    // Only reached through a break; the numeric id is turned into its resource name through the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
