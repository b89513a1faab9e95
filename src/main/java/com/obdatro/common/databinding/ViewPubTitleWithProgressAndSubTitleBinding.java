/*
 * Binds the view_pub_title_with_progress_and_sub_title layout, a RelativeLayout title bar that
 * adds a subtitle, a ProgressBar, a refresh image and an extra RelativeLayout to back, left-text,
 * title and divider views. Both inflate overloads finish in bind, which checks eight child ids in
 * order and builds the binding only after each is found. A missing child produces an exception
 * naming its resource, so a returned binding never contains null views; the root is exposed
 * through getRoot and as titleLayout.
 */
package com.obdatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.common.R;

public final class ViewPubTitleWithProgressAndSubTitleBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same cast root for titleLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTitleInfoListMore;

  @NonNull
  public final TextView subTitleName;

  @NonNull
  public final TextView titleBack;

  /**
   * Declared as View, so any widget type with the title_divider id satisfies bind.
   */
  @NonNull
  public final View titleDivider;

  /**
   * The root itself, never searched for by id.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleLeftText;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ProgressBar titleProgress;

  @NonNull
  public final ImageView titleRefresh;

  /**
   * Argument order must match the single call in bind; same-typed parameters, such as the four
   * TextViews, would swap without a compile error.
   */
  private ViewPubTitleWithProgressAndSubTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTitleInfoListMore, @NonNull TextView subTitleName,
      @NonNull TextView titleBack, @NonNull View titleDivider,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleLeftText,
      @NonNull TextView titleName, @NonNull ProgressBar titleProgress,
      @NonNull ImageView titleRefresh) {
    this.rootView = rootView;
    this.rlTitleInfoListMore = rlTitleInfoListMore;
    this.subTitleName = subTitleName;
    this.titleBack = titleBack;
    this.titleDivider = titleDivider;
    this.titleLayout = titleLayout;
    this.titleLeftText = titleLeftText;
    this.titleName = titleName;
    this.titleProgress = titleProgress;
    this.titleRefresh = titleRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPubTitleWithProgressAndSubTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPubTitleWithProgressAndSubTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind needs; a given
    // parent supplies layout params for that root.
    View root = inflater.inflate(R.layout.view_pub_title_with_progress_and_sub_title, parent,
        false);
    if (attachToParent) {
      // NullPointerException results if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPubTitleWithProgressAndSubTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup exit with one break; id is assigned before each
    // search so it still names the failing view afterwards.
    missingId: {
      id = R.id.rl_title_info_list_more;
      RelativeLayout rlTitleInfoListMore = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleInfoListMore == null) {
        break missingId;
      }

      id = R.id.sub_title_name;
      TextView subTitleName = ViewBindings.findChildViewById(rootView, id);
      if (subTitleName == null) {
        break missingId;
      }

      id = R.id.title_back;
      TextView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // Cast instead of looked up because this is the root; a root of another type throws
      // ClassCastException here, after four children were already found.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = R.id.title_left_text;
      TextView titleLeftText = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftText == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_progress;
      ProgressBar titleProgress = ViewBindings.findChildViewById(rootView, id);
      if (titleProgress == null) {
        break missingId;
      }

      id = R.id.title_refresh;
      ImageView titleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (titleRefresh == null) {
        break missingId;
      }

      return new ViewPubTitleWithProgressAndSubTitleBinding((RelativeLayout) rootView,
          rlTitleInfoListMore, subTitleName, titleBack, titleDivider, titleLayout, titleLeftText,
          titleName, titleProgress, titleRefresh);
    }
    // Only reached by a break; if title_refresh is the one absent id, the seven earlier lookups
    // pass and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
