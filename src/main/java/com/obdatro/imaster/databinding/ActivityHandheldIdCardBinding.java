/*
 * Gives typed references to the views of the handheld ID card layout, whose root is a
 * RelativeLayout. The inflate methods build the tree and delegate to bind, which checks the
 * required children one by one in a fixed order and throws for the first one not found. Otherwise
 * bind passes them all to the private constructor, and the binding holds nothing else.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityHandheldIdCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final ImageView handheldIdCardIconIv;

  @NonNull
  public final LinearLayout handheldIdCardLl;

  @NonNull
  public final ImageView handheldIdCardPhotoIv;

  @NonNull
  public final TextView handheldIdCardTipTv;

  /**
   * bind accepts this only if the view under R.id.title is a BaseTitle or subclass; any other
   * class fails with a ClassCastException.
   */
  @NonNull
  public final BaseTitle title;

  /**
   * Private, so every instance comes from bind after its null checks.
   */
  private ActivityHandheldIdCardBinding(@NonNull RelativeLayout rootView,
      @NonNull Button commitBtn, @NonNull ImageView handheldIdCardIconIv,
      @NonNull LinearLayout handheldIdCardLl, @NonNull ImageView handheldIdCardPhotoIv,
      @NonNull TextView handheldIdCardTipTv, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.handheldIdCardIconIv = handheldIdCardIconIv;
    this.handheldIdCardLl = handheldIdCardLl;
    this.handheldIdCardPhotoIv = handheldIdCardPhotoIv;
    this.handheldIdCardTipTv = handheldIdCardTipTv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandheldIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no LayoutParams from a container and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandheldIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_handheld_id_card, parent, false);
    // Attaching is done by hand after inflation so that bind always gets the layout root; this
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandheldIdCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in field order, so when several views are absent only the first one, starting
    // with commit_btn, is reported.
    missingId: {
      id = R.id.commit_btn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.handheld_id_card_icon_iv;
      ImageView handheldIdCardIconIv = ViewBindings.findChildViewById(rootView, id);
      if (handheldIdCardIconIv == null) {
        break missingId;
      }

      id = R.id.handheld_id_card_ll;
      LinearLayout handheldIdCardLl = ViewBindings.findChildViewById(rootView, id);
      if (handheldIdCardLl == null) {
        break missingId;
      }

      id = R.id.handheld_id_card_photo_iv;
      ImageView handheldIdCardPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (handheldIdCardPhotoIv == null) {
        break missingId;
      }

      id = R.id.handheld_id_card_tip_tv;
      TextView handheldIdCardTipTv = ViewBindings.findChildViewById(rootView, id);
      if (handheldIdCardTipTv == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed; a root of another type throws a
      // ClassCastException.
      return new ActivityHandheldIdCardBinding((RelativeLayout) rootView, commitBtn,
          handheldIdCardIconIv, handheldIdCardLl, handheldIdCardPhotoIv, handheldIdCardTipTv,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
