/*
 * Binds the root LinearLayout of the fragment_info_list_item layout and its three TextViews to
 * typed fields. The inflate overloads build the layout and defer to bind, which looks up each text
 * view by id. Bind throws a NullPointerException naming the first one that is absent.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FragmentInfoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView: bind fills it from the cast root, not from a lookup, so
   * infoListItemLl == getRoot() holds for every instance.
   */
  @NonNull
  public final LinearLayout infoListItemLl;

  @NonNull
  public final TextView infoListMediaTv;

  @NonNull
  public final TextView infoListPubldateTv;

  @NonNull
  public final TextView infoListTitleTv;

  private FragmentInfoListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoListItemLl, @NonNull TextView infoListMediaTv,
      @NonNull TextView infoListPubldateTv, @NonNull TextView infoListTitleTv) {
    this.rootView = rootView;
    this.infoListItemLl = infoListItemLl;
    this.infoListMediaTv = infoListMediaTv;
    this.infoListPubldateTv = infoListPubldateTv;
    this.infoListTitleTv = infoListTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params are resolved, and attaching stays manual, so the
    // returned view is the item root that bind expects. Parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when all three text views exist.
      LinearLayout infoListItemLl = (LinearLayout) rootView;

      id = R.id.info_list_media_tv;
      TextView infoListMediaTv = ViewBindings.findChildViewById(rootView, id);
      if (infoListMediaTv == null) {
        break missingId;
      }

      id = R.id.info_list_publdate_tv;
      TextView infoListPubldateTv = ViewBindings.findChildViewById(rootView, id);
      if (infoListPubldateTv == null) {
        break missingId;
      }

      id = R.id.info_list_title_tv;
      TextView infoListTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (infoListTitleTv == null) {
        break missingId;
      }

      return new FragmentInfoListItemBinding((LinearLayout) rootView, infoListItemLl,
          infoListMediaTv, infoListPubldateTv, infoListTitleTv);
    }
    // Id names info_list_media_tv, info_list_publdate_tv or info_list_title_tv, whichever lookup
    // failed first in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
