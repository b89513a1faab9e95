/*
 * Binds the views of a withdrawal holding tips layout. inflate builds the view tree and passes it
 * to bind, which finds the single text view by ID and pairs it with the relative-layout root. The
 * text view is a public final field, and the root comes from getRoot.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ViewWtNdrrWithdrawalHoldingTipsBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUITextView tvTips;

  private ViewWtNdrrWithdrawalHoldingTipsBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUITextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWtNdrrWithdrawalHoldingTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWtNdrrWithdrawalHoldingTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root, not the parent. The parent is used
    // only for layout params until the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_wt_ndrr_withdrawal_holding_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWtNdrrWithdrawalHoldingTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so a break always means tv_tips was not found. The cast below
    // expects the root to be an HXUIRelativeLayout.
    missingId: {
      id = R.id.tv_tips;
      HXUITextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ViewWtNdrrWithdrawalHoldingTipsBinding((HXUIRelativeLayout) rootView, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
