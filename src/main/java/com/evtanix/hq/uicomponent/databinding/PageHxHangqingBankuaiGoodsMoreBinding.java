/*
 * Binds the goods-list page layout, rooted at a GoodsPage, to eight required children. These
 * include a GoodsContainer, a TabView and an HXVerticalScrollView alongside HXUI text, image and
 * frame views. Both inflate overloads end in bind. bind resolves the children in a fixed order,
 * throws with the resource name of the first missing id, and casts the root only after every child
 * is found. The fields are final and set once by the private constructor, which only bind calls.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.goods.GoodsContainer;
import com.evtanix.hq.uicomponent.bankuai.goods.GoodsPage;
import com.evtanix.hq.uicomponent.view.TabView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;
import com.zenvivo.android.b2c.libandroid.HXVerticalScrollView;

public final class PageHxHangqingBankuaiGoodsMoreBinding implements ViewBinding {
  @NonNull
  private final GoodsPage rootView;

  @NonNull
  public final GoodsContainer frameGood;

  /**
   * hushen_goods_list_page_title and hushen_sector_goods_list_page_title are two distinct ids.
   * Both are required, and each gets its own field.
   */
  @NonNull
  public final HXUITextView hushenGoodsListPageTitle;

  @NonNull
  public final HXUIImageView hushenSectorGoodsListPageBack;

  @NonNull
  public final HXUITextView hushenSectorGoodsListPageDesc;

  @NonNull
  public final HXUITextView hushenSectorGoodsListPageTitle;

  @NonNull
  public final HXUIFrameLayout hushenSectorGoodsListPageTop;

  /**
   * Comes from a library package separate from the HXUI widgets. bind's cast needs the view with
   * this id to be an HXVerticalScrollView or a subclass, or it throws ClassCastException.
   */
  @NonNull
  public final HXVerticalScrollView hushenSectorGoodsListPageVerticalScrollView;

  @NonNull
  public final TabView tabGoods;

  /**
   * Reached only from bind once all eight lookups returned non-null views, so no field is ever
   * null.
   */
  private PageHxHangqingBankuaiGoodsMoreBinding(@NonNull GoodsPage rootView,
      @NonNull GoodsContainer frameGood, @NonNull HXUITextView hushenGoodsListPageTitle,
      @NonNull HXUIImageView hushenSectorGoodsListPageBack,
      @NonNull HXUITextView hushenSectorGoodsListPageDesc,
      @NonNull HXUITextView hushenSectorGoodsListPageTitle,
      @NonNull HXUIFrameLayout hushenSectorGoodsListPageTop,
      @NonNull HXVerticalScrollView hushenSectorGoodsListPageVerticalScrollView,
      @NonNull TabView tabGoods) {
    this.rootView = rootView;
    this.frameGood = frameGood;
    this.hushenGoodsListPageTitle = hushenGoodsListPageTitle;
    this.hushenSectorGoodsListPageBack = hushenSectorGoodsListPageBack;
    this.hushenSectorGoodsListPageDesc = hushenSectorGoodsListPageDesc;
    this.hushenSectorGoodsListPageTitle = hushenSectorGoodsListPageTitle;
    this.hushenSectorGoodsListPageTop = hushenSectorGoodsListPageTop;
    this.hushenSectorGoodsListPageVerticalScrollView = hushenSectorGoodsListPageVerticalScrollView;
    this.tabGoods = tabGoods;
  }

  @Override
  @NonNull
  public GoodsPage getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHxHangqingBankuaiGoodsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHxHangqingBankuaiGoodsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false even when the caller asked to attach, so root stays the layout's
    // GoodsPage instead of the parent that inflate would return on true.
    View root = inflater.inflate(R.layout.page_hx_hangqing_bankuai_goods_more, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHxHangqingBankuaiGoodsMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so at a break id names the view that was null.
      id = R.id.frame_good;
      GoodsContainer frameGood = (GoodsContainer) rootView.findViewById(id);
      if (frameGood == null) {
        break missingId;
      }

      id = R.id.hushen_goods_list_page_title;
      HXUITextView hushenGoodsListPageTitle = (HXUITextView) rootView.findViewById(id);
      if (hushenGoodsListPageTitle == null) {
        break missingId;
      }

      id = R.id.hushen_sector_goods_list_page_back;
      HXUIImageView hushenSectorGoodsListPageBack = (HXUIImageView) rootView.findViewById(id);
      if (hushenSectorGoodsListPageBack == null) {
        break missingId;
      }

      id = R.id.hushen_sector_goods_list_page_desc;
      HXUITextView hushenSectorGoodsListPageDesc = (HXUITextView) rootView.findViewById(id);
      if (hushenSectorGoodsListPageDesc == null) {
        break missingId;
      }

      id = R.id.hushen_sector_goods_list_page_title;
      HXUITextView hushenSectorGoodsListPageTitle = (HXUITextView) rootView.findViewById(id);
      if (hushenSectorGoodsListPageTitle == null) {
        break missingId;
      }

      id = R.id.hushen_sector_goods_list_page_top;
      HXUIFrameLayout hushenSectorGoodsListPageTop = (HXUIFrameLayout) rootView.findViewById(id);
      if (hushenSectorGoodsListPageTop == null) {
        break missingId;
      }

      id = R.id.hushen_sector_goods_list_page_vertical_scroll_view;
      HXVerticalScrollView hushenSectorGoodsListPageVerticalScrollView = (HXVerticalScrollView) rootView.findViewById(id);
      if (hushenSectorGoodsListPageVerticalScrollView == null) {
        break missingId;
      }

      id = R.id.tab_goods;
      TabView tabGoods = (TabView) rootView.findViewById(id);
      if (tabGoods == null) {
        break missingId;
      }

      // The GoodsPage cast is the last step. A root of another class throws ClassCastException
      // only after all eight children are present.
      return new PageHxHangqingBankuaiGoodsMoreBinding((GoodsPage) rootView, frameGood,
          hushenGoodsListPageTitle, hushenSectorGoodsListPageBack, hushenSectorGoodsListPageDesc,
          hushenSectorGoodsListPageTitle, hushenSectorGoodsListPageTop,
          hushenSectorGoodsListPageVerticalScrollView, tabGoods);
    }
    // Example: if hushen_sector_goods_list_page_top is missing, the lookups for the scroll view
    // and tab_goods never run. The message names only ...page_top, even if those later views are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failure path ends in this one NullPointerException, so callers never receive a partly
    // bound page.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
