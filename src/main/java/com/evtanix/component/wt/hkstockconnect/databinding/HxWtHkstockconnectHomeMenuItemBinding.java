/*
 * Wraps a menu row laid out in a root constraint layout with an arrow icon, a text view and a
 * divider view. The inflate overloads pass the new tree to bind, which resolves the three children
 * in the order arrow, text, divider and throws naming the first one it cannot find, so the fields
 * are non-null whenever an instance is returned.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtHkstockconnectHomeMenuItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivVoteArrow;

  @NonNull
  public final HXUITextView tvVote;

  @NonNull
  public final HXUIView viewVoteDivider;

  private HxWtHkstockconnectHomeMenuItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivVoteArrow, @NonNull HXUITextView tvVote,
      @NonNull HXUIView viewVoteDivider) {
    this.rootView = rootView;
    this.ivVoteArrow = ivVoteArrow;
    this.tvVote = tvVote;
    this.viewVoteDivider = viewVoteDivider;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtHkstockconnectHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtHkstockconnectHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from it while
    // returning the inflated view itself; with attachToParent true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_home_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtHkstockconnectHomeMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw with id still set to
    // that lookup; for example, a missing view_vote_divider yields a message naming
    // view_vote_divider after the other two were found.
    missingId: {
      id = R.id.iv_vote_arrow;
      HXUIImageView ivVoteArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteArrow == null) {
        break missingId;
      }

      id = R.id.tv_vote;
      HXUITextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      id = R.id.view_vote_divider;
      HXUIView viewVoteDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewVoteDivider == null) {
        break missingId;
      }

      return new HxWtHkstockconnectHomeMenuItemBinding((HXUIConstraintLayout) rootView, ivVoteArrow,
          tvVote, viewVoteDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
