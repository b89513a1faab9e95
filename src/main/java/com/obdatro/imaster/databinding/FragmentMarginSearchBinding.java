/*
 * Inflates the fragment_margin_search layout under a LinearLayout root and binds sixteen
 * descendant views. Among them are an EditText, an ImageView, a ProgressBar, a ListView, an
 * IOSSearchView, a RelativeLayout, and several TextViews and LinearLayouts. Both inflate overloads
 * lead to bind, which performs every lookup in a fixed order and constructs the instance only once
 * all of them succeed; otherwise it throws with the missing id's resource name. The four title_tip
 * ids also appear in the common search binding, but each bind searches only the view tree it is
 * given, so the same id in two layouts resolves to separate views.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.jalvirex.android.quotation.views.IOSSearchView;

/**
 * All sixteen view fields are public and final and there are no setters, so a bound instance
 * always refers to the same views.
 */
public final class FragmentMarginSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final IOSSearchView iosSearch;

  /**
   * Bound from R.id.layout like any other child. It is not the root, which stays in rootView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llTitleSearch;

  @NonNull
  public final ListView marginSearchLv;

  @NonNull
  public final RelativeLayout noDataRl;

  @NonNull
  public final TextView noResultTv;

  @NonNull
  public final EditText searchEdittext;

  @NonNull
  public final ImageView searchImageview;

  @NonNull
  public final TextView searchTitleTv;

  @NonNull
  public final LinearLayout searchViewContainerLl;

  @NonNull
  public final ProgressBar sesrchPro;

  @NonNull
  public final TextView titleTip1Tv;

  @NonNull
  public final TextView titleTip2Tv;

  @NonNull
  public final TextView titleTip3Tv;

  @NonNull
  public final TextView titleTip4Tv;

  /**
   * Takes the views in the same order as the lookups in bind, which is alphabetical by id name.
   */
  private FragmentMarginSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull IOSSearchView iosSearch, @NonNull LinearLayout layout,
      @NonNull LinearLayout llTitleSearch, @NonNull ListView marginSearchLv,
      @NonNull RelativeLayout noDataRl, @NonNull TextView noResultTv,
      @NonNull EditText searchEdittext, @NonNull ImageView searchImageview,
      @NonNull TextView searchTitleTv, @NonNull LinearLayout searchViewContainerLl,
      @NonNull ProgressBar sesrchPro, @NonNull TextView titleTip1Tv,
      @NonNull TextView titleTip2Tv, @NonNull TextView titleTip3Tv,
      @NonNull TextView titleTip4Tv) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.iosSearch = iosSearch;
    this.layout = layout;
    this.llTitleSearch = llTitleSearch;
    this.marginSearchLv = marginSearchLv;
    this.noDataRl = noDataRl;
    this.noResultTv = noResultTv;
    this.searchEdittext = searchEdittext;
    this.searchImageview = searchImageview;
    this.searchTitleTv = searchTitleTv;
    this.searchViewContainerLl = searchViewContainerLl;
    this.sesrchPro = sesrchPro;
    this.titleTip1Tv = titleTip1Tv;
    this.titleTip2Tv = titleTip2Tv;
    this.titleTip3Tv = titleTip3Tv;
    this.titleTip4Tv = titleTip4Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarginSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the tree on its own; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarginSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here stops LayoutInflater from attaching, and parent is used only for the root's
    // layout params. Attaching is then done by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_margin_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarginSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null result, each step breaks out of this block with id still set to the id it just
    // searched, so the exception below names exactly that view. The remaining lookups are skipped.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ios_search;
      IOSSearchView iosSearch = ViewBindings.findChildViewById(rootView, id);
      if (iosSearch == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_title_search;
      LinearLayout llTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSearch == null) {
        break missingId;
      }

      id = R.id.margin_search_lv;
      ListView marginSearchLv = ViewBindings.findChildViewById(rootView, id);
      if (marginSearchLv == null) {
        break missingId;
      }

      id = R.id.no_data_rl;
      RelativeLayout noDataRl = ViewBindings.findChildViewById(rootView, id);
      if (noDataRl == null) {
        break missingId;
      }

      id = R.id.no_result_tv;
      TextView noResultTv = ViewBindings.findChildViewById(rootView, id);
      if (noResultTv == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      // A view with id search_edittext that is a plain TextView rather than an EditText fails the
      // implicit cast here with ClassCastException, instead of taking the break.
      EditText searchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.search_imageview;
      ImageView searchImageview = ViewBindings.findChildViewById(rootView, id);
      if (searchImageview == null) {
        break missingId;
      }

      id = R.id.search_title_tv;
      TextView searchTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleTv == null) {
        break missingId;
      }

      id = R.id.search_view_container_ll;
      LinearLayout searchViewContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (searchViewContainerLl == null) {
        break missingId;
      }

      id = R.id.sesrch_pro;
      ProgressBar sesrchPro = ViewBindings.findChildViewById(rootView, id);
      if (sesrchPro == null) {
        break missingId;
      }

      id = R.id.title_tip1_tv;
      TextView titleTip1Tv = ViewBindings.findChildViewById(rootView, id);
      if (titleTip1Tv == null) {
        break missingId;
      }

      id = R.id.title_tip2_tv;
      TextView titleTip2Tv = ViewBindings.findChildViewById(rootView, id);
      if (titleTip2Tv == null) {
        break missingId;
      }

      id = R.id.title_tip3_tv;
      TextView titleTip3Tv = ViewBindings.findChildViewById(rootView, id);
      if (titleTip3Tv == null) {
        break missingId;
      }

      id = R.id.title_tip4_tv;
      TextView titleTip4Tv = ViewBindings.findChildViewById(rootView, id);
      if (titleTip4Tv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. This cast is the last check and throws ClassCastException
      // otherwise, even though all sixteen children were found.
      return new FragmentMarginSearchBinding((LinearLayout) rootView, btnCancel, iosSearch, layout,
          llTitleSearch, marginSearchLv, noDataRl, noResultTv, searchEdittext, searchImageview,
          searchTitleTv, searchViewContainerLl, sesrchPro, titleTip1Tv, titleTip2Tv, titleTip3Tv,
          titleTip4Tv);
    }
    // Example: if no_result_tv is absent, the six lookups before it succeed, id holds
    // R.id.no_result_tv, and getResourceName turns it into a name ending in id/no_result_tv for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
