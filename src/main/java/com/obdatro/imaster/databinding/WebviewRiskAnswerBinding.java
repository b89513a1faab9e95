package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.webview.ImasterWebView;

/**
 * A view binding for {@link LinearLayout} that references each
 * ID'd View inflated from {@code R.layout.webview_risk_answer}.
 *
 * <p>The variables' names are based on provided IDs in the layout file.
 */
public final class WebviewRiskAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The content View of the layout file.
   *
   * @see LinearLayout
   */
  @NonNull
  public final LinearLayout layoutCheck;

  /**
   * The content View of the layout file.
   *
   * @see LinearLayout
   */
  @NonNull
  public final LinearLayout llServiceProtocol;

  /**
   * The content View of the layout file.
   *
   * @see ProgressBar
   */
  @NonNull
  public final ProgressBar pbWebview;

  /**
   * The content View of the layout file.
   *
   * @see TextView
   */
  @NonNull
  public final TextView protocolAgreeBtn;

  /**
   * The content View of the layout file.
   *
   * @see TextView
   */
  @NonNull
  public final TextView protocolAgreeText;

  /**
   * The content View of the layout file.
   *
   * @see CheckBox
   */
  @NonNull
  public final CheckBox readCheckBox;

  /**
   * The content View of the layout file.
   *
   * @see ImasterWebView
   */
  @NonNull
  public final ImasterWebView riskAnswerWebview;

  /**
   * The content View of the layout file.
   *
   * @see BaseTitle
   */
  @NonNull
  public final BaseTitle title;

  /**
   * Private, so every instance comes from bind with all eight child views already checked for
   * null.
   */
  private WebviewRiskAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCheck, @NonNull LinearLayout llServiceProtocol,
      @NonNull ProgressBar pbWebview, @NonNull TextView protocolAgreeBtn,
      @NonNull TextView protocolAgreeText, @NonNull CheckBox readCheckBox,
      @NonNull ImasterWebView riskAnswerWebview, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.layoutCheck = layoutCheck;
    this.llServiceProtocol = llServiceProtocol;
    this.pbWebview = pbWebview;
    this.protocolAgreeBtn = protocolAgreeBtn;
    this.protocolAgreeText = protocolAgreeText;
    this.readCheckBox = readCheckBox;
    this.riskAnswerWebview = riskAnswerWebview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewRiskAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewRiskAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the value passed to bind is the layout root. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.webview_risk_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewRiskAnswerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The lookups below run in field order: layout_check, ll_service_protocol, pb_webview,
    // protocol_agree_btn, protocol_agree_text, read_checkBox, risk_answer_webview, title. A break
    // leaves id on the first that is absent, so only that one is reported.
    missingId: {
      id = R.id.layout_check;
      LinearLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.ll_service_protocol;
      LinearLayout llServiceProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llServiceProtocol == null) {
        break missingId;
      }

      id = R.id.pb_webview;
      ProgressBar pbWebview = ViewBindings.findChildViewById(rootView, id);
      if (pbWebview == null) {
        break missingId;
      }

      id = R.id.protocol_agree_btn;
      TextView protocolAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (protocolAgreeBtn == null) {
        break missingId;
      }

      id = R.id.protocol_agree_text;
      TextView protocolAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (protocolAgreeText == null) {
        break missingId;
      }

      // The id keeps its mixed case, read_checkBox, and the field name is derived from it.
      id = R.id.read_checkBox;
      CheckBox readCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (readCheckBox == null) {
        break missingId;
      }

      id = R.id.risk_answer_webview;
      ImasterWebView riskAnswerWebview = ViewBindings.findChildViewById(rootView, id);
      if (riskAnswerWebview == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout. A missing child
      // instead reaches the NullPointerException below.
      return new WebviewRiskAnswerBinding((LinearLayout) rootView, layoutCheck, llServiceProtocol,
          pbWebview, protocolAgreeBtn, protocolAgreeText, readCheckBox, riskAnswerWebview, title);
    }
    // The message carries the resource name of the missing view rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
