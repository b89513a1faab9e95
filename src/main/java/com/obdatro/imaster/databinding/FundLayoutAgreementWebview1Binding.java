/*
 * Gives typed access to the two buttons, the SimpleWebView, the inner LinearLayout and the
 * BaseTitle of the fund_layout_agreement_webview1 layout. Both inflate overloads build the layout
 * and pass its root to bind, which can also be called on its own for a root that is already
 * inflated. bind finds each required child by ID and builds the holder only when all five exist,
 * so every public field is non-null once an instance exists.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FundLayoutAgreementWebview1Binding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the root it is given to LinearLayout, so
   * a root of another type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogLeftAgreementBtn;

  @NonNull
  public final Button dialogRightAgreementBtn;

  @NonNull
  public final SimpleWebView fundAgreementWebview1;

  @NonNull
  public final LinearLayout llyAgreementBtn;

  @NonNull
  public final BaseTitle title;

  private FundLayoutAgreementWebview1Binding(@NonNull LinearLayout rootView,
      @NonNull Button dialogLeftAgreementBtn, @NonNull Button dialogRightAgreementBtn,
      @NonNull SimpleWebView fundAgreementWebview1, @NonNull LinearLayout llyAgreementBtn,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.dialogLeftAgreementBtn = dialogLeftAgreementBtn;
    this.dialogRightAgreementBtn = dialogRightAgreementBtn;
    this.fundAgreementWebview1 = fundAgreementWebview1;
    this.llyAgreementBtn = llyAgreementBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutAgreementWebview1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutAgreementWebview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attach false so the inflater can build layout parameters from it
    // while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fund_layout_agreement_webview1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutAgreementWebview1Binding bind(@NonNull View rootView) {
    // Assigned before each lookup, so on a break it still names the failed one: if the left button
    // is found but the right is not, id ends as R.id.dialog_right_agreement_btn and the message
    // reports that view.
    int id;
    missingId: {
      id = R.id.dialog_left_agreement_btn;
      Button dialogLeftAgreementBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftAgreementBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_agreement_btn;
      Button dialogRightAgreementBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightAgreementBtn == null) {
        break missingId;
      }

      id = R.id.fund_agreement_webview1;
      SimpleWebView fundAgreementWebview1 = ViewBindings.findChildViewById(rootView, id);
      if (fundAgreementWebview1 == null) {
        break missingId;
      }

      id = R.id.lly_agreement_btn;
      LinearLayout llyAgreementBtn = ViewBindings.findChildViewById(rootView, id);
      if (llyAgreementBtn == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FundLayoutAgreementWebview1Binding((LinearLayout) rootView, dialogLeftAgreementBtn,
          dialogRightAgreementBtn, fundAgreementWebview1, llyAgreementBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
