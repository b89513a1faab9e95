/*
 * Turns the hx_wt_bseipo_issue_item_title_view layout into a holder of typed views. Both inflate
 * overloads end in bind, which resolves flag_bg and issue_type under the root. bind either returns
 * a fully populated instance or throws, so callers can use flagBg and issueType without null
 * checks.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoIssueItemTitleViewBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIView flagBg;

  @NonNull
  public final HXUITextView issueType;

  private HxWtBseipoIssueItemTitleViewBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIView flagBg, @NonNull HXUITextView issueType) {
    this.rootView = rootView;
    this.flagBg = flagBg;
    this.issueType = issueType;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoIssueItemTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, if given, only shapes the root's layout params during inflation. Attaching happens
   * separately through addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static HxWtBseipoIssueItemTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_bseipo_issue_item_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseipoIssueItemTitleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run flag_bg then issue_type. If both are absent, only flag_bg is reported, because
    // the first failure leaves the block with id still pointing at it.
    missingId: {
      id = R.id.flag_bg;
      HXUIView flagBg = ViewBindings.findChildViewById(rootView, id);
      if (flagBg == null) {
        break missingId;
      }

      id = R.id.issue_type;
      HXUITextView issueType = ViewBindings.findChildViewById(rootView, id);
      if (issueType == null) {
        break missingId;
      }

      // The root must be an HXUIRelativeLayout for this cast to succeed; any other type fails with
      // ClassCastException.
      return new HxWtBseipoIssueItemTitleViewBinding((HXUIRelativeLayout) rootView, flagBg,
          issueType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
