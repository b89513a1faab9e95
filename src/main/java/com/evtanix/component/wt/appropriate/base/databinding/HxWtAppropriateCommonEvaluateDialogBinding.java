/*
 * Binds the views of the evaluate dialog layout to typed fields. inflate builds the layout and
 * hands its root to bind, which finds the check box, the scroll view and the two text views by id
 * and stops at the first one that is absent. Callers then reach the views through the public
 * fields and getRoot instead of looking them up again.
 */
package com.evtanix.component.wt.appropriate.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtAppropriateCommonEvaluateDialogBinding implements ViewBinding {
  private final HXUILinearLayout rootView;

  public final HXUICheckBox cbProtocol;

  public final HXUIScrollView scrollView;

  public final HXUITextView tvContent;

  public final HXUITextView tvProtocol;

  private HxWtAppropriateCommonEvaluateDialogBinding(HXUILinearLayout rootView,
      HXUICheckBox cbProtocol, HXUIScrollView scrollView,
      HXUITextView tvContent, HXUITextView tvProtocol) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvProtocol = tvProtocol;
  }

  @Override
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  public static HxWtAppropriateCommonEvaluateDialogBinding inflate(
      LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static HxWtAppropriateCommonEvaluateDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and only added below when asked for. When attachToParent
    // is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.hx_wt_appropriate_common_evaluate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HxWtAppropriateCommonEvaluateDialogBinding bind(View rootView) {
    // id holds the view id that was being looked up when a required view is missing
    int id;
    // Each lookup sets id before it searches, so a break keeps the id of the first missing view.
    // The checks run in the order check box, scroll view, content text, protocol text.
    missingId: {
      id = R.id.cb_protocol;
      HXUICheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HXUIScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      HXUITextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      HXUITextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The root view must be an HXUILinearLayout, or this cast throws ClassCastException.
      return new HxWtAppropriateCommonEvaluateDialogBinding((HXUILinearLayout) rootView, cbProtocol,
          scrollView, tvContent, tvProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
