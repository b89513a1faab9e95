/*
 * Binds the act_complaint_broker layout to 22 typed child views under a LinearLayout root,
 * covering buttons, check boxes, text inputs, image views, nested layouts, a scroll view, a title
 * and text views. inflate builds the layout from the resource and hands its root to bind. bind
 * resolves the children by id in the order the fields are declared. It returns a binding only if
 * every child is found; otherwise it throws, naming the first absent id. Each field is final and
 * assigned once.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * Class for inflating and binding act_complaint_broker.xml
 */
public final class ActComplaintBrokerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class, so a root of another type
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox cbMan;

  @NonNull
  public final CheckBox cbWoman;

  @NonNull
  public final EditText etBrokerCode;

  @NonNull
  public final EditText etBrokerName;

  @NonNull
  public final EditText etBrokerPhone;

  @NonNull
  public final EditText etMyName;

  @NonNull
  public final EditText etMyPhone;

  @NonNull
  public final ImageView ivAudioClear;

  @NonNull
  public final ImageView ivChoosePic;

  @NonNull
  public final ImageView ivCodeClear;

  @NonNull
  public final ImageView ivMyNameClear;

  @NonNull
  public final ImageView ivMyPhoneClear;

  @NonNull
  public final ImageView ivNameClear;

  @NonNull
  public final ImageView ivPhoneClear;

  @NonNull
  public final ImageView ivUploadAudio;

  @NonNull
  public final LinearLayout llPics;

  @NonNull
  public final LinearLayout llUploadAudio;

  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvAudioInfo;

  @NonNull
  public final TextView tvComplainDetail;

  /**
   * Private and called only by bind, which supplies the 22 views in the same order as the
   * parameters. Many parameters share a type, so swapping two of them would still compile yet bind
   * the wrong views to fields.
   */
  private ActComplaintBrokerBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull CheckBox cbMan, @NonNull CheckBox cbWoman, @NonNull EditText etBrokerCode,
      @NonNull EditText etBrokerName, @NonNull EditText etBrokerPhone, @NonNull EditText etMyName,
      @NonNull EditText etMyPhone, @NonNull ImageView ivAudioClear, @NonNull ImageView ivChoosePic,
      @NonNull ImageView ivCodeClear, @NonNull ImageView ivMyNameClear,
      @NonNull ImageView ivMyPhoneClear, @NonNull ImageView ivNameClear,
      @NonNull ImageView ivPhoneClear, @NonNull ImageView ivUploadAudio,
      @NonNull LinearLayout llPics, @NonNull LinearLayout llUploadAudio,
      @NonNull ScrollView svRoot, @NonNull BaseTitle title, @NonNull TextView tvAudioInfo,
      @NonNull TextView tvComplainDetail) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbMan = cbMan;
    this.cbWoman = cbWoman;
    this.etBrokerCode = etBrokerCode;
    this.etBrokerName = etBrokerName;
    this.etBrokerPhone = etBrokerPhone;
    this.etMyName = etMyName;
    this.etMyPhone = etMyPhone;
    this.ivAudioClear = ivAudioClear;
    this.ivChoosePic = ivChoosePic;
    this.ivCodeClear = ivCodeClear;
    this.ivMyNameClear = ivMyNameClear;
    this.ivMyPhoneClear = ivMyPhoneClear;
    this.ivNameClear = ivNameClear;
    this.ivPhoneClear = ivPhoneClear;
    this.ivUploadAudio = ivUploadAudio;
    this.llPics = llPics;
    this.llUploadAudio = llUploadAudio;
    this.svRoot = svRoot;
    this.title = title;
    this.tvAudioInfo = tvAudioInfo;
    this.tvComplainDetail = tvComplainDetail;
  }

  /**
   * Returns the LinearLayout root captured by bind, with no cast needed by the caller.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActComplaintBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing supplies layout params for the root, and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActComplaintBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, when given, only provides layout params. The
    // explicit addView below leaves attaching to attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_complaint_broker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActComplaintBrokerBinding bind(@NonNull View rootView) {
    int id;
    // All 22 lookups share this block and the single id variable. Because each step writes id
    // before searching, a break always leaves the failing id behind. With both et_my_name and
    // tv_audio_info absent, et_my_name is reported because it is searched earlier.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cb_man;
      CheckBox cbMan = ViewBindings.findChildViewById(rootView, id);
      if (cbMan == null) {
        break missingId;
      }

      id = R.id.cb_woman;
      CheckBox cbWoman = ViewBindings.findChildViewById(rootView, id);
      if (cbWoman == null) {
        break missingId;
      }

      // The five EditText lookups follow; like every other step, each one ends the block at the
      // first missing view without checking the rest.
      id = R.id.et_broker_code;
      EditText etBrokerCode = ViewBindings.findChildViewById(rootView, id);
      if (etBrokerCode == null) {
        break missingId;
      }

      id = R.id.et_broker_name;
      EditText etBrokerName = ViewBindings.findChildViewById(rootView, id);
      if (etBrokerName == null) {
        break missingId;
      }

      id = R.id.et_broker_phone;
      EditText etBrokerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etBrokerPhone == null) {
        break missingId;
      }

      id = R.id.et_my_name;
      EditText etMyName = ViewBindings.findChildViewById(rootView, id);
      if (etMyName == null) {
        break missingId;
      }

      id = R.id.et_my_phone;
      EditText etMyPhone = ViewBindings.findChildViewById(rootView, id);
      if (etMyPhone == null) {
        break missingId;
      }

      // Eight ImageView lookups run in a row; since they share a type, only the id constant ties
      // each one to its field.
      id = R.id.iv_audio_clear;
      ImageView ivAudioClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioClear == null) {
        break missingId;
      }

      id = R.id.iv_choose_pic;
      ImageView ivChoosePic = ViewBindings.findChildViewById(rootView, id);
      if (ivChoosePic == null) {
        break missingId;
      }

      id = R.id.iv_code_clear;
      ImageView ivCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeClear == null) {
        break missingId;
      }

      id = R.id.iv_my_name_clear;
      ImageView ivMyNameClear = ViewBindings.findChildViewById(rootView, id);
      if (ivMyNameClear == null) {
        break missingId;
      }

      id = R.id.iv_my_phone_clear;
      ImageView ivMyPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPhoneClear == null) {
        break missingId;
      }

      id = R.id.iv_name_clear;
      ImageView ivNameClear = ViewBindings.findChildViewById(rootView, id);
      if (ivNameClear == null) {
        break missingId;
      }

      id = R.id.iv_phone_clear;
      ImageView ivPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClear == null) {
        break missingId;
      }

      id = R.id.iv_upload_audio;
      ImageView ivUploadAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadAudio == null) {
        break missingId;
      }

      id = R.id.ll_pics;
      LinearLayout llPics = ViewBindings.findChildViewById(rootView, id);
      if (llPics == null) {
        break missingId;
      }

      id = R.id.ll_upload_audio;
      LinearLayout llUploadAudio = ViewBindings.findChildViewById(rootView, id);
      if (llUploadAudio == null) {
        break missingId;
      }

      id = R.id.sv_root;
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      // R.id.title is the same constant the other bindings in this package use for their title
      // views.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_audio_info;
      TextView tvAudioInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioInfo == null) {
        break missingId;
      }

      id = R.id.tv_complain_detail;
      TextView tvComplainDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvComplainDetail == null) {
        break missingId;
      }

      // Constructed only when every lookup succeeded, so no field is null. The arguments follow
      // the constructor's parameter order exactly.
      return new ActComplaintBrokerBinding((LinearLayout) rootView, btnCommit, cbMan, cbWoman,
          etBrokerCode, etBrokerName, etBrokerPhone, etMyName, etMyPhone, ivAudioClear,
          ivChoosePic, ivCodeClear, ivMyNameClear, ivMyPhoneClear, ivNameClear, ivPhoneClear,
          ivUploadAudio, llPics, llUploadAudio, svRoot, title, tvAudioInfo, tvComplainDetail);
    }
    // Only reached by a break: the missing id is turned into its resource name and appended to the
    // message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
