/*
 * Connects the act_open_prepare layout to typed fields. inflate builds the view tree and passes it
 * to bind, which looks up each required child by ID and hands them all to the private constructor.
 * The root is kept as a RelativeLayout and returned by getRoot, while six child views are public
 * final fields for the calling screen. A missing child stops binding with an exception, so an
 * instance exists only when every field is set.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActOpenPrepareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout llRedirectQuestion;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvNewOpen;

  @NonNull
  public final TextView tvRedirectOpen;

  @NonNull
  public final ImasterWebView webview;

  private ActOpenPrepareBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout llRedirectQuestion, @NonNull BaseTitle title,
      @NonNull TextView tvNewOpen, @NonNull TextView tvRedirectOpen,
      @NonNull ImasterWebView webview) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.llRedirectQuestion = llRedirectQuestion;
    this.title = title;
    this.tvNewOpen = tvNewOpen;
    this.tvRedirectOpen = tvRedirectOpen;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOpenPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOpenPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters from it, but attaching is always
    // left to the next step; with attachToParent true the parent must be non-null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.act_open_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOpenPrepareBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so after a break it still names the view that was not found.
    int id;
    // Each lookup leaves this block at the first missing view; if bottom_bar and
    // ll_redirect_question are found but title is not, id stays at R.id.title and the last three
    // views are never searched.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.ll_redirect_question;
      LinearLayout llRedirectQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llRedirectQuestion == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_new_open;
      TextView tvNewOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvNewOpen == null) {
        break missingId;
      }

      id = R.id.tv_redirect_open;
      TextView tvRedirectOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvRedirectOpen == null) {
        break missingId;
      }

      id = R.id.webview;
      ImasterWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even after all six
      // lookups succeed.
      return new ActOpenPrepareBinding((RelativeLayout) rootView, bottomBar, llRedirectQuestion,
          title, tvNewOpen, tvRedirectOpen, webview);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
