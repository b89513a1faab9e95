/*
 * Binds the hx_hq_etf_news_etf layout, whose root is an HqETFSlideView, to an arrow icon, a linear
 * layout, four text views and a view pager. The inflate overloads go through bind. bind casts the
 * root and finds seven children by id in a fixed order, throwing at the first one absent, so every
 * public field of a built instance is non-null.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.view.HqETFSlideView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPager;
import com.evtanix.plat.android.R;

public final class HxHqEtfNewsEtfBinding implements ViewBinding {
  @NonNull
  private final HqETFSlideView rootView;

  /**
   * Same object as rootView, because both come from the single view passed to bind.
   */
  @NonNull
  public final HqETFSlideView clNewsEtf;

  @NonNull
  public final HXUIImageView ivMoreArrow;

  @NonNull
  public final HXUILinearLayout llSaleStatusContainer;

  @NonNull
  public final HXUITextView tvNewsEtfText;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvOnSale;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvWillListed;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvWillSale;

  @NonNull
  public final HXUIViewPager vpNewsEtf;

  /**
   * Private, so callers get instances only from bind or inflate.
   */
  private HxHqEtfNewsEtfBinding(@NonNull HqETFSlideView rootView,
      @NonNull HqETFSlideView clNewsEtf, @NonNull HXUIImageView ivMoreArrow,
      @NonNull HXUILinearLayout llSaleStatusContainer, @NonNull HXUITextView tvNewsEtfText,
      @NonNull HXUIAutoAdaptContentTextView tvOnSale,
      @NonNull HXUIAutoAdaptContentTextView tvWillListed,
      @NonNull HXUIAutoAdaptContentTextView tvWillSale, @NonNull HXUIViewPager vpNewsEtf) {
    this.rootView = rootView;
    this.clNewsEtf = clNewsEtf;
    this.ivMoreArrow = ivMoreArrow;
    this.llSaleStatusContainer = llSaleStatusContainer;
    this.tvNewsEtfText = tvNewsEtfText;
    this.tvOnSale = tvOnSale;
    this.tvWillListed = tvWillListed;
    this.tvWillSale = tvWillSale;
    this.vpNewsEtf = vpNewsEtf;
  }

  @Override
  @NonNull
  public HqETFSlideView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfNewsEtfBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, which leaves the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfNewsEtfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false here in every case.
    View root = inflater.inflate(R.layout.hx_hq_etf_news_etf, parent, false);
    // Attaching is done by hand after inflation, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfNewsEtfBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The root needs no lookup because it is cast directly, and a root of another class throws
      // ClassCastException before any child is searched.
      HqETFSlideView clNewsEtf = (HqETFSlideView) rootView;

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

      id = R.id.tv_news_etf_text;
      HXUITextView tvNewsEtfText = rootView.findViewById(id);
      if (tvNewsEtfText == null) {
        break missingId;
      }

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

      id = R.id.vp_news_etf;
      // The pager is the last lookup, so it is searched only after all six views before it were
      // found.
      HXUIViewPager vpNewsEtf = rootView.findViewById(id);
      if (vpNewsEtf == null) {
        break missingId;
      }

      return new HxHqEtfNewsEtfBinding((HqETFSlideView) rootView, clNewsEtf, ivMoreArrow,
          llSaleStatusContainer, tvNewsEtfText, tvOnSale, tvWillListed, tvWillSale, vpNewsEtf);
    }
    // Example: if tv_will_listed is absent, four lookups have passed and id is
    // R.id.tv_will_listed. getResourceName turns that id into the package:type/entry name the
    // message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
