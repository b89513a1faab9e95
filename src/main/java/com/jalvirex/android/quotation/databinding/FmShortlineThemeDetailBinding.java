/*
 * Binds the fm_shortline_theme_detail layout, whose root is a ConstraintLayout, to fourteen typed
 * child fields: buttons, a CeilingScrollView and its header, two RecyclerViewWrapper lists,
 * hot-news text views, a more label and a MyEmptyView. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout and passes the root to bind. bind looks up every
 * child id in a fixed order and builds the binding only if all fourteen are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.CeilingScrollView;
import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.basics.uikit.widget.RecyclerViewWrapper;
import com.jalvirex.android.quotation.R;

public final class FmShortlineThemeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnHotNewsMore;

  @NonNull
  public final ImageView btnPlateMore;

  @NonNull
  public final RelativeLayout btnStockMore;

  @NonNull
  public final CeilingScrollView ceilingScrollView;

  @NonNull
  public final LinearLayout ceilingScrollViewHeader;

  @NonNull
  public final LinearLayout llHotNews;

  @NonNull
  public final RecyclerViewWrapper newsList;

  @NonNull
  public final RecyclerViewWrapper stockList;

  @NonNull
  public final TextView tvHotNewsContent;

  @NonNull
  public final TextView tvHotNewsDate;

  @NonNull
  public final TextView tvHotNewsSource;

  @NonNull
  public final TextView tvHotNewsTitle;

  @NonNull
  public final TextView tvMoreLabel;

  @NonNull
  public final MyEmptyView viewEmpty;

  /**
   * Private, so bind is the only path to an instance and every field is known non-null once it
   * exists.
   */
  private FmShortlineThemeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnHotNewsMore, @NonNull ImageView btnPlateMore,
      @NonNull RelativeLayout btnStockMore, @NonNull CeilingScrollView ceilingScrollView,
      @NonNull LinearLayout ceilingScrollViewHeader, @NonNull LinearLayout llHotNews,
      @NonNull RecyclerViewWrapper newsList, @NonNull RecyclerViewWrapper stockList,
      @NonNull TextView tvHotNewsContent, @NonNull TextView tvHotNewsDate,
      @NonNull TextView tvHotNewsSource, @NonNull TextView tvHotNewsTitle,
      @NonNull TextView tvMoreLabel, @NonNull MyEmptyView viewEmpty) {
    this.rootView = rootView;
    this.btnHotNewsMore = btnHotNewsMore;
    this.btnPlateMore = btnPlateMore;
    this.btnStockMore = btnStockMore;
    this.ceilingScrollView = ceilingScrollView;
    this.ceilingScrollViewHeader = ceilingScrollViewHeader;
    this.llHotNews = llHotNews;
    this.newsList = newsList;
    this.stockList = stockList;
    this.tvHotNewsContent = tvHotNewsContent;
    this.tvHotNewsDate = tvHotNewsDate;
    this.tvHotNewsSource = tvHotNewsSource;
    this.tvHotNewsTitle = tvHotNewsTitle;
    this.tvMoreLabel = tvMoreLabel;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static FmShortlineThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmShortlineThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fm_shortline_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmShortlineThemeDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Children are checked top to bottom in field order. For example, if tv_hot_news_date and
    // view_empty were both absent, the ten views found before tv_hot_news_date are discarded and
    // only tv_hot_news_date appears in the exception.
    missingId: {
      id = R.id.btn_hot_news_more;
      ConstraintLayout btnHotNewsMore = ViewBindings.findChildViewById(rootView, id);
      if (btnHotNewsMore == null) {
        break missingId;
      }

      id = R.id.btn_plate_more;
      ImageView btnPlateMore = ViewBindings.findChildViewById(rootView, id);
      if (btnPlateMore == null) {
        break missingId;
      }

      id = R.id.btn_stock_more;
      RelativeLayout btnStockMore = ViewBindings.findChildViewById(rootView, id);
      if (btnStockMore == null) {
        break missingId;
      }

      id = R.id.ceiling_scroll_view;
      CeilingScrollView ceilingScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ceilingScrollView == null) {
        break missingId;
      }

      id = R.id.ceiling_scroll_view_header;
      LinearLayout ceilingScrollViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (ceilingScrollViewHeader == null) {
        break missingId;
      }

      id = R.id.ll_hot_news;
      LinearLayout llHotNews = ViewBindings.findChildViewById(rootView, id);
      if (llHotNews == null) {
        break missingId;
      }

      // news_list and stock_list share the RecyclerViewWrapper type, so only the distinct ids keep
      // the two lists apart.
      id = R.id.news_list;
      RecyclerViewWrapper newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.stock_list;
      RecyclerViewWrapper stockList = ViewBindings.findChildViewById(rootView, id);
      if (stockList == null) {
        break missingId;
      }

      id = R.id.tv_hot_news_content;
      TextView tvHotNewsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNewsContent == null) {
        break missingId;
      }

      id = R.id.tv_hot_news_date;
      TextView tvHotNewsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNewsDate == null) {
        break missingId;
      }

      id = R.id.tv_hot_news_source;
      TextView tvHotNewsSource = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNewsSource == null) {
        break missingId;
      }

      id = R.id.tv_hot_news_title;
      TextView tvHotNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_label;
      TextView tvMoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreLabel == null) {
        break missingId;
      }

      id = R.id.view_empty;
      MyEmptyView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException even when every child was found.
      return new FmShortlineThemeDetailBinding((ConstraintLayout) rootView, btnHotNewsMore,
          btnPlateMore, btnStockMore, ceilingScrollView, ceilingScrollViewHeader, llHotNews,
          newsList, stockList, tvHotNewsContent, tvHotNewsDate, tvHotNewsSource, tvHotNewsTitle,
          tvMoreLabel, viewEmpty);
    }
    // getResourceName turns the integer left in id into its package:type/entry name, for example
    // one ending in id/tv_more_label, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
