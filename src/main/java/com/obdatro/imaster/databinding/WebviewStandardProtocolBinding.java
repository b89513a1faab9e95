package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.webview.ImasterWebView;

/**
 * A view binding for {@link LinearLayout} that references each
 * ID'd View inflated from {@code R.layout.webview_standard_protocol}.
 *
 * <p>The variables' names are based on provided IDs in the layout file.
 */
public final class WebviewStandardProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * @see Button
   */
  @NonNull
  public final Button regApply;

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
   * Private so that instances exist only after bind has found all four child views.
   */
  private WebviewStandardProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbWebview, @NonNull Button regApply,
      @NonNull ImasterWebView riskAnswerWebview, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.pbWebview = pbWebview;
    this.regApply = regApply;
    this.riskAnswerWebview = riskAnswerWebview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewStandardProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewStandardProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root rather than the parent. Attaching is
    // manual, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.webview_standard_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewStandardProtocolBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups go pb_webview, reg_apply, risk_answer_webview, title. A break leaves id on the first
    // one not found.
    missingId: {
      id = R.id.pb_webview;
      ProgressBar pbWebview = ViewBindings.findChildViewById(rootView, id);
      if (pbWebview == null) {
        break missingId;
      }

      id = R.id.reg_apply;
      Button regApply = ViewBindings.findChildViewById(rootView, id);
      if (regApply == null) {
        break missingId;
      }

      // This layout uses the id risk_answer_webview, the same name as in WebviewRiskAnswerBinding,
      // so the field is named riskAnswerWebview here too.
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new WebviewStandardProtocolBinding((LinearLayout) rootView, pbWebview, regApply,
          riskAnswerWebview, title);
    }
    // The missing view is reported by resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
