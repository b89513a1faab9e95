/*
 * Binds the views of the elder variant of the ranking header layout. It uses the same eight IDs
 * and field types as HxHangqingHushenRankingHeaderBinding, but inflates from its own layout
 * resource. Callers either inflate through the two inflate methods or hand an existing tree to
 * bind, and both routes go through bind. That method looks up each required view in order and
 * builds an instance only when all are present and the root is a LinearLayout. Otherwise it throws
 * a NullPointerException naming the first missing ID.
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

public final class HxHangqingHushenRankingHeaderElderBinding implements ViewBinding {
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
   * The constructor is reachable only from bind, so every field is guaranteed non-null once an
   * instance exists.
   */
  private HxHangqingHushenRankingHeaderElderBinding(@NonNull LinearLayout rootView,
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
  public static HxHangqingHushenRankingHeaderElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form uses a null parent and leaves the inflated root detached, with no
    // layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingHeaderElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the elder header root itself. Attaching,
    // when requested, happens in the next step.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_header_elder, parent, false);
    // With attachToParent true, a null parent throws here before any binding is done.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingHeaderElderBinding bind(@NonNull View rootView) {
    // This variable carries the ID of the current lookup out of the labeled block, so the message
    // below reports that exact view.
    int id;
    // The checks run in field order and the first null breaks out. If every lookup up to
    // stockname_head_textview succeeds but variable_sort_title is absent, the exception names
    // variable_sort_title.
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

      // The cast turns a root of any type other than LinearLayout into a ClassCastException,
      // separate from the missing-ID path.
      return new HxHangqingHushenRankingHeaderElderBinding((LinearLayout) rootView, blockTitle,
          currentPriceTitle, foldContainer, foldIcon, foldTextview, stocknameContainer,
          stocknameHeadTextview, variableSortTitle);
    }
    // The ID is resolved through the root's Resources so the message shows the resource name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
