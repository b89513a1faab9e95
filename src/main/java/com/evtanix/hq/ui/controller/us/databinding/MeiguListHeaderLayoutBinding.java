/*
 * Binds the meigu_list_header_layout tree, whose root is a Header, to its headImg ImageView and
 * headText AutoScaleTextView. Inflation and direct binding both end in bind, which checks headImg
 * before headText. It throws a NullPointerException naming whichever of the two is absent first.
 */
package com.evtanix.hq.ui.controller.us.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.AutoScaleTextView;
import com.evtanix.hq.ui.controller.us.base.Header;
import com.evtanix.plat.android.R;

public final class MeiguListHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final Header rootView;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final AutoScaleTextView headText;

  private MeiguListHeaderLayoutBinding(@NonNull Header rootView, @NonNull ImageView headImg,
      @NonNull AutoScaleTextView headText) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.headText = headText;
  }

  @Override
  @NonNull
  public Header getRoot() {
    return rootView;
  }

  @NonNull
  public static MeiguListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeiguListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent layout params still apply; a true attachToParent needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.meigu_list_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeiguListHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.headImg;
      ImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.headText;
      AutoScaleTextView headText = rootView.findViewById(id);
      if (headText == null) {
        break missingId;
      }

      // The root must be a Header, otherwise this cast throws ClassCastException.
      return new MeiguListHeaderLayoutBinding((Header) rootView, headImg, headText);
    }
    // If both views are missing, only headImg is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
