/*
 * Binds the hx_wt_bseipo_issue_item_risk_view layout to typed view references. inflate builds the
 * view tree and passes its root to bind. bind finds the two text views by id and stores them with
 * the root in an immutable holder. If either id is missing, bind throws rather than return a
 * partly filled holder, so every public field of an instance is non-null.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoIssueItemRiskViewBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView inquiryTip;

  @NonNull
  public final HXUITextView zczRiskTip;

  private HxWtBseipoIssueItemRiskViewBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView inquiryTip, @NonNull HXUITextView zczRiskTip) {
    this.rootView = rootView;
    this.inquiryTip = inquiryTip;
    this.zczRiskTip = zczRiskTip;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoIssueItemRiskViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, and the root is then added here by
   * hand. Any given parent therefore only supplies layout params for the root. Passing
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static HxWtBseipoIssueItemRiskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_bseipo_issue_item_risk_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseipoIssueItemRiskViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the throw below with id still set to the id just tried. The
    // message therefore names the first missing view in lookup order.
    missingId: {
      id = R.id.inquiry_tip;
      HXUITextView inquiryTip = ViewBindings.findChildViewById(rootView, id);
      if (inquiryTip == null) {
        break missingId;
      }

      id = R.id.zcz_risk_tip;
      HXUITextView zczRiskTip = ViewBindings.findChildViewById(rootView, id);
      if (zczRiskTip == null) {
        break missingId;
      }

      // The cast needs the layout's root to be an HXUILinearLayout; any other root type throws
      // ClassCastException here.
      return new HxWtBseipoIssueItemRiskViewBinding((HXUILinearLayout) rootView, inquiryTip,
          zczRiskTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
