/*
 * Binds the activity_chat_group layout, a LinearLayout root holding seven required children, to
 * typed fields. bind looks the children up by id one after another and constructs the holder only
 * when all seven exist. inflate just builds the tree, optionally attaches it, and calls bind.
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

public final class ActivityChatGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the bindings above, where id title is a BaseTitle, in this layout the view with that id
   * must be a LinearLayout, because the lookup assigns it to that type.
   */
  @NonNull
  public final LinearLayout title;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final ImageView titleGroup;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final LinearLayout titleNameLay;

  @NonNull
  public final ImageView titlePortfolio;

  @NonNull
  public final TextView titleUserCount;

  /**
   * Private constructor fed only by bind, with views in the order they were looked up.
   */
  private ActivityChatGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout title,
      @NonNull ImageView titleBack, @NonNull ImageView titleGroup, @NonNull TextView titleName,
      @NonNull LinearLayout titleNameLay, @NonNull ImageView titlePortfolio,
      @NonNull TextView titleUserCount) {
    this.rootView = rootView;
    this.title = title;
    this.titleBack = titleBack;
    this.titleGroup = titleGroup;
    this.titleName = titleName;
    this.titleNameLay = titleNameLay;
    this.titlePortfolio = titlePortfolio;
    this.titleUserCount = titleUserCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params come only from
    // the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. addView below does the attaching and requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGroupBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Labeled block whose breaks skip the constructor. After a break, id is the id of the lookup
    // that returned null.
    missingId: {
      id = R.id.title;
      // First lookup: if it fails, id is still R.id.title and the error names title.
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_group;
      ImageView titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_name_lay;
      LinearLayout titleNameLay = ViewBindings.findChildViewById(rootView, id);
      if (titleNameLay == null) {
        break missingId;
      }

      id = R.id.title_portfolio;
      ImageView titlePortfolio = ViewBindings.findChildViewById(rootView, id);
      if (titlePortfolio == null) {
        break missingId;
      }

      id = R.id.title_user_count;
      TextView titleUserCount = ViewBindings.findChildViewById(rootView, id);
      if (titleUserCount == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws a ClassCastException if bind was handed another view
      // type.
      return new ActivityChatGroupBinding((LinearLayout) rootView, title, titleBack, titleGroup,
          titleName, titleNameLay, titlePortfolio, titleUserCount);
    }
    // Example: if only title_user_count is absent, the six lookups before it succeed and the
    // message ends in id/title_user_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
