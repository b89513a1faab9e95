/*
 * Binds the act_server_detail layout, whose root is a RelativeLayout, to twelve typed child
 * fields. inflate creates the view tree and passes its root to bind. bind searches for each
 * required id in a fixed order and stops at the first one missing, throwing a NullPointerException
 * with that id's resource name. Otherwise it builds the binding through the private constructor.
 * getRoot returns the same RelativeLayout that was bound, typed as such rather than as View.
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

public final class ActServerDetailBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a LinearLayout from img_call_phone. The lookup casts to this type, so the layout must
   * use a LinearLayout or a subclass for that id.
   */
  @NonNull
  public final LinearLayout imgCallPhone;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAboutJzzq;

  @NonNull
  public final LinearLayout llServerEmpty;

  @NonNull
  public final ScrollView svRoot;

  /**
   * Bound from the id title as a BaseTitle, with the same cast rule as the other fields.
   */
  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvBrokerAuthority;

  @NonNull
  public final TextView tvBrokerCertificate;

  @NonNull
  public final TextView tvBrokerName;

  @NonNull
  public final TextView tvBrokerPhone;

  @NonNull
  public final TextView tvBrokerProvince;

  @NonNull
  public final TextView tvBrokerTitleAuthority;

  /**
   * Private, so every instance is produced by bind with all twelve views found.
   */
  private ActServerDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout imgCallPhone, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llAboutJzzq, @NonNull LinearLayout llServerEmpty,
      @NonNull ScrollView svRoot, @NonNull BaseTitle title, @NonNull TextView tvBrokerAuthority,
      @NonNull TextView tvBrokerCertificate, @NonNull TextView tvBrokerName,
      @NonNull TextView tvBrokerPhone, @NonNull TextView tvBrokerProvince,
      @NonNull TextView tvBrokerTitleAuthority) {
    this.rootView = rootView;
    this.imgCallPhone = imgCallPhone;
    this.ivLogo = ivLogo;
    this.llAboutJzzq = llAboutJzzq;
    this.llServerEmpty = llServerEmpty;
    this.svRoot = svRoot;
    this.title = title;
    this.tvBrokerAuthority = tvBrokerAuthority;
    this.tvBrokerCertificate = tvBrokerCertificate;
    this.tvBrokerName = tvBrokerName;
    this.tvBrokerPhone = tvBrokerPhone;
    this.tvBrokerProvince = tvBrokerProvince;
    this.tvBrokerTitleAuthority = tvBrokerTitleAuthority;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActServerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root's layout_ attributes and leaves the view
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActServerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false yields layout params from it without
    // adding the view. The manual addView then needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.act_server_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActServerDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the first absent view. If only
    // sv_root and tv_broker_phone were missing, the message would name sv_root.
    missingId: {
      id = R.id.img_call_phone;
      LinearLayout imgCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgCallPhone == null) {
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

      id = R.id.ll_server_empty;
      LinearLayout llServerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llServerEmpty == null) {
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

      id = R.id.tv_broker_name;
      TextView tvBrokerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerName == null) {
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

      id = R.id.tv_broker_title_authority;
      TextView tvBrokerTitleAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerTitleAuthority == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout requires the layout's top element to be one; otherwise
      // this throws ClassCastException.
      return new ActServerDetailBinding((RelativeLayout) rootView, imgCallPhone, ivLogo, llAboutJzzq,
          llServerEmpty, svRoot, title, tvBrokerAuthority, tvBrokerCertificate, tvBrokerName,
          tvBrokerPhone, tvBrokerProvince, tvBrokerTitleAuthority);
    }
    // Converts the id into its package:type/entry name, such as one ending in id/tv_broker_name,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
