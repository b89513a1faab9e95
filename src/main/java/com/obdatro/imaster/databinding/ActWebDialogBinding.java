/*
 * Binds the act_web_dialog layout: a LinearLayout root, which doubles as webDialogContainerLl,
 * holding a Button and an ImasterWebView that are found by id. inflate hands the root to bind,
 * which throws with the resource name of the first required child it cannot find.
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

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.webview.ImasterWebView;

public final class ActWebDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogRightBtn;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout webDialogContainerLl;

  @NonNull
  public final ImasterWebView webview;

  private ActWebDialogBinding(@NonNull LinearLayout rootView, @NonNull Button dialogRightBtn,
      @NonNull LinearLayout webDialogContainerLl, @NonNull ImasterWebView webview) {
    this.rootView = rootView;
    this.dialogRightBtn = dialogRightBtn;
    this.webDialogContainerLl = webDialogContainerLl;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWebDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWebDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_web_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWebDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // On a break, id names the lookup that failed: dialog_right_btn if the button is absent,
    // otherwise webview.
    missingId: {
      id = R.id.dialog_right_btn;
      Button dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      // The root itself serves as this container, so no lookup is needed. Because the cast sits
      // between the two lookups, a root that is not a LinearLayout throws ClassCastException
      // before webview is checked.
      LinearLayout webDialogContainerLl = (LinearLayout) rootView;

      id = R.id.webview;
      ImasterWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActWebDialogBinding((LinearLayout) rootView, dialogRightBtn,
          webDialogContainerLl, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
