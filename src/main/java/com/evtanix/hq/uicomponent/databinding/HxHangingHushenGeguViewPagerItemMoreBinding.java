/*
 * Binds the layout hx_hanging_hushen_gegu_view_pager_item_more, a LinearLayout root with one
 * HXUIImageView child and one HXUITextView child. inflate builds the view and optionally attaches
 * it, then hands it to bind. bind finds both children by id and fails with a NullPointerException
 * naming the first id it cannot find. The holder only stores the three references.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangingHushenGeguViewPagerItemMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIImageView contentShowMoreImage;

  @NonNull
  public final HXUITextView contentShowMoreText;

  /**
   * Private, so bind is the only place a holder is made, and it runs only after both lookups
   * succeed.
   */
  private HxHangingHushenGeguViewPagerItemMoreBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIImageView contentShowMoreImage, @NonNull HXUITextView contentShowMoreText) {
    this.rootView = rootView;
    this.contentShowMoreImage = contentShowMoreImage;
    this.contentShowMoreText = contentShowMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangingHushenGeguViewPagerItemMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangingHushenGeguViewPagerItemMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching is done below when requested, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.hx_hanging_hushen_gegu_view_pager_item_more, parent, false)
        ;
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangingHushenGeguViewPagerItemMoreBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Checks the image first and then the text. If both are missing, the message names
    // content_show_more_image, because the break happens before id is reassigned.
    missingId: {
      id = R.id.content_show_more_image;
      HXUIImageView contentShowMoreImage = rootView.findViewById(id);
      if (contentShowMoreImage == null) {
        break missingId;
      }

      id = R.id.content_show_more_text;
      HXUITextView contentShowMoreText = rootView.findViewById(id);
      if (contentShowMoreText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. Subclasses of
      // LinearLayout pass.
      return new HxHangingHushenGeguViewPagerItemMoreBinding((LinearLayout) rootView,
          contentShowMoreImage, contentShowMoreText);
    }
    // Converts the id left over from the failed step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
