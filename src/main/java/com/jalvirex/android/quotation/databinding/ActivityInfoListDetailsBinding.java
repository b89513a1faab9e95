/*
 * Wraps a tree inflated from R.layout.activity_info_list_details: a SwipeBackLinearLayout root
 * holding a title row with back and text-size images, a divider, several text views, loading and
 * loading-error panels and a progress bar. The inflate overloads inflate the layout and delegate
 * to bind. bind resolves each child by id in a fixed order and throws NullPointerException for the
 * first id it misses. The root view is taken by cast rather than by lookup, and it fills two
 * fields.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.views.swipeback.SwipeBackLinearLayout;

public final class ActivityInfoListDetailsBinding implements ViewBinding {
  /**
   * Same object as activityInfoListDetailsLl, because bind passes the one root for both; getRoot
   * returns it.
   */
  @NonNull
  private final SwipeBackLinearLayout rootView;

  @NonNull
  public final TextView activityInfoListDetailsContentTv;

  /**
   * The layout root itself rather than a child. bind takes it by casting, not by id lookup.
   */
  @NonNull
  public final SwipeBackLinearLayout activityInfoListDetailsLl;

  @NonNull
  public final LinearLayout activityInfoListDetailsLoading;

  @NonNull
  public final LinearLayout activityInfoListDetailsLoadingError;

  @NonNull
  public final TextView activityInfoListDetailsMediaTv;

  @NonNull
  public final TextView activityInfoListDetailsPublateTv;

  @NonNull
  public final TextView activityInfoListDetailsTitleTv;

  @NonNull
  public final ProgressBar activityInfoListPbProgressbarBtn;

  @NonNull
  public final ImageView titleBack;

  /**
   * Typed only as View, so whatever view class sits at title_divider is accepted.
   */
  @NonNull
  public final View titleDivider;

  @NonNull
  public final ImageView titleImagviewTextSize;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final RelativeLayout titleRoot;

  private ActivityInfoListDetailsBinding(@NonNull SwipeBackLinearLayout rootView,
      @NonNull TextView activityInfoListDetailsContentTv,
      @NonNull SwipeBackLinearLayout activityInfoListDetailsLl,
      @NonNull LinearLayout activityInfoListDetailsLoading,
      @NonNull LinearLayout activityInfoListDetailsLoadingError,
      @NonNull TextView activityInfoListDetailsMediaTv,
      @NonNull TextView activityInfoListDetailsPublateTv,
      @NonNull TextView activityInfoListDetailsTitleTv,
      @NonNull ProgressBar activityInfoListPbProgressbarBtn, @NonNull ImageView titleBack,
      @NonNull View titleDivider, @NonNull ImageView titleImagviewTextSize,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleName,
      @NonNull RelativeLayout titleRoot) {
    this.rootView = rootView;
    this.activityInfoListDetailsContentTv = activityInfoListDetailsContentTv;
    this.activityInfoListDetailsLl = activityInfoListDetailsLl;
    this.activityInfoListDetailsLoading = activityInfoListDetailsLoading;
    this.activityInfoListDetailsLoadingError = activityInfoListDetailsLoadingError;
    this.activityInfoListDetailsMediaTv = activityInfoListDetailsMediaTv;
    this.activityInfoListDetailsPublateTv = activityInfoListDetailsPublateTv;
    this.activityInfoListDetailsTitleTv = activityInfoListDetailsTitleTv;
    this.activityInfoListPbProgressbarBtn = activityInfoListPbProgressbarBtn;
    this.titleBack = titleBack;
    this.titleDivider = titleDivider;
    this.titleImagviewTextSize = titleImagviewTextSize;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
    this.titleRoot = titleRoot;
  }

  @Override
  @NonNull
  public SwipeBackLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the call returns the layout root rather than parent;
    // parent is still used for layout params.
    View root = inflater.inflate(R.layout.activity_info_list_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; addView with no index puts the root
      // after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoListDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id still set to the id
    // that failed; a full run returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.activity_info_list_details_content_tv;
      // findChildViewById searches only the children of rootView and returns null when rootView is
      // not a ViewGroup, so in that case this first check fails and content_tv is reported.
      TextView activityInfoListDetailsContentTv = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoListDetailsContentTv == null) {
        break missingId;
      }

      // Cast from the root with no id check, because a search of the children would never find the
      // root's own id. A root of another class throws ClassCastException here, not the
      // missing-view exception, and id is not updated.
      SwipeBackLinearLayout activityInfoListDetailsLl = (SwipeBackLinearLayout) rootView;

      id = R.id.activity_info_list_details_loading;
      LinearLayout activityInfoListDetailsLoading = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoListDetailsLoading == null) {
        break missingId;
      }

      id = R.id.activity_info_list_details_loading_error;
      LinearLayout activityInfoListDetailsLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoListDetailsLoadingError == null) {
        break missingId;
      }

      id = R.id.activity_info_list_details_media_tv;
      TextView activityInfoListDetailsMediaTv = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoListDetailsMediaTv == null) {
        break missingId;
      }

      id = R.id.activity_info_list_details_publate_tv;
      TextView activityInfoListDetailsPublateTv = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoListDetailsPublateTv == null) {
        break missingId;
      }

      id = R.id.activity_info_list_details_title_tv;
      TextView activityInfoListDetailsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoListDetailsTitleTv == null) {
        break missingId;
      }

      id = R.id.activity_info_list_pb_progressbar_btn;
      ProgressBar activityInfoListPbProgressbarBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoListPbProgressbarBtn == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.title_imagview_text_size;
      ImageView titleImagviewTextSize = ViewBindings.findChildViewById(rootView, id);
      if (titleImagviewTextSize == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_root;
      RelativeLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      // The first and third arguments are the same root object.
      return new ActivityInfoListDetailsBinding((SwipeBackLinearLayout) rootView,
          activityInfoListDetailsContentTv, activityInfoListDetailsLl, activityInfoListDetailsLoading,
          activityInfoListDetailsLoadingError, activityInfoListDetailsMediaTv,
          activityInfoListDetailsPublateTv, activityInfoListDetailsTitleTv,
          activityInfoListPbProgressbarBtn, titleBack, titleDivider, titleImagviewTextSize,
          titleLayout, titleName, titleRoot);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if every lookup
    // passes except the last one, the message ends in id/title_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
