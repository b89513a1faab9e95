/*
 * Binds the act_credit_limit_adjust_result layout to four final view references: a button, a
 * status image, a CTradeTitleView and a text view. inflate creates the tree and hands its root to
 * bind. bind looks up each id in order and returns the binding or throws naming the first missing
 * view.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

public final class ActCreditLimitAdjustResultBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLimitComplete;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final CTradeTitleView title;

  @NonNull
  public final TextView tvCreditLimit;

  /**
   * Only called from bind, after all four lookups succeed.
   */
  private ActCreditLimitAdjustResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLimitComplete, @NonNull ImageView ivStatus, @NonNull CTradeTitleView title,
      @NonNull TextView tvCreditLimit) {
    this.rootView = rootView;
    this.btnLimitComplete = btnLimitComplete;
    this.ivStatus = ivStatus;
    this.title = title;
    this.tvCreditLimit = tvCreditLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCreditLimitAdjustResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on parent
   * otherwise.
   */
  @NonNull
  public static ActCreditLimitAdjustResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, which is then attached by hand if
    // requested.
    View root = inflater.inflate(R.layout.act_credit_limit_adjust_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCreditLimitAdjustResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.btn_limit_complete;
      // Returns null when no descendant of rootView has this id, and the result takes its class
      // from the variable.
      Button btnLimitComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnLimitComplete == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.title;
      CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_credit_limit;
      TextView tvCreditLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLimit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, once all four views have been found.
      return new ActCreditLimitAdjustResultBinding((LinearLayout) rootView, btnLimitComplete,
          ivStatus, title, tvCreditLimit);
    }
    // For example, if only tv_credit_limit is absent, the first three lookups succeed and the
    // message names that id in the form package:id/tv_credit_limit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
