/*
 * Inflates and binds a quick-news item layout whose root is an HXUILinearLayout, and exposes its
 * eighteen child views as final fields. Both inflate overloads build the view tree without
 * attaching it, optionally add it to the parent, and then hand the root to bind. bind looks up
 * every child by id in a fixed order and builds the holder only when all of them are found. If any
 * is missing it throws a NullPointerException naming that id, so a caller never gets a partly
 * filled binding.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.ExpandTextView;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.ExpandToggleButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * Holds no state beyond the references taken at bind time, so one instance belongs to exactly one
 * inflated view tree and should not be reused for another.
 */
public final class HxHangqingFenshiThsExpressItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Declared as a plain RelativeLayout, unlike its sibling decodeTypeTwo, so bind's typed lookup
   * accepts any RelativeLayout at this id.
   */
  @NonNull
  public final RelativeLayout decodeTypeOne;

  @NonNull
  public final HXUIRelativeLayout decodeTypeTwo;

  @NonNull
  public final ExpandToggleButton expandCollapse;

  @NonNull
  public final HXUITextView expandTextView;

  @NonNull
  public final HXUIImageView imgCollapse;

  @NonNull
  public final HXUIImageView ivRedSpotSudi;

  /**
   * Typed as a plain ImageView, while the similar ivSudiNewsTwo is an HXUIImageView, so each field
   * must match the view class used in the layout at that id.
   */
  @NonNull
  public final ImageView ivSudiNews;

  @NonNull
  public final HXUIImageView ivSudiNewsTwo;

  @NonNull
  public final HXUIView sudiDriver;

  @NonNull
  public final HXUITextView thsExpressDialogPrompt;

  @NonNull
  public final HXUITextView thsExpressDialogTime;

  @NonNull
  public final HXUITextView thsExpressDialogTitle;

  @NonNull
  public final HXUITextView tvDisclaimer;

  @NonNull
  public final ExpandTextView tvSudiContent;

  @NonNull
  public final HXUITextView tvSudiDetails;

  @NonNull
  public final HXUITextView tvSudiNews;

  @NonNull
  public final HXUITextView tvSudiNewsTwo;

  @NonNull
  public final HXUITextView txtCollapse;

  /**
   * Private, so the only way to get an instance is through bind or the inflate overloads; every
   * argument has already been checked as non-null by bind.
   */
  private HxHangqingFenshiThsExpressItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull RelativeLayout decodeTypeOne, @NonNull HXUIRelativeLayout decodeTypeTwo,
      @NonNull ExpandToggleButton expandCollapse, @NonNull HXUITextView expandTextView,
      @NonNull HXUIImageView imgCollapse, @NonNull HXUIImageView ivRedSpotSudi,
      @NonNull ImageView ivSudiNews, @NonNull HXUIImageView ivSudiNewsTwo,
      @NonNull HXUIView sudiDriver, @NonNull HXUITextView thsExpressDialogPrompt,
      @NonNull HXUITextView thsExpressDialogTime, @NonNull HXUITextView thsExpressDialogTitle,
      @NonNull HXUITextView tvDisclaimer, @NonNull ExpandTextView tvSudiContent,
      @NonNull HXUITextView tvSudiDetails, @NonNull HXUITextView tvSudiNews,
      @NonNull HXUITextView tvSudiNewsTwo, @NonNull HXUITextView txtCollapse) {
    this.rootView = rootView;
    this.decodeTypeOne = decodeTypeOne;
    this.decodeTypeTwo = decodeTypeTwo;
    this.expandCollapse = expandCollapse;
    this.expandTextView = expandTextView;
    this.imgCollapse = imgCollapse;
    this.ivRedSpotSudi = ivRedSpotSudi;
    this.ivSudiNews = ivSudiNews;
    this.ivSudiNewsTwo = ivSudiNewsTwo;
    this.sudiDriver = sudiDriver;
    this.thsExpressDialogPrompt = thsExpressDialogPrompt;
    this.thsExpressDialogTime = thsExpressDialogTime;
    this.thsExpressDialogTitle = thsExpressDialogTitle;
    this.tvDisclaimer = tvDisclaimer;
    this.tvSudiContent = tvSudiContent;
    this.tvSudiDetails = tvSudiDetails;
    this.tvSudiNews = tvSudiNews;
    this.tvSudiNewsTwo = tvSudiNewsTwo;
    this.txtCollapse = txtCollapse;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes are not resolved against any container
   * and the view is returned unattached.
   */
  @NonNull
  public static HxHangqingFenshiThsExpressItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingFenshiThsExpressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent rather
    // than the new root, and bind needs the new root. When a parent is given, it is still used to
    // build matching LayoutParams. Attaching is then done explicitly with addView.
    View root = inflater.inflate(R.layout.hx_hangqing_fenshi_ths_express_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. The generic return is cast to each local's
   * declared type, so a view of the wrong class at a known id throws ClassCastException instead of
   * taking the missing-view path. Example: if tv_disclaimer is absent, the first twelve lookups
   * succeed and id still holds R.id.tv_disclaimer when the block is left.
   */
  @NonNull
  public static HxHangqingFenshiThsExpressItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.decode_type_one;
      RelativeLayout decodeTypeOne = rootView.findViewById(id);
      if (decodeTypeOne == null) {
        break missingId;
      }

      id = R.id.decode_type_two;
      HXUIRelativeLayout decodeTypeTwo = rootView.findViewById(id);
      if (decodeTypeTwo == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      ExpandToggleButton expandCollapse = rootView.findViewById(id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expand_text_view;
      HXUITextView expandTextView = rootView.findViewById(id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.img_collapse;
      HXUIImageView imgCollapse = rootView.findViewById(id);
      if (imgCollapse == null) {
        break missingId;
      }

      id = R.id.iv_red_spot_sudi;
      HXUIImageView ivRedSpotSudi = rootView.findViewById(id);
      if (ivRedSpotSudi == null) {
        break missingId;
      }

      id = R.id.iv_sudi_news;
      ImageView ivSudiNews = rootView.findViewById(id);
      if (ivSudiNews == null) {
        break missingId;
      }

      id = R.id.iv_sudi_news_two;
      HXUIImageView ivSudiNewsTwo = rootView.findViewById(id);
      if (ivSudiNewsTwo == null) {
        break missingId;
      }

      id = R.id.sudi_driver;
      HXUIView sudiDriver = rootView.findViewById(id);
      if (sudiDriver == null) {
        break missingId;
      }

      id = R.id.ths_express_dialog_prompt;
      HXUITextView thsExpressDialogPrompt = rootView.findViewById(id);
      if (thsExpressDialogPrompt == null) {
        break missingId;
      }

      id = R.id.ths_express_dialog_time;
      HXUITextView thsExpressDialogTime = rootView.findViewById(id);
      if (thsExpressDialogTime == null) {
        break missingId;
      }

      id = R.id.ths_express_dialog_title;
      HXUITextView thsExpressDialogTitle = rootView.findViewById(id);
      if (thsExpressDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      HXUITextView tvDisclaimer = rootView.findViewById(id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_sudi_content;
      ExpandTextView tvSudiContent = rootView.findViewById(id);
      if (tvSudiContent == null) {
        break missingId;
      }

      id = R.id.tv_sudi_details;
      HXUITextView tvSudiDetails = rootView.findViewById(id);
      if (tvSudiDetails == null) {
        break missingId;
      }

      id = R.id.tv_sudi_news;
      HXUITextView tvSudiNews = rootView.findViewById(id);
      if (tvSudiNews == null) {
        break missingId;
      }

      id = R.id.tv_sudi_news_two;
      HXUITextView tvSudiNewsTwo = rootView.findViewById(id);
      if (tvSudiNewsTwo == null) {
        break missingId;
      }

      id = R.id.txt_collapse;
      HXUITextView txtCollapse = rootView.findViewById(id);
      if (txtCollapse == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null; the cast requires the layout
      // root itself to be an HXUILinearLayout.
      return new HxHangqingFenshiThsExpressItemBinding((HXUILinearLayout) rootView, decodeTypeOne,
          decodeTypeTwo, expandCollapse, expandTextView, imgCollapse, ivRedSpotSudi, ivSudiNews,
          ivSudiNewsTwo, sudiDriver, thsExpressDialogPrompt, thsExpressDialogTime,
          thsExpressDialogTitle, tvDisclaimer, tvSudiContent, tvSudiDetails, tvSudiNews,
          tvSudiNewsTwo, txtCollapse);
    }
    // Reached only through a break, so id is the first id that was not found. getResourceName
    // gives the "package:id/name" form, for example ending in "id/tv_disclaimer" for the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
