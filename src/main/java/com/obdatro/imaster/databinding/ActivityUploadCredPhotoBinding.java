/*
 * Binds the credential photo upload layout's eleven child views to typed fields. Either inflate
 * overload inflates the layout and hands its root to bind. bind resolves each view by ID before
 * calling the private constructor, so a returned instance holds every view. When a lookup fails,
 * bind throws instead, naming the first missing ID.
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

public final class ActivityUploadCredPhotoBinding implements ViewBinding {
  /**
   * Top view returned by getRoot. bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkPicExampleTv;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final LinearLayout idcardNegativeLl;

  @NonNull
  public final LinearLayout idcardPositiveLl;

  @NonNull
  public final ImageView oppositeIcon;

  @NonNull
  public final ImageView oppositePhoto;

  @NonNull
  public final TextView oppositeTip;

  @NonNull
  public final ImageView positiveIcon;

  @NonNull
  public final ImageView positivePhoto;

  @NonNull
  public final TextView positiveTip;

  @NonNull
  public final BaseTitle title;

  /**
   * Private, so only bind can construct an instance, and only after all eleven views are found.
   */
  private ActivityUploadCredPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkPicExampleTv, @NonNull Button commitBtn,
      @NonNull LinearLayout idcardNegativeLl, @NonNull LinearLayout idcardPositiveLl,
      @NonNull ImageView oppositeIcon, @NonNull ImageView oppositePhoto,
      @NonNull TextView oppositeTip, @NonNull ImageView positiveIcon,
      @NonNull ImageView positivePhoto, @NonNull TextView positiveTip, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.checkPicExampleTv = checkPicExampleTv;
    this.commitBtn = commitBtn;
    this.idcardNegativeLl = idcardNegativeLl;
    this.idcardPositiveLl = idcardPositiveLl;
    this.oppositeIcon = oppositeIcon;
    this.oppositePhoto = oppositePhoto;
    this.oppositeTip = oppositeTip;
    this.positiveIcon = positiveIcon;
    this.positivePhoto = positivePhoto;
    this.positiveTip = positiveTip;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root's layout parameters are not resolved against a container, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityUploadCredPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadCredPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the result is the layout's own
    // root for bind to cast. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_upload_cred_photo, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadCredPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was absent. The order
    // decides which ID is reported when several are missing: with commit_btn and title both
    // absent, the error names commit_btn.
    missingId: {
      id = R.id.check_pic_example_tv;
      TextView checkPicExampleTv = ViewBindings.findChildViewById(rootView, id);
      if (checkPicExampleTv == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.idcard_negative_ll;
      LinearLayout idcardNegativeLl = ViewBindings.findChildViewById(rootView, id);
      if (idcardNegativeLl == null) {
        break missingId;
      }

      id = R.id.idcard_positive_ll;
      LinearLayout idcardPositiveLl = ViewBindings.findChildViewById(rootView, id);
      if (idcardPositiveLl == null) {
        break missingId;
      }

      id = R.id.opposite_icon;
      ImageView oppositeIcon = ViewBindings.findChildViewById(rootView, id);
      if (oppositeIcon == null) {
        break missingId;
      }

      id = R.id.opposite_photo;
      ImageView oppositePhoto = ViewBindings.findChildViewById(rootView, id);
      if (oppositePhoto == null) {
        break missingId;
      }

      id = R.id.opposite_tip;
      TextView oppositeTip = ViewBindings.findChildViewById(rootView, id);
      if (oppositeTip == null) {
        break missingId;
      }

      id = R.id.positive_icon;
      ImageView positiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (positiveIcon == null) {
        break missingId;
      }

      id = R.id.positive_photo;
      ImageView positivePhoto = ViewBindings.findChildViewById(rootView, id);
      if (positivePhoto == null) {
        break missingId;
      }

      id = R.id.positive_tip;
      TextView positiveTip = ViewBindings.findChildViewById(rootView, id);
      if (positiveTip == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityUploadCredPhotoBinding((RelativeLayout) rootView, checkPicExampleTv,
          commitBtn, idcardNegativeLl, idcardPositiveLl, oppositeIcon, oppositePhoto, oppositeTip,
          positiveIcon, positivePhoto, positiveTip, title);
    }
    // Resolves id to its full resource name, so the exception message shows a readable name rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
