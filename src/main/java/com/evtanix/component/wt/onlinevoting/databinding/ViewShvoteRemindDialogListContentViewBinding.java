/*
 * Binds the view_shvote_remind_dialog_list_content_view layout, whose root is an
 * HXUIConstraintLayout, to ten typed text views. These are a code-and-name label, a market label,
 * and paired title and value fields for vote, vote code, vote date and last vote date. inflate
 * loads the layout and calls bind, which looks up each child by id in a fixed order and throws on
 * the first one missing, so a returned binding always holds all ten views.
 */
package com.evtanix.component.wt.onlinevoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * 提醒列表子项
 */
public final class ViewShvoteRemindDialogListContentViewBinding implements ViewBinding {
  /**
   * Kept with its concrete type so getRoot returns the layout root without a cast.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView tvCodeAndName;

  @NonNull
  public final HXUITextView tvCodeMarket;

  @NonNull
  public final HXUITextView tvVote;

  @NonNull
  public final HXUITextView tvVoteCode;

  @NonNull
  public final HXUITextView tvVoteCodeTitle;

  @NonNull
  public final HXUITextView tvVoteDate;

  @NonNull
  public final HXUITextView tvVoteDateTitle;

  @NonNull
  public final HXUITextView tvVoteLastDate;

  @NonNull
  public final HXUITextView tvVoteLastDateTitle;

  @NonNull
  public final HXUITextView tvVoteTitle;

  /**
   * Private; its only caller is bind, once all ten lookups have returned non-null views.
   */
  private ViewShvoteRemindDialogListContentViewBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView tvCodeAndName, @NonNull HXUITextView tvCodeMarket,
      @NonNull HXUITextView tvVote, @NonNull HXUITextView tvVoteCode,
      @NonNull HXUITextView tvVoteCodeTitle, @NonNull HXUITextView tvVoteDate,
      @NonNull HXUITextView tvVoteDateTitle, @NonNull HXUITextView tvVoteLastDate,
      @NonNull HXUITextView tvVoteLastDateTitle, @NonNull HXUITextView tvVoteTitle) {
    this.rootView = rootView;
    this.tvCodeAndName = tvCodeAndName;
    this.tvCodeMarket = tvCodeMarket;
    this.tvVote = tvVote;
    this.tvVoteCode = tvVoteCode;
    this.tvVoteCodeTitle = tvVoteCodeTitle;
    this.tvVoteDate = tvVoteDate;
    this.tvVoteDateTitle = tvVoteDateTitle;
    this.tvVoteLastDate = tvVoteLastDate;
    this.tvVoteLastDateTitle = tvVoteLastDateTitle;
    this.tvVoteTitle = tvVoteTitle;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShvoteRemindDialogListContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller gets a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShvoteRemindDialogListContentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself, which bind needs. With
    // attachToParent true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_shvote_remind_dialog_list_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view already inflated from this layout. rootView must be an HXUIConstraintLayout, or
   * the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ViewShvoteRemindDialogListContentViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress whenever a break leaves the block, so the error
    // names that view. For example, if the first nine are found and tv_vote_title is not, the
    // message ends with tv_vote_title's resource name. When several views are missing, only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.tv_code_and_name;
      HXUITextView tvCodeAndName = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeAndName == null) {
        break missingId;
      }

      id = R.id.tv_code_market;
      HXUITextView tvCodeMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeMarket == null) {
        break missingId;
      }

      id = R.id.tv_vote;
      HXUITextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      id = R.id.tv_vote_code;
      HXUITextView tvVoteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCode == null) {
        break missingId;
      }

      id = R.id.tv_vote_code_title;
      HXUITextView tvVoteCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_vote_date;
      HXUITextView tvVoteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteDate == null) {
        break missingId;
      }

      id = R.id.tv_vote_date_title;
      HXUITextView tvVoteDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_vote_last_date;
      HXUITextView tvVoteLastDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteLastDate == null) {
        break missingId;
      }

      id = R.id.tv_vote_last_date_title;
      HXUITextView tvVoteLastDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteLastDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_vote_title;
      HXUITextView tvVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTitle == null) {
        break missingId;
      }

      return new ViewShvoteRemindDialogListContentViewBinding((HXUIConstraintLayout) rootView,
          tvCodeAndName, tvCodeMarket, tvVote, tvVoteCode, tvVoteCodeTitle, tvVoteDate,
          tvVoteDateTitle, tvVoteLastDate, tvVoteLastDateTitle, tvVoteTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, and the failure is
    // reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
