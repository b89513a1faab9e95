/*
 * Binds the ID card update screen's layout to typed fields, so callers reach its twenty views
 * without their own lookups. Callers get an instance from either inflate overload, or from bind on
 * a view they already inflated. Both inflate paths end in bind, which resolves every view by ID
 * and calls the private constructor only when all of them are found. The object holds no state
 * beyond these final references, which are fixed at construction.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityUpdateIdCardInfoBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. Because bind casts the passed view to
   * RelativeLayout, the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and non-null once constructed, because bind reaches the
   * constructor only after each lookup has returned a view.
   */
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

  @NonNull
  public final TextView idCardAddressTv;

  @NonNull
  public final TextView idCardNumber;

  @NonNull
  public final TextView idCardNumberTv;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView organization;

  @NonNull
  public final TextView organizationTv;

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

  @NonNull
  public final ScrollView viewsContainerLl;

  /**
   * Private, so bind is the only way to build an instance, and every field is filled from a lookup
   * that succeeded.
   */
  private ActivityUpdateIdCardInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView birthday, @NonNull TextView birthdayTv, @NonNull TextView endTime,
      @NonNull TextView endTimeTv, @NonNull TextView failureReasonTv,
      @NonNull TextView idCardAddress, @NonNull TextView idCardAddressTv,
      @NonNull TextView idCardNumber, @NonNull TextView idCardNumberTv, @NonNull TextView name,
      @NonNull TextView nameTv, @NonNull TextView organization, @NonNull TextView organizationTv,
      @NonNull TextView sex, @NonNull TextView sexTv, @NonNull TextView startTime,
      @NonNull TextView startTimeTv, @NonNull BaseTitle title, @NonNull Button updateInfoBtn,
      @NonNull ScrollView viewsContainerLl) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.birthdayTv = birthdayTv;
    this.endTime = endTime;
    this.endTimeTv = endTimeTv;
    this.failureReasonTv = failureReasonTv;
    this.idCardAddress = idCardAddress;
    this.idCardAddressTv = idCardAddressTv;
    this.idCardNumber = idCardNumber;
    this.idCardNumberTv = idCardNumberTv;
    this.name = name;
    this.nameTv = nameTv;
    this.organization = organization;
    this.organizationTv = organizationTv;
    this.sex = sex;
    this.sexTv = sexTv;
    this.startTime = startTime;
    this.startTimeTv = startTimeTv;
    this.title = title;
    this.updateInfoBtn = updateInfoBtn;
    this.viewsContainerLl = viewsContainerLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * resolve the layout root's layout_ parameters against any container.
   */
  @NonNull
  public static ActivityUpdateIdCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateIdCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching. A non-null parent still lets LayoutInflater build
    // layout parameters for the root, and the call returns the root itself rather than the parent,
    // so bind works on the layout's own RelativeLayout.
    View root = inflater.inflate(R.layout.activity_update_id_card_info, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails here with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all twenty IDs, such as an already inflated layout. It
   * either returns a complete binding or throws.
   */
  @NonNull
  public static ActivityUpdateIdCardInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives one exit for failures. Each failed lookup breaks out with id still
    // set to the ID that was not found.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, the first one in the
      // sequence is reported. For example, if birthday is found but birthday_tv is not, id holds
      // R.id.birthday_tv at the break.
      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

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
      TextView idCardAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (idCardAddressTv == null) {
        break missingId;
      }

      id = R.id.id_card_number;
      TextView idCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (idCardNumber == null) {
        break missingId;
      }

      id = R.id.id_card_number_tv;
      TextView idCardNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (idCardNumberTv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.organization;
      TextView organization = ViewBindings.findChildViewById(rootView, id);
      if (organization == null) {
        break missingId;
      }

      id = R.id.organization_tv;
      TextView organizationTv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.views_container_ll;
      ScrollView viewsContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainerLl == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityUpdateIdCardInfoBinding((RelativeLayout) rootView, birthday, birthdayTv,
          endTime, endTimeTv, failureReasonTv, idCardAddress, idCardAddressTv, idCardNumber,
          idCardNumberTv, name, nameTv, organization, organizationTv, sex, sexTv, startTime,
          startTimeTv, title, updateInfoBtn, viewsContainerLl);
    }
    // Turns the numeric ID into its full resource name for the message. The local String has the
    // same spelling as the label, but Java keeps labels and variables apart, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
