/*
 * Binds the hx_wt_onlinevoting_accumulation_item layout: an HXUIConstraintLayout root with one
 * HXUIRecyclerView and two HXUITextView children, exposed as public final fields. inflate creates
 * the view tree and passes it to bind. bind requires all three children by id before building the
 * binding. The first one not found stops the lookups and is reported by resource name in a
 * NullPointerException.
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
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtOnlinevotingAccumulationItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIRecyclerView rvAccumulationChild;

  @NonNull
  public final HXUITextView tvAccumulationTitle;

  @NonNull
  public final HXUITextView tvAccumulationVoteNumber;

  private HxWtOnlinevotingAccumulationItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIRecyclerView rvAccumulationChild, @NonNull HXUITextView tvAccumulationTitle,
      @NonNull HXUITextView tvAccumulationVoteNumber) {
    this.rootView = rootView;
    this.rvAccumulationChild = rvAccumulationChild;
    this.tvAccumulationTitle = tvAccumulationTitle;
    this.tvAccumulationVoteNumber = tvAccumulationVoteNumber;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtOnlinevotingAccumulationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtOnlinevotingAccumulationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. It is joined by addView below, so it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_onlinevoting_accumulation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtOnlinevotingAccumulationItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    // Lookups run in the order recycler view, title, vote number. Only the first missing one is
    // reported, because break leaves the block before later ids are tried.
    missingId: {
      id = R.id.rv_accumulation_child;
      HXUIRecyclerView rvAccumulationChild = ViewBindings.findChildViewById(rootView, id);
      if (rvAccumulationChild == null) {
        break missingId;
      }

      id = R.id.tv_accumulation_title;
      HXUITextView tvAccumulationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulationTitle == null) {
        break missingId;
      }

      id = R.id.tv_accumulation_vote_number;
      HXUITextView tvAccumulationVoteNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulationVoteNumber == null) {
        break missingId;
      }

      // This is reached only when all three children exist. The cast requires the root to be an
      // HXUIConstraintLayout.
      return new HxWtOnlinevotingAccumulationItemBinding((HXUIConstraintLayout) rootView,
          rvAccumulationChild, tvAccumulationTitle, tvAccumulationVoteNumber);
    }
    // Example: with rv_accumulation_child missing, the first check breaks and id still names it,
    // so the message reports that id even if the other two are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
