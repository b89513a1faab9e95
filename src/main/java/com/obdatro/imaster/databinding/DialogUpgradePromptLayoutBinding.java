/*
 * Binds the dialog_upgrade_prompt_layout layout: a RelativeLayout root plus four TextViews and the
 * LinearLayout rootLl. Inflation always goes through bind, which finds each child by id in a fixed
 * order. It builds the object only when all five exist, and otherwise throws with the name of the
 * first one missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class DialogUpgradePromptLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView knownReadTv;

  @NonNull
  public final TextView riskContentTv;

  /**
   * A LinearLayout found by id under the root, distinct from rootView, which is the RelativeLayout
   * itself.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final TextView upContentTv;

  @NonNull
  public final TextView upgradePromptTitle;

  private DialogUpgradePromptLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView knownReadTv, @NonNull TextView riskContentTv,
      @NonNull LinearLayout rootLl, @NonNull TextView upContentTv,
      @NonNull TextView upgradePromptTitle) {
    this.rootView = rootView;
    this.knownReadTv = knownReadTv;
    this.riskContentTv = riskContentTv;
    this.rootLl = rootLl;
    this.upContentTv = upContentTv;
    this.upgradePromptTitle = upgradePromptTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradePromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradePromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so inflate returns
    // this layout's root, and addView does the attaching, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upgrade_prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradePromptLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, known_read_tv first. The first null breaks out with id naming
    // that view, so a layout lacking both root_ll and upgrade_prompt_title reports root_ll.
    missingId: {
      id = R.id.known_read_tv;
      TextView knownReadTv = ViewBindings.findChildViewById(rootView, id);
      if (knownReadTv == null) {
        break missingId;
      }

      id = R.id.risk_content_tv;
      TextView riskContentTv = ViewBindings.findChildViewById(rootView, id);
      if (riskContentTv == null) {
        break missingId;
      }

      id = R.id.root_ll;
      LinearLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.up_content_tv;
      TextView upContentTv = ViewBindings.findChildViewById(rootView, id);
      if (upContentTv == null) {
        break missingId;
      }

      id = R.id.upgrade_prompt_title;
      TextView upgradePromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradePromptTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only when every lookup succeeded, and it throws
      // ClassCastException for any other root type.
      return new DialogUpgradePromptLayoutBinding((RelativeLayout) rootView, knownReadTv,
          riskContentTv, rootLl, upContentTv, upgradePromptTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
