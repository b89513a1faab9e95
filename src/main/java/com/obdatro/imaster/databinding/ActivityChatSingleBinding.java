/*
 * Binds the activity_chat_single layout, which has a LinearLayout root, to four typed views: a
 * title container, two image views and a text view. Both inflate methods end in bind. bind finds
 * each id in order and builds the binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ActivityChatSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here the id title binds to a plain LinearLayout, unlike the BaseTitle used under the same id
   * in the report and detail layouts.
   */
  @NonNull
  public final LinearLayout title;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final ImageView titleChatDetail;

  @NonNull
  public final TextView titleName;

  private ActivityChatSingleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout title,
      @NonNull ImageView titleBack, @NonNull ImageView titleChatDetail,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.title = title;
    this.titleBack = titleBack;
    this.titleChatDetail = titleChatDetail;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the result has no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when attachToParent is true, so bind receives the inflated root
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_chat_single, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSingleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_chat_detail;
      ImageView titleChatDetail = ViewBindings.findChildViewById(rootView, id);
      if (titleChatDetail == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all four lookups. A root of another type
      // throws a ClassCastException here.
      return new ActivityChatSingleBinding((LinearLayout) rootView, title, titleBack,
          titleChatDetail, titleName);
    }
    // The message carries the full resource name, for example com.obdatro.imaster:id/title_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
