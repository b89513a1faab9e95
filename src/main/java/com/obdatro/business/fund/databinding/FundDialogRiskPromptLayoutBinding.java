/*
 * Binds the risk prompt dialog layout, whose FrameLayout root holds a title, content text, a
 * confirm TextView and a LinearLayout with id root_view. bind looks up those four children in
 * order and returns a binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class FundDialogRiskPromptLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot returns this one.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextView fundRiskConfirmTv;

  @NonNull
  public final TextView promptContentTv;

  @NonNull
  public final TextView promptTitleTv;

  /**
   * Despite the name, a child looked up by the id root_view, a separate view from rootView_ and
   * from what getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  private FundDialogRiskPromptLayoutBinding(@NonNull FrameLayout rootView_,
      @NonNull TextView fundRiskConfirmTv, @NonNull TextView promptContentTv,
      @NonNull TextView promptTitleTv, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.fundRiskConfirmTv = fundRiskConfirmTv;
    this.promptContentTv = promptContentTv;
    this.promptTitleTv = promptTitleTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FundDialogRiskPromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogRiskPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_risk_prompt_layout, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it; the inflation
    // above never attaches by itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogRiskPromptLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.fund_risk_confirm_tv;
      TextView fundRiskConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (fundRiskConfirmTv == null) {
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

      id = R.id.root_view;
      // Held in rootView1 because the parameter rootView already names the whole root; a null
      // result reports root_view as the missing id.
      LinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      // The outer root is cast to FrameLayout here, so a root of another type throws
      // ClassCastException after all four lookups succeed.
      return new FundDialogRiskPromptLayoutBinding((FrameLayout) rootView, fundRiskConfirmTv,
          promptContentTv, promptTitleTv, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
