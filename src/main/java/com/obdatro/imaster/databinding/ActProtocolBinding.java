/*
 * Binds the act_protocol layout, whose root is a RelativeLayout, to seven typed fields, including
 * a CheckBox and an ImasterWebView. inflate builds the tree and hands the root to bind. bind
 * resolves each id in turn and builds the instance only when all seven are present; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.webview.ImasterWebView;

public final class ActProtocolBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as RelativeLayout rather than the plain View of
   * the interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout llServiceProtocol;

  @NonNull
  public final CheckBox readCheckBox;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvProtocolContent;

  /**
   * Found by id like the framework widgets; if the view under that id is not an ImasterWebView,
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ImasterWebView webview;

  private ActProtocolBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout llServiceProtocol, @NonNull CheckBox readCheckBox,
      @NonNull BaseTitle title, @NonNull TextView tvNextStep, @NonNull TextView tvProtocolContent,
      @NonNull ImasterWebView webview) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.llServiceProtocol = llServiceProtocol;
    this.readCheckBox = readCheckBox;
    this.title = title;
    this.tvNextStep = tvNextStep;
    this.tvProtocolContent = tvProtocolContent;
    this.webview = webview;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is left to the check below, so
    // the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.act_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProtocolBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The break leaves this block on the first missing view, so the id reported is the earliest
    // absent one in this lookup order.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.ll_service_protocol;
      LinearLayout llServiceProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llServiceProtocol == null) {
        break missingId;
      }

      id = R.id.read_checkBox;
      CheckBox readCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (readCheckBox == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_protocol_content;
      TextView tvProtocolContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolContent == null) {
        break missingId;
      }

      id = R.id.webview;
      ImasterWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new ActProtocolBinding((RelativeLayout) rootView, bottomBar, llServiceProtocol,
          readCheckBox, title, tvNextStep, tvProtocolContent, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
