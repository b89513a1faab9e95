/*
 * Holds the views of the quote_page layout quote_fenshi_tab_hushen_jiankuang_browser, whose root
 * is an HYFenShiJianKuangBrowser. It exposes a header LinearLayout, an HXUILinearLayout with four
 * HXUITextView children, and a SimpleWebView. inflate creates the layout detached, attaches it on
 * request, and passes it to bind. bind resolves the seven children by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Otherwise the root is cast to
 * HYFenShiJianKuangBrowser and everything is stored in final fields.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.jalvirex.HYFenShiJianKuangBrowser;
import com.jalvirex.android.quotation.R;

public final class QuoteFenshiTabHushenJiankuangBrowserBinding implements ViewBinding {
  /**
   * Typed as HYFenShiJianKuangBrowser so getRoot hands callers that type without a cast.
   */
  @NonNull
  private final HYFenShiJianKuangBrowser rootView;

  @NonNull
  public final LinearLayout headerview;

  @NonNull
  public final HXUILinearLayout llTabButton;

  @NonNull
  public final HXUITextView tvCpbd;

  @NonNull
  public final HXUITextView tvGdgb;

  @NonNull
  public final HXUITextView tvGsgk;

  @NonNull
  public final HXUITextView tvQygz;

  @NonNull
  public final SimpleWebView webView;

  private QuoteFenshiTabHushenJiankuangBrowserBinding(@NonNull HYFenShiJianKuangBrowser rootView,
      @NonNull LinearLayout headerview, @NonNull HXUILinearLayout llTabButton,
      @NonNull HXUITextView tvCpbd, @NonNull HXUITextView tvGdgb, @NonNull HXUITextView tvGsgk,
      @NonNull HXUITextView tvQygz, @NonNull SimpleWebView webView) {
    this.rootView = rootView;
    this.headerview = headerview;
    this.llTabButton = llTabButton;
    this.tvCpbd = tvCpbd;
    this.tvGdgb = tvGdgb;
    this.tvGsgk = tvGsgk;
    this.tvQygz = tvQygz;
    this.webView = webView;
  }

  @Override
  @NonNull
  public HYFenShiJianKuangBrowser getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteFenshiTabHushenJiankuangBrowserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuoteFenshiTabHushenJiankuangBrowserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the value passed to bind, while a given parent still
    // supplies its layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.quote_fenshi_tab_hushen_jiankuang_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteFenshiTabHushenJiankuangBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so when headerview and webView are both absent the message names
      // headerview.
      id = R.id.headerview;
      LinearLayout headerview = ViewBindings.findChildViewById(rootView, id);
      if (headerview == null) {
        break missingId;
      }

      id = R.id.ll_tab_button;
      HXUILinearLayout llTabButton = ViewBindings.findChildViewById(rootView, id);
      if (llTabButton == null) {
        break missingId;
      }

      id = R.id.tv_cpbd;
      HXUITextView tvCpbd = ViewBindings.findChildViewById(rootView, id);
      if (tvCpbd == null) {
        break missingId;
      }

      id = R.id.tv_gdgb;
      HXUITextView tvGdgb = ViewBindings.findChildViewById(rootView, id);
      if (tvGdgb == null) {
        break missingId;
      }

      id = R.id.tv_gsgk;
      HXUITextView tvGsgk = ViewBindings.findChildViewById(rootView, id);
      if (tvGsgk == null) {
        break missingId;
      }

      id = R.id.tv_qygz;
      HXUITextView tvQygz = ViewBindings.findChildViewById(rootView, id);
      if (tvQygz == null) {
        break missingId;
      }

      // webView is checked last, so it is reported only when all six earlier views were found.
      id = R.id.webView;
      SimpleWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root element is an HYFenShiJianKuangBrowser or a
      // subclass of it. Any other root throws ClassCastException.
      return new QuoteFenshiTabHushenJiankuangBrowserBinding((HYFenShiJianKuangBrowser) rootView,
          headerview, llTabButton, tvCpbd, tvGdgb, tvGsgk, tvQygz, webView);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName yields
    // a name such as package:id/tv_gdgb for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
