/*
 * Binds the children of the act_broker_detail layout to typed, non-null fields under a
 * RelativeLayout root exposed by getRoot. inflate builds the tree from the layout and passes it to
 * bind, while a caller holding an already inflated root can call bind directly. bind checks every
 * required id before the private constructor runs. The first id that finds no view ends bind with
 * a NullPointerException naming that id's resource entry, so a partly filled binding is never
 * returned.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * Nineteen bound children plus the root, all final and assigned exactly once in the constructor.
 */
public final class ActBrokerDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout despite the img prefix. The view under img_call_phone must be a
   * LinearLayout, or bind throws ClassCastException at its assignment.
   */
  @NonNull
  public final LinearLayout imgCallPhone;

  @NonNull
  public final ImageView ivBrokerIm;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAboutJzzq;

  @NonNull
  public final LinearLayout llBrokerEmpty;

  @NonNull
  public final LinearLayout llEndTime;

  /**
   * Found among the descendants of rootView, so svRoot is always a different object from the
   * RelativeLayout returned by getRoot.
   */
  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvBrokerAuthority;

  @NonNull
  public final TextView tvBrokerCertificate;

  @NonNull
  public final TextView tvBrokerChoose;

  @NonNull
  public final TextView tvBrokerEndTime;

  @NonNull
  public final TextView tvBrokerName;

  @NonNull
  public final TextView tvBrokerNotification;

  @NonNull
  public final TextView tvBrokerPhone;

  @NonNull
  public final TextView tvBrokerProvince;

  @NonNull
  public final TextView tvBrokerRegion;

  @NonNull
  public final TextView tvBrokerTitleAuthority;

  @NonNull
  public final TextView tvToBrokerChoose;

  private ActBrokerDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout imgCallPhone, @NonNull ImageView ivBrokerIm,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llAboutJzzq,
      @NonNull LinearLayout llBrokerEmpty, @NonNull LinearLayout llEndTime,
      @NonNull ScrollView svRoot, @NonNull BaseTitle title, @NonNull TextView tvBrokerAuthority,
      @NonNull TextView tvBrokerCertificate, @NonNull TextView tvBrokerChoose,
      @NonNull TextView tvBrokerEndTime, @NonNull TextView tvBrokerName,
      @NonNull TextView tvBrokerNotification, @NonNull TextView tvBrokerPhone,
      @NonNull TextView tvBrokerProvince, @NonNull TextView tvBrokerRegion,
      @NonNull TextView tvBrokerTitleAuthority, @NonNull TextView tvToBrokerChoose) {
    this.rootView = rootView;
    this.imgCallPhone = imgCallPhone;
    this.ivBrokerIm = ivBrokerIm;
    this.ivLogo = ivLogo;
    this.llAboutJzzq = llAboutJzzq;
    this.llBrokerEmpty = llBrokerEmpty;
    this.llEndTime = llEndTime;
    this.svRoot = svRoot;
    this.title = title;
    this.tvBrokerAuthority = tvBrokerAuthority;
    this.tvBrokerCertificate = tvBrokerCertificate;
    this.tvBrokerChoose = tvBrokerChoose;
    this.tvBrokerEndTime = tvBrokerEndTime;
    this.tvBrokerName = tvBrokerName;
    this.tvBrokerNotification = tvBrokerNotification;
    this.tvBrokerPhone = tvBrokerPhone;
    this.tvBrokerProvince = tvBrokerProvince;
    this.tvBrokerRegion = tvBrokerRegion;
    this.tvBrokerTitleAuthority = tvBrokerTitleAuthority;
    this.tvToBrokerChoose = tvToBrokerChoose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBrokerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no LayoutParams until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBrokerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is left to the addView below, so root
    // stays the layout's own root and not parent.
    View root = inflater.inflate(R.layout.act_broker_detail, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBrokerDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing. For example,
      // with both iv_logo and sv_root absent, the break happens at iv_logo and only that name
      // appears in the message.
      id = R.id.img_call_phone;
      LinearLayout imgCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgCallPhone == null) {
        break missingId;
      }

      id = R.id.iv_broker_im;
      ImageView ivBrokerIm = ViewBindings.findChildViewById(rootView, id);
      if (ivBrokerIm == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_about_jzzq;
      LinearLayout llAboutJzzq = ViewBindings.findChildViewById(rootView, id);
      if (llAboutJzzq == null) {
        break missingId;
      }

      id = R.id.ll_broker_empty;
      LinearLayout llBrokerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llBrokerEmpty == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.sv_root;
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_broker_authority;
      TextView tvBrokerAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerAuthority == null) {
        break missingId;
      }

      id = R.id.tv_broker_certificate;
      TextView tvBrokerCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerCertificate == null) {
        break missingId;
      }

      id = R.id.tv_broker_choose;
      TextView tvBrokerChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerChoose == null) {
        break missingId;
      }

      id = R.id.tv_broker_end_time;
      TextView tvBrokerEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerEndTime == null) {
        break missingId;
      }

      id = R.id.tv_broker_name;
      TextView tvBrokerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerName == null) {
        break missingId;
      }

      id = R.id.tv_broker_notification;
      TextView tvBrokerNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerNotification == null) {
        break missingId;
      }

      id = R.id.tv_broker_phone;
      TextView tvBrokerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerPhone == null) {
        break missingId;
      }

      id = R.id.tv_broker_province;
      TextView tvBrokerProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerProvince == null) {
        break missingId;
      }

      id = R.id.tv_broker_region;
      TextView tvBrokerRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerRegion == null) {
        break missingId;
      }

      id = R.id.tv_broker_title_authority;
      TextView tvBrokerTitleAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerTitleAuthority == null) {
        break missingId;
      }

      id = R.id.tv_to_broker_choose;
      TextView tvToBrokerChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvToBrokerChoose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root class throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new ActBrokerDetailBinding((RelativeLayout) rootView, imgCallPhone, ivBrokerIm, ivLogo,
          llAboutJzzq, llBrokerEmpty, llEndTime, svRoot, title, tvBrokerAuthority,
          tvBrokerCertificate, tvBrokerChoose, tvBrokerEndTime, tvBrokerName, tvBrokerNotification,
          tvBrokerPhone, tvBrokerProvince, tvBrokerRegion, tvBrokerTitleAuthority,
          tvToBrokerChoose);
    }
    // Reached only through a break. getResourceName converts the id left by the failed lookup into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
