/*
 * Inflates or wraps the ranking header layout and exposes its title views, fold controls and
 * stock-name container as final fields. Both inflate methods finish by calling bind, so every
 * route into the class runs the same lookup. bind checks eight required IDs in a fixed order and
 * builds an instance only if all of them are found. The root must be a LinearLayout. A missing
 * child ends in a NullPointerException that names the first ID not found.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * An instance holds only the references set once in the constructor, and all of them are non-null
 * once bind has returned.
 */
public final class HxHangqingHushenRankingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView blockTitle;

  @NonNull
  public final HXUITextView currentPriceTitle;

  @NonNull
  public final LinearLayout foldContainer;

  @NonNull
  public final ImageView foldIcon;

  @NonNull
  public final HXUIAutoAdaptContentTextView foldTextview;

  @NonNull
  public final LinearLayout stocknameContainer;

  @NonNull
  public final HXUIAutoAdaptContentTextView stocknameHeadTextview;

  @NonNull
  public final HXUIAutoAdaptContentTextView variableSortTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument before calling it.
   */
  private HxHangqingHushenRankingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIAutoAdaptContentTextView blockTitle, @NonNull HXUITextView currentPriceTitle,
      @NonNull LinearLayout foldContainer, @NonNull ImageView foldIcon,
      @NonNull HXUIAutoAdaptContentTextView foldTextview, @NonNull LinearLayout stocknameContainer,
      @NonNull HXUIAutoAdaptContentTextView stocknameHeadTextview,
      @NonNull HXUIAutoAdaptContentTextView variableSortTitle) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.currentPriceTitle = currentPriceTitle;
    this.foldContainer = foldContainer;
    this.foldIcon = foldIcon;
    this.foldTextview = foldTextview;
    this.stocknameContainer = stocknameContainer;
    this.stocknameHeadTextview = stocknameHeadTextview;
    this.variableSortTitle = variableSortTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenRankingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than the parent.
    // A non-null parent still supplies the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_header, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingHeaderBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently tried, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the return and reaches the throw
    // below. For example, if block_title and current_price_title resolve but fold_container does
    // not, id is R.id.fold_container at the break.
    missingId: {
      id = R.id.block_title;
      HXUIAutoAdaptContentTextView blockTitle = rootView.findViewById(id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.current_price_title;
      HXUITextView currentPriceTitle = rootView.findViewById(id);
      if (currentPriceTitle == null) {
        break missingId;
      }

      id = R.id.fold_container;
      LinearLayout foldContainer = rootView.findViewById(id);
      if (foldContainer == null) {
        break missingId;
      }

      id = R.id.fold_icon;
      ImageView foldIcon = rootView.findViewById(id);
      if (foldIcon == null) {
        break missingId;
      }

      id = R.id.fold_textview;
      HXUIAutoAdaptContentTextView foldTextview = rootView.findViewById(id);
      if (foldTextview == null) {
        break missingId;
      }

      id = R.id.stockname_container;
      LinearLayout stocknameContainer = rootView.findViewById(id);
      if (stocknameContainer == null) {
        break missingId;
      }

      id = R.id.stockname_head_textview;
      HXUIAutoAdaptContentTextView stocknameHeadTextview = rootView.findViewById(id);
      if (stocknameHeadTextview == null) {
        break missingId;
      }

      id = R.id.variable_sort_title;
      HXUIAutoAdaptContentTextView variableSortTitle = rootView.findViewById(id);
      if (variableSortTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails here with
      // a ClassCastException even when all eight children were found.
      return new HxHangqingHushenRankingHeaderBinding((LinearLayout) rootView, blockTitle,
          currentPriceTitle, foldContainer, foldIcon, foldTextview, stocknameContainer,
          stocknameHeadTextview, variableSortTitle);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
