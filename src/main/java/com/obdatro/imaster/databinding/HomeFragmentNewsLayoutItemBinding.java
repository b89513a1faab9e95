/*
 * Wraps one row of home_fragment_news_layout_item: a RelativeLayout root with two LinearLayouts,
 * five TextViews and one ImageView. An adapter or caller inflates the row through inflate, or
 * wraps an existing view through bind. bind requires all eight ids to resolve before returning.
 * Each instance references the views of exactly one inflated row, so it can be kept with that row
 * and reused to update the same views.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class HomeFragmentNewsLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homeFragmentNewsInfoLl;

  @NonNull
  public final LinearLayout homeFragmentNewsSourceLl;

  @NonNull
  public final TextView homeFragmentNewsTimeTv;

  @NonNull
  public final TextView homeFragmentNewsTitleTv;

  /**
   * The same id name also appears in the news layout binding, but each binding searches only under
   * its own root, so the two never resolve to the same view.
   */
  @NonNull
  public final TextView homeFragmentNewsTypeTv;

  @NonNull
  public final TextView homeFragmentStockNameTv;

  @NonNull
  public final TextView homeFragmentStockRateTv;

  @NonNull
  public final ImageView homeFragmentStockTypeIv;

  /**
   * Private; bind is the only caller and supplies children in alphabetical order by id.
   */
  private HomeFragmentNewsLayoutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout homeFragmentNewsInfoLl,
      @NonNull LinearLayout homeFragmentNewsSourceLl, @NonNull TextView homeFragmentNewsTimeTv,
      @NonNull TextView homeFragmentNewsTitleTv, @NonNull TextView homeFragmentNewsTypeTv,
      @NonNull TextView homeFragmentStockNameTv, @NonNull TextView homeFragmentStockRateTv,
      @NonNull ImageView homeFragmentStockTypeIv) {
    this.rootView = rootView;
    this.homeFragmentNewsInfoLl = homeFragmentNewsInfoLl;
    this.homeFragmentNewsSourceLl = homeFragmentNewsSourceLl;
    this.homeFragmentNewsTimeTv = homeFragmentNewsTimeTv;
    this.homeFragmentNewsTitleTv = homeFragmentNewsTitleTv;
    this.homeFragmentNewsTypeTv = homeFragmentNewsTypeTv;
    this.homeFragmentStockNameTv = homeFragmentStockNameTv;
    this.homeFragmentStockRateTv = homeFragmentStockRateTv;
    this.homeFragmentStockTypeIv = homeFragmentStockTypeIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentNewsLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a row with no parent, so its root layout_ attributes are not applied; list adapters
    // normally use the overload that takes the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentNewsLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the row LayoutParams that fit that container
    // without adding it, which lists require since they attach rows themselves. Set attachToParent
    // true only with a non-null parent that may own the view.
    View root = inflater.inflate(R.layout.home_fragment_news_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentNewsLayoutItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Every lookup follows the same pattern: store the id, find the child, and break on null.
      // This leaves id naming the failure.
      id = R.id.home_fragment_news_info_ll;
      LinearLayout homeFragmentNewsInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentNewsInfoLl == null) {
        break missingId;
      }

      id = R.id.home_fragment_news_source_ll;
      LinearLayout homeFragmentNewsSourceLl = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentNewsSourceLl == null) {
        break missingId;
      }

      id = R.id.home_fragment_news_time_tv;
      TextView homeFragmentNewsTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentNewsTimeTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_news_title_tv;
      TextView homeFragmentNewsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentNewsTitleTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_news_type_tv;
      TextView homeFragmentNewsTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentNewsTypeTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_stock_name_tv;
      TextView homeFragmentStockNameTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentStockNameTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_stock_rate_tv;
      TextView homeFragmentStockRateTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentStockRateTv == null) {
        break missingId;
      }

      // The final check; when it passes, all eight children are known to be non-null.
      id = R.id.home_fragment_stock_type_iv;
      ImageView homeFragmentStockTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentStockTypeIv == null) {
        break missingId;
      }

      // The cast requires the row root to be a RelativeLayout; binding any other root type throws
      // ClassCastException here.
      return new HomeFragmentNewsLayoutItemBinding((RelativeLayout) rootView,
          homeFragmentNewsInfoLl, homeFragmentNewsSourceLl, homeFragmentNewsTimeTv,
          homeFragmentNewsTitleTv, homeFragmentNewsTypeTv, homeFragmentStockNameTv,
          homeFragmentStockRateTv, homeFragmentStockTypeIv);
    }
    // Builds the message from the id of the first lookup that returned null. A row missing both
    // the title and time views reports only the time view, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
