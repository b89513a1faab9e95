package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.webview.ImasterWebView;

/**
 * A view binding for {@link LinearLayout} that references each
 * ID'd View inflated from {@code R.layout.webview_loan_instruction_protocol}.
 *
 * <p>The variables' names are based on provided IDs in the layout file.
 */
public final class WebviewLoanInstructionProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The content View of the layout file.
   *
   * @see ImasterWebView
   */
  @NonNull
  public final ImasterWebView masterProtocolWebview;

  /**
   * The content View of the layout file.
   *
   * @see BaseTitle
   */
  @NonNull
  public final BaseTitle title;

  private WebviewLoanInstructionProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull ImasterWebView masterProtocolWebview, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.masterProtocolWebview = masterProtocolWebview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewLoanInstructionProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewLoanInstructionProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. When attachToParent is true, the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.webview_loan_instruction_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewLoanInstructionProtocolBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The webview is checked before the title. If both are missing, the exception names
    // master_protocol_webview.
    missingId: {
      id = R.id.master_protocol_webview;
      ImasterWebView masterProtocolWebview = ViewBindings.findChildViewById(rootView, id);
      if (masterProtocolWebview == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view exception.
      return new WebviewLoanInstructionProtocolBinding((LinearLayout) rootView,
          masterProtocolWebview, title);
    }
    // The exception is a NullPointerException carrying the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
