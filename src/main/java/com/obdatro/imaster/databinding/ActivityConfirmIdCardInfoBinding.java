/*
 * Wraps the ID-card confirmation layout and gives typed references to twenty-one of its child
 * views plus the RelativeLayout root. Either inflate overload builds the tree from
 * R.layout.activity_confirm_id_card_info and passes it to bind. bind can also be called on a tree
 * inflated elsewhere. It resolves every child by ID in a fixed order and throws at the first one
 * that is absent. Once built, the object only holds references: every field is final and nothing
 * in it changes afterwards.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityConfirmIdCardInfoBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the view it is given to that class; getRoot returns
   * this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final TextView birthdayTv;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView failureReasonTv;

  @NonNull
  public final TextView idCardAddress;

  /**
   * idCardAddressTv, nameTv, newIdCardNumberTv and organizationTv are EditText, while the other
   * fields ending in Tv are plain TextView, so only those four accept typed input.
   */
  @NonNull
  public final EditText idCardAddressTv;

  @NonNull
  public final TextView idCardNumber;

  @NonNull
  public final TextView name;

  @NonNull
  public final EditText nameTv;

  @NonNull
  public final TextView newIdCardNumber;

  @NonNull
  public final EditText newIdCardNumberTv;

  @NonNull
  public final TextView oldIdCardNumberTv;

  @NonNull
  public final TextView organization;

  @NonNull
  public final EditText organizationTv;

  @NonNull
  public final TextView sex;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final Button updateInfoBtn;

  private ActivityConfirmIdCardInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView birthday, @NonNull TextView birthdayTv, @NonNull TextView endTime,
      @NonNull TextView endTimeTv, @NonNull TextView failureReasonTv,
      @NonNull TextView idCardAddress, @NonNull EditText idCardAddressTv,
      @NonNull TextView idCardNumber, @NonNull TextView name, @NonNull EditText nameTv,
      @NonNull TextView newIdCardNumber, @NonNull EditText newIdCardNumberTv,
      @NonNull TextView oldIdCardNumberTv, @NonNull TextView organization,
      @NonNull EditText organizationTv, @NonNull TextView sex, @NonNull TextView sexTv,
      @NonNull TextView startTime, @NonNull TextView startTimeTv, @NonNull BaseTitle title,
      @NonNull Button updateInfoBtn) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.birthdayTv = birthdayTv;
    this.endTime = endTime;
    this.endTimeTv = endTimeTv;
    this.failureReasonTv = failureReasonTv;
    this.idCardAddress = idCardAddress;
    this.idCardAddressTv = idCardAddressTv;
    this.idCardNumber = idCardNumber;
    this.name = name;
    this.nameTv = nameTv;
    this.newIdCardNumber = newIdCardNumber;
    this.newIdCardNumberTv = newIdCardNumberTv;
    this.oldIdCardNumberTv = oldIdCardNumberTv;
    this.organization = organization;
    this.organizationTv = organizationTv;
    this.sex = sex;
    this.sexTv = sexTv;
    this.startTime = startTime;
    this.startTimeTv = startTimeTv;
    this.title = title;
    this.updateInfoBtn = updateInfoBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes are not turned into LayoutParams and
   * the root is not attached anywhere.
   */
  @NonNull
  public static ActivityConfirmIdCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmIdCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attachToParent is true: the parent only supplies
    // LayoutParams, and addView below does the attaching, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_confirm_id_card_info, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root may already
    // sit in the parent.
    return bind(root);
  }

  /**
   * Each required child is looked up with ViewBindings.findChildViewById, which searches below
   * rootView, and its ID is stored in id before each lookup so the failure path can name it.
   */
  @NonNull
  public static ActivityConfirmIdCardInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      // Example: if birthday is found but birthday_tv is not, id still holds R.id.birthday_tv when
      // the break runs, so the error names that view and the remaining nineteen lookups are
      // skipped.
      id = R.id.birthday_tv;
      TextView birthdayTv = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTv == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.failure_reason_tv;
      TextView failureReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (failureReasonTv == null) {
        break missingId;
      }

      id = R.id.id_card_address;
      TextView idCardAddress = ViewBindings.findChildViewById(rootView, id);
      if (idCardAddress == null) {
        break missingId;
      }

      id = R.id.id_card_address_tv;
      // The lookup is generic, so the view's class is checked only when the result is stored in
      // this EditText local; a layout element of another class makes bind throw ClassCastException
      // instead of the missing-view error.
      EditText idCardAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (idCardAddressTv == null) {
        break missingId;
      }

      id = R.id.id_card_number;
      TextView idCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (idCardNumber == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_tv;
      EditText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.new_id_card_number;
      TextView newIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (newIdCardNumber == null) {
        break missingId;
      }

      id = R.id.new_id_card_number_tv;
      EditText newIdCardNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (newIdCardNumberTv == null) {
        break missingId;
      }

      id = R.id.old_id_card_number_tv;
      TextView oldIdCardNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (oldIdCardNumberTv == null) {
        break missingId;
      }

      id = R.id.organization;
      TextView organization = ViewBindings.findChildViewById(rootView, id);
      if (organization == null) {
        break missingId;
      }

      id = R.id.organization_tv;
      EditText organizationTv = ViewBindings.findChildViewById(rootView, id);
      if (organizationTv == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_info_btn;
      Button updateInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoBtn == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast throws ClassCastException if
      // the root passed in is not a RelativeLayout.
      return new ActivityConfirmIdCardInfoBinding((RelativeLayout) rootView, birthday, birthdayTv,
          endTime, endTimeTv, failureReasonTv, idCardAddress, idCardAddressTv, idCardNumber, name,
          nameTv, newIdCardNumber, newIdCardNumberTv, oldIdCardNumberTv, organization,
          organizationTv, sex, sexTv, startTime, startTimeTv, title, updateInfoBtn);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
