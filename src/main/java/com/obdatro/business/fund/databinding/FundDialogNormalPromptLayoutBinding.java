/*
 * Binds the normal prompt dialog layout: a FrameLayout root with a title, content text, a content
 * container and cancel and confirm TextViews. inflate produces the view tree, and bind resolves
 * the five children by id in a fixed order, cancel first and title last, before calling the
 * private constructor. If several ids are absent, only the first in that order is reported, in a
 * NullPointerException carrying its resource name.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class FundDialogNormalPromptLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView promptCancelTv;

  @NonNull
  public final TextView promptConfirmTv;

  /**
   * A child container found by id under the root, not the FrameLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat promptContentRootView;

  @NonNull
  public final TextView promptContentTv;

  @NonNull
  public final TextView promptTitleTv;

  private FundDialogNormalPromptLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView promptCancelTv, @NonNull TextView promptConfirmTv,
      @NonNull LinearLayoutCompat promptContentRootView, @NonNull TextView promptContentTv,
      @NonNull TextView promptTitleTv) {
    this.rootView = rootView;
    this.promptCancelTv = promptCancelTv;
    this.promptConfirmTv = promptConfirmTv;
    this.promptContentRootView = promptContentRootView;
    this.promptContentTv = promptContentTv;
    this.promptTitleTv = promptTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogNormalPromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogNormalPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fund_dialog_normal_prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogNormalPromptLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.prompt_cancel_tv;
      TextView promptCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (promptCancelTv == null) {
        break missingId;
      }

      id = R.id.prompt_confirm_tv;
      TextView promptConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (promptConfirmTv == null) {
        break missingId;
      }

      id = R.id.prompt_content_root_view;
      LinearLayoutCompat promptContentRootView = ViewBindings.findChildViewById(rootView, id);
      if (promptContentRootView == null) {
        break missingId;
      }

      id = R.id.prompt_content_tv;
      TextView promptContentTv = ViewBindings.findChildViewById(rootView, id);
      if (promptContentTv == null) {
        break missingId;
      }

      id = R.id.prompt_title_tv;
      TextView promptTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (promptTitleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root is cast to FrameLayout, so
      // another root type throws ClassCastException.
      return new FundDialogNormalPromptLayoutBinding((FrameLayout) rootView, promptCancelTv,
          promptConfirmTv, promptContentRootView, promptContentTv, promptTitleTv);
    }
    // Converts the id of the lookup that failed into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
