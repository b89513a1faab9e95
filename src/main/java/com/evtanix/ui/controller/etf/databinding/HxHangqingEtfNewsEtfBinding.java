/*
 * Binds the news ETF card, rooted in a NewsETFView, to an image view, a linear layout and three
 * HXUIAutoAdaptContentTextView text views. Both inflate overloads call bind. bind resolves the
 * five ids in the order of the fields and throws with the resource name of the first absent one,
 * so a returned binding never holds a null field. Because of the root cast, bind must receive a
 * NewsETFView.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.newETF.NewsETFView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingEtfNewsEtfBinding implements ViewBinding {
  @NonNull
  private final NewsETFView rootView;

  @NonNull
  public final HXUIImageView ivMoreArrow;

  @NonNull
  public final HXUILinearLayout llSaleStatusContainer;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvOnSale;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvWillListed;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvWillSale;

  /**
   * Private and reached only from bind after all five lookups succeed, which is what lets every
   * field be marked non-null.
   */
  private HxHangqingEtfNewsEtfBinding(@NonNull NewsETFView rootView,
      @NonNull HXUIImageView ivMoreArrow, @NonNull HXUILinearLayout llSaleStatusContainer,
      @NonNull HXUIAutoAdaptContentTextView tvOnSale,
      @NonNull HXUIAutoAdaptContentTextView tvWillListed,
      @NonNull HXUIAutoAdaptContentTextView tvWillSale) {
    this.rootView = rootView;
    this.ivMoreArrow = ivMoreArrow;
    this.llSaleStatusContainer = llSaleStatusContainer;
    this.tvOnSale = tvOnSale;
    this.tvWillListed = tvWillListed;
    this.tvWillSale = tvWillSale;
  }

  @Override
  @NonNull
  public NewsETFView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingEtfNewsEtfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingEtfNewsEtfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself for bind to cast, while a non-null parent
    // still supplies layout parameters. addView then attaches it, which requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hangqing_etf_news_etf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingEtfNewsEtfBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_more_arrow;
      HXUIImageView ivMoreArrow = rootView.findViewById(id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      id = R.id.ll_sale_status_container;
      HXUILinearLayout llSaleStatusContainer = rootView.findViewById(id);
      if (llSaleStatusContainer == null) {
        break missingId;
      }

      // The three text views are looked up one after another. If tv_on_sale is absent, the checks
      // stop here and the message names tv_on_sale, even when tv_will_listed and tv_will_sale are
      // absent too.
      id = R.id.tv_on_sale;
      HXUIAutoAdaptContentTextView tvOnSale = rootView.findViewById(id);
      if (tvOnSale == null) {
        break missingId;
      }

      id = R.id.tv_will_listed;
      HXUIAutoAdaptContentTextView tvWillListed = rootView.findViewById(id);
      if (tvWillListed == null) {
        break missingId;
      }

      id = R.id.tv_will_sale;
      HXUIAutoAdaptContentTextView tvWillSale = rootView.findViewById(id);
      if (tvWillSale == null) {
        break missingId;
      }

      // The cast succeeds only for a NewsETFView root; any other type throws ClassCastException.
      return new HxHangqingEtfNewsEtfBinding((NewsETFView) rootView, ivMoreArrow,
          llSaleStatusContainer, tvOnSale, tvWillListed, tvWillSale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
