/*
 * Binds page_wt_onlinevoting_meeting_of_shareholders: a linear-layout root with a search edit
 * text, a recycler view for content, and a no-data container with its image. inflate creates the
 * view detached, attaches it on request and passes it to bind. bind resolves all four children by
 * ID and throws, naming the first one absent.
 */
package com.evtanix.component.wt.onlinevoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class PageWtOnlinevotingMeetingOfShareholdersBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIEditText etVoteSearch;

  @NonNull
  public final HXUIImageView ivNoData;

  /**
   * Typed as HXUIRelativeLayout here, while the accumulation page binds its rl_no_data as
   * HXUIConstraintLayout. Each binding must match the view class in its own layout.
   */
  @NonNull
  public final HXUIRelativeLayout rlNoData;

  @NonNull
  public final HXUIRecyclerView rvContent;

  private PageWtOnlinevotingMeetingOfShareholdersBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIEditText etVoteSearch, @NonNull HXUIImageView ivNoData,
      @NonNull HXUIRelativeLayout rlNoData, @NonNull HXUIRecyclerView rvContent) {
    this.rootView = rootView;
    this.etVoteSearch = etVoteSearch;
    this.ivNoData = ivNoData;
    this.rlNoData = rlNoData;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtOnlinevotingMeetingOfShareholdersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtOnlinevotingMeetingOfShareholdersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params without attaching. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.page_wt_onlinevoting_meeting_of_shareholders, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtOnlinevotingMeetingOfShareholdersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found. If
    // et_vote_search is missing, the later lookups are never tried.
    missingId: {
      id = R.id.et_vote_search;
      HXUIEditText etVoteSearch = ViewBindings.findChildViewById(rootView, id);
      if (etVoteSearch == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      HXUIImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      HXUIRelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rv_content;
      HXUIRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root must be an HXUILinearLayout, or this cast throws ClassCastException.
      return new PageWtOnlinevotingMeetingOfShareholdersBinding((HXUILinearLayout) rootView,
          etVoteSearch, ivNoData, rlNoData, rvContent);
    }
    // The numeric ID is turned into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
