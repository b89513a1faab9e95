/*
 * Binds the hx_wt_onlinevoting_accumulation_child_item layout: an HXUIRelativeLayout root holding
 * one HXUIEditText and three HXUITextView children, exposed as public final fields. inflate
 * creates the view tree and hands it to bind. bind looks up each child by id and builds the
 * binding only when all four are found. The first child not found ends the lookups and raises a
 * NullPointerException naming its id, so a layout change that drops or renames one of these ids
 * fails at bind time.
 */
package com.evtanix.component.wt.onlinevoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtOnlinevotingAccumulationChildItemBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIEditText etAccumulationVoteNumber;

  @NonNull
  public final HXUITextView tvAccumulationChildNumber;

  @NonNull
  public final HXUITextView tvAccumulationChildTitle;

  @NonNull
  public final HXUITextView tvAccumulationVoteNumberTitle;

  private HxWtOnlinevotingAccumulationChildItemBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIEditText etAccumulationVoteNumber,
      @NonNull HXUITextView tvAccumulationChildNumber,
      @NonNull HXUITextView tvAccumulationChildTitle,
      @NonNull HXUITextView tvAccumulationVoteNumberTitle) {
    this.rootView = rootView;
    this.etAccumulationVoteNumber = etAccumulationVoteNumber;
    this.tvAccumulationChildNumber = tvAccumulationChildNumber;
    this.tvAccumulationChildTitle = tvAccumulationChildTitle;
    this.tvAccumulationVoteNumberTitle = tvAccumulationVoteNumberTitle;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtOnlinevotingAccumulationChildItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtOnlinevotingAccumulationChildItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only for layout params. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_onlinevoting_accumulation_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtOnlinevotingAccumulationChildItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    // A break leaves this labeled block, skipping the return and falling through to the error path
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.et_accumulation_vote_number;
      HXUIEditText etAccumulationVoteNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccumulationVoteNumber == null) {
        break missingId;
      }

      id = R.id.tv_accumulation_child_number;
      HXUITextView tvAccumulationChildNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulationChildNumber == null) {
        break missingId;
      }

      id = R.id.tv_accumulation_child_title;
      HXUITextView tvAccumulationChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulationChildTitle == null) {
        break missingId;
      }

      id = R.id.tv_accumulation_vote_number_title;
      HXUITextView tvAccumulationVoteNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulationVoteNumberTitle == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed. The cast assumes the layout root is an
      // HXUIRelativeLayout.
      return new HxWtOnlinevotingAccumulationChildItemBinding((HXUIRelativeLayout) rootView,
          etAccumulationVoteNumber, tvAccumulationChildNumber, tvAccumulationChildTitle,
          tvAccumulationVoteNumberTitle);
    }
    // Example: if tv_accumulation_child_title is absent, the third check breaks with id set to
    // that resource and the fourth is never tried. getResourceName then gives the full
    // package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
