/*
 * Binds the layout hx_wt_onlinevoting_voting_query: a constraint-layout root holding ten
 * HXUITextView fields and one HXUIView field, viewRed. Callers use inflate, which creates the view
 * detached, attaches it if asked and delegates to bind. bind can also wrap a view that is already
 * inflated. Every field is resolved once in bind and is final, so the binding keeps fixed
 * references into the view tree.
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
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtOnlinevotingVotingQueryBinding implements ViewBinding {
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

  @NonNull
  public final HXUIView viewRed;

  /**
   * Private, so bind is the only way to create an instance. It stores the references bind has
   * already checked for null, without checking again.
   */
  private HxWtOnlinevotingVotingQueryBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView tvCodeAndName, @NonNull HXUITextView tvCodeMarket,
      @NonNull HXUITextView tvVote, @NonNull HXUITextView tvVoteCode,
      @NonNull HXUITextView tvVoteCodeTitle, @NonNull HXUITextView tvVoteDate,
      @NonNull HXUITextView tvVoteDateTitle, @NonNull HXUITextView tvVoteLastDate,
      @NonNull HXUITextView tvVoteLastDateTitle, @NonNull HXUITextView tvVoteTitle,
      @NonNull HXUIView viewRed) {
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
    this.viewRed = viewRed;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtOnlinevotingVotingQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtOnlinevotingVotingQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent, while the returned View is the layout root. A true attachToParent therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_onlinevoting_voting_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtOnlinevotingVotingQueryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the view that was not
    // found. The eleven lookups run in a fixed order and stop at the first miss. For example, if
    // tv_vote and view_red were both absent, the exception would name tv_vote only, since the
    // search never reaches view_red.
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

      id = R.id.view_red;
      HXUIView viewRed = ViewBindings.findChildViewById(rootView, id);
      if (viewRed == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is an HXUIConstraintLayout. Otherwise
      // ClassCastException is thrown here, even after every child was found.
      return new HxWtOnlinevotingVotingQueryBinding((HXUIConstraintLayout) rootView, tvCodeAndName,
          tvCodeMarket, tvVote, tvVoteCode, tvVoteCodeTitle, tvVoteDate, tvVoteDateTitle,
          tvVoteLastDate, tvVoteLastDateTitle, tvVoteTitle, viewRed);
    }
    // getResourceName turns the numeric ID into its full resource name so the message identifies
    // the missing view. Callers of bind see an incomplete layout as this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
