/*
 * Turns the view_shvote_remind_dialog_content layout into typed view references. inflate loads the
 * layout and passes its root to bind, which finds the check-box image, its row, the recycler and
 * the title by id. bind fails on the first view it cannot find, so a binding exists only when all
 * four are present.
 */
package com.evtanix.component.wt.onlinevoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.onlinevoting.utils.ShVoteRemindDialog;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * 提醒投票
 */
public final class ViewShvoteRemindDialogContentBinding implements ViewBinding {
  /**
   * Typed as ShVoteRemindDialog so getRoot gives callers the dialog view without a cast.
   */
  @NonNull
  private final ShVoteRemindDialog rootView;

  @NonNull
  public final HXUIImageView ivCheckBox;

  @NonNull
  public final HXUILinearLayout llCheck;

  @NonNull
  public final HXUIRecyclerView rvRemindView;

  @NonNull
  public final HXUITextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ViewShvoteRemindDialogContentBinding(@NonNull ShVoteRemindDialog rootView,
      @NonNull HXUIImageView ivCheckBox, @NonNull HXUILinearLayout llCheck,
      @NonNull HXUIRecyclerView rvRemindView, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.ivCheckBox = ivCheckBox;
    this.llCheck = llCheck;
    this.rvRemindView = rvRemindView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShVoteRemindDialog getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShvoteRemindDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShvoteRemindDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, not parent, which is what bind needs.
    // When a parent is given it still supplies layout params, and attachToParent true requires it
    // to be non-null.
    View root = inflater.inflate(R.layout.view_shvote_remind_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShvoteRemindDialogContentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path with id still set to that lookup. For
    // example, if ivCheckBox is found but ll_check is not, the message names ll_check.
    missingId: {
      id = R.id.iv_check_box;
      HXUIImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.ll_check;
      HXUILinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.rv_remind_view;
      HXUIRecyclerView rvRemindView = ViewBindings.findChildViewById(rootView, id);
      if (rvRemindView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ShVoteRemindDialog.
      return new ViewShvoteRemindDialogContentBinding((ShVoteRemindDialog) rootView, ivCheckBox,
          llCheck, rvRemindView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
