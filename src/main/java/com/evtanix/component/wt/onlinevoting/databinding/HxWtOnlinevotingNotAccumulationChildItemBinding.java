/*
 * Binds the hx_wt_onlinevoting_not_accumulation_child_item layout: an HXUIConstraintLayout root
 * holding three HXUIRadioButtons, an HXUIRadioGroup and an HXUITextView, each exposed as a public
 * final field. inflate creates the view tree and passes it to bind. bind finds the five children
 * by id in a fixed order and builds the binding only when every one exists. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The binding holds the buttons and
 * the group as separate fields and sets up no link between them itself.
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
import com.evtanix.lib.hxui.widget.basic.HXUIRadioButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioGroup;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtOnlinevotingNotAccumulationChildItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIRadioButton cbChildAgree;

  @NonNull
  public final HXUIRadioButton cbChildDisagree;

  @NonNull
  public final HXUIRadioButton cbChildGiveUp;

  @NonNull
  public final HXUIRadioGroup rgChildStatus;

  @NonNull
  public final HXUITextView tvNotAccumulationTitle;

  private HxWtOnlinevotingNotAccumulationChildItemBinding(
      @NonNull HXUIConstraintLayout rootView, @NonNull HXUIRadioButton cbChildAgree,
      @NonNull HXUIRadioButton cbChildDisagree, @NonNull HXUIRadioButton cbChildGiveUp,
      @NonNull HXUIRadioGroup rgChildStatus, @NonNull HXUITextView tvNotAccumulationTitle) {
    this.rootView = rootView;
    this.cbChildAgree = cbChildAgree;
    this.cbChildDisagree = cbChildDisagree;
    this.cbChildGiveUp = cbChildGiveUp;
    this.rgChildStatus = rgChildStatus;
    this.tvNotAccumulationTitle = tvNotAccumulationTitle;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtOnlinevotingNotAccumulationChildItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtOnlinevotingNotAccumulationChildItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. addView below attaches the view and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_onlinevoting_not_accumulation_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtOnlinevotingNotAccumulationChildItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    // id is set before each lookup, so when break exits this block, id names exactly the child
    // that was null.
    missingId: {
      id = R.id.cb_child_agree;
      HXUIRadioButton cbChildAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbChildAgree == null) {
        break missingId;
      }

      id = R.id.cb_child_disagree;
      HXUIRadioButton cbChildDisagree = ViewBindings.findChildViewById(rootView, id);
      if (cbChildDisagree == null) {
        break missingId;
      }

      id = R.id.cb_child_give_up;
      HXUIRadioButton cbChildGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (cbChildGiveUp == null) {
        break missingId;
      }

      id = R.id.rg_child_status;
      HXUIRadioGroup rgChildStatus = ViewBindings.findChildViewById(rootView, id);
      if (rgChildStatus == null) {
        break missingId;
      }

      id = R.id.tv_not_accumulation_title;
      HXUITextView tvNotAccumulationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAccumulationTitle == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed. The cast requires the layout root to
      // be an HXUIConstraintLayout.
      return new HxWtOnlinevotingNotAccumulationChildItemBinding((HXUIConstraintLayout) rootView,
          cbChildAgree, cbChildDisagree, cbChildGiveUp, rgChildStatus, tvNotAccumulationTitle);
    }
    // Example: if cb_child_give_up is missing, the first two checks pass and the third breaks.
    // rg_child_status and tv_not_accumulation_title are never looked up, and only cb_child_give_up
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
