/*
 * Holds typed references to the nine id'd views of the item_im_chat_main_group layout, whose root
 * is a LinearLayout. Either inflate overload creates the view tree and passes its root to bind,
 * and bind can also wrap a root inflated elsewhere. bind looks up the children by id in field
 * order and constructs the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it failed to find. The fields are final, so the binding
 * keeps pointing at the same views for its whole life.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.RoundImageView;

public final class ItemImChatMainGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as RoundImageView, so the view under this id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final RoundImageView ivItemImChatIcon;

  @NonNull
  public final LinearLayout llItemImChatPortfolioContainer;

  @NonNull
  public final TextView tvItemImChatName;

  @NonNull
  public final TextView tvItemImChatPortfolioName;

  @NonNull
  public final TextView tvItemImChatPortfolioPercent;

  @NonNull
  public final TextView tvItemImChatShortMessage;

  @NonNull
  public final TextView tvItemImChatTime;

  @NonNull
  public final TextView tvItemImNotReadOval;

  /**
   * Typed as plain View, so any view class under view_item_im_chat_not_read satisfies bind.
   */
  @NonNull
  public final View viewItemImChatNotRead;

  private ItemImChatMainGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivItemImChatIcon,
      @NonNull LinearLayout llItemImChatPortfolioContainer, @NonNull TextView tvItemImChatName,
      @NonNull TextView tvItemImChatPortfolioName, @NonNull TextView tvItemImChatPortfolioPercent,
      @NonNull TextView tvItemImChatShortMessage, @NonNull TextView tvItemImChatTime,
      @NonNull TextView tvItemImNotReadOval, @NonNull View viewItemImChatNotRead) {
    this.rootView = rootView;
    this.ivItemImChatIcon = ivItemImChatIcon;
    this.llItemImChatPortfolioContainer = llItemImChatPortfolioContainer;
    this.tvItemImChatName = tvItemImChatName;
    this.tvItemImChatPortfolioName = tvItemImChatPortfolioName;
    this.tvItemImChatPortfolioPercent = tvItemImChatPortfolioPercent;
    this.tvItemImChatShortMessage = tvItemImChatShortMessage;
    this.tvItemImChatTime = tvItemImChatTime;
    this.tvItemImNotReadOval = tvItemImNotReadOval;
    this.viewItemImChatNotRead = viewItemImChatNotRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImChatMainGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImChatMainGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater builds layout params from it but does not attach.
    // Attaching happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_im_chat_main_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImChatMainGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this labelled block and reaches the throw. The block cannot end any other
    // way, because its last statement is a return.
    missingId: {
      id = R.id.iv_item_im_chat_icon;
      RoundImageView ivItemImChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImChatIcon == null) {
        break missingId;
      }

      id = R.id.ll_item_im_chat_portfolio_container;
      LinearLayout llItemImChatPortfolioContainer = ViewBindings.findChildViewById(rootView, id);
      if (llItemImChatPortfolioContainer == null) {
        break missingId;
      }

      id = R.id.tv_item_im_chat_name;
      TextView tvItemImChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemImChatName == null) {
        break missingId;
      }

      id = R.id.tv_item_im_chat_portfolio_name;
      TextView tvItemImChatPortfolioName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemImChatPortfolioName == null) {
        break missingId;
      }

      id = R.id.tv_item_im_chat_portfolio_percent;
      TextView tvItemImChatPortfolioPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemImChatPortfolioPercent == null) {
        break missingId;
      }

      id = R.id.tv_item_im_chat_short_message;
      TextView tvItemImChatShortMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvItemImChatShortMessage == null) {
        break missingId;
      }

      id = R.id.tv_item_im_chat_time;
      TextView tvItemImChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemImChatTime == null) {
        break missingId;
      }

      id = R.id.tv_item_im_not_read_oval;
      TextView tvItemImNotReadOval = ViewBindings.findChildViewById(rootView, id);
      if (tvItemImNotReadOval == null) {
        break missingId;
      }

      id = R.id.view_item_im_chat_not_read;
      // This is the last lookup. If only this view is missing, id equals
      // R.id.view_item_im_chat_not_read and the message names it.
      View viewItemImChatNotRead = ViewBindings.findChildViewById(rootView, id);
      if (viewItemImChatNotRead == null) {
        break missingId;
      }

      return new ItemImChatMainGroupBinding((LinearLayout) rootView, ivItemImChatIcon,
          llItemImChatPortfolioContainer, tvItemImChatName, tvItemImChatPortfolioName,
          tvItemImChatPortfolioPercent, tvItemImChatShortMessage, tvItemImChatTime,
          tvItemImNotReadOval, viewItemImChatNotRead);
    }
    // The resource name, of the form package:id/entry, makes the message readable instead of
    // showing the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
