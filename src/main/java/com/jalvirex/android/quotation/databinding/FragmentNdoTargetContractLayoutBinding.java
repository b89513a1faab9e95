/*
 * Maps the views of the fragment_ndo_target_contract_layout resource onto fifteen typed final
 * fields under a LinearLayout root. The inflate overloads inflate without attaching, optionally
 * add the root to the given parent, then hand it to bind. bind can also take a root that was
 * inflated elsewhere. It fetches each child id in field order and builds the binding only when all
 * fifteen are found; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.ListInScrollView;

/**
 * Each public field is fixed at construction, so one instance always refers to the same views.
 * Code needing a fresh tree must call inflate or bind again.
 */
public final class FragmentNdoTargetContractLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and holds the very view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentNdoTargetContractListLoading;

  @NonNull
  public final LinearLayout fragmentNdoTargetContractListLoadingError;

  /**
   * Typed as ListInScrollView, so the element under this id must be of that class, or bind fails
   * on the assignment.
   */
  @NonNull
  public final ListInScrollView fragmentNdoTargetContractLv;

  @NonNull
  public final TextView fragmentNdoTargetContractMoreList;

  @NonNull
  public final ProgressBar fragmentNdoTargetContractProgressbar;

  /**
   * Declared as plain View, so whatever widget sits under this id is accepted.
   */
  @NonNull
  public final View fragmentNdoTargetContractRadioLine;

  @NonNull
  public final RadioButton fragmentNdoTargetContractRadioPutoption;

  @NonNull
  public final RadioButton fragmentNdoTargetContractRadioSubscribe;

  @NonNull
  public final RadioGroup fragmentNdoTargetContractRadiogroup;

  @NonNull
  public final View fragmentNdoTargetContractSelectLine;

  /**
   * Like every field here, it is non-null once construction succeeds, because bind returns before
   * construction if the lookup fails.
   */
  @NonNull
  public final ImageView fragmentNdoTargetContractTimeIv;

  @NonNull
  public final LinearLayout fragmentNdoTargetContractTimeLl;

  @NonNull
  public final ListView fragmentNdoTargetContractTimeLv;

  @NonNull
  public final RelativeLayout fragmentNdoTargetContractTimeRl;

  @NonNull
  public final TextView fragmentNdoTargetContractTimeTv;

  /**
   * Private so that bind is the only creator. Every argument is a view that bind has already
   * checked against null.
   */
  private FragmentNdoTargetContractLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentNdoTargetContractListLoading,
      @NonNull LinearLayout fragmentNdoTargetContractListLoadingError,
      @NonNull ListInScrollView fragmentNdoTargetContractLv,
      @NonNull TextView fragmentNdoTargetContractMoreList,
      @NonNull ProgressBar fragmentNdoTargetContractProgressbar,
      @NonNull View fragmentNdoTargetContractRadioLine,
      @NonNull RadioButton fragmentNdoTargetContractRadioPutoption,
      @NonNull RadioButton fragmentNdoTargetContractRadioSubscribe,
      @NonNull RadioGroup fragmentNdoTargetContractRadiogroup,
      @NonNull View fragmentNdoTargetContractSelectLine,
      @NonNull ImageView fragmentNdoTargetContractTimeIv,
      @NonNull LinearLayout fragmentNdoTargetContractTimeLl,
      @NonNull ListView fragmentNdoTargetContractTimeLv,
      @NonNull RelativeLayout fragmentNdoTargetContractTimeRl,
      @NonNull TextView fragmentNdoTargetContractTimeTv) {
    this.rootView = rootView;
    this.fragmentNdoTargetContractListLoading = fragmentNdoTargetContractListLoading;
    this.fragmentNdoTargetContractListLoadingError = fragmentNdoTargetContractListLoadingError;
    this.fragmentNdoTargetContractLv = fragmentNdoTargetContractLv;
    this.fragmentNdoTargetContractMoreList = fragmentNdoTargetContractMoreList;
    this.fragmentNdoTargetContractProgressbar = fragmentNdoTargetContractProgressbar;
    this.fragmentNdoTargetContractRadioLine = fragmentNdoTargetContractRadioLine;
    this.fragmentNdoTargetContractRadioPutoption = fragmentNdoTargetContractRadioPutoption;
    this.fragmentNdoTargetContractRadioSubscribe = fragmentNdoTargetContractRadioSubscribe;
    this.fragmentNdoTargetContractRadiogroup = fragmentNdoTargetContractRadiogroup;
    this.fragmentNdoTargetContractSelectLine = fragmentNdoTargetContractSelectLine;
    this.fragmentNdoTargetContractTimeIv = fragmentNdoTargetContractTimeIv;
    this.fragmentNdoTargetContractTimeLl = fragmentNdoTargetContractTimeLl;
    this.fragmentNdoTargetContractTimeLv = fragmentNdoTargetContractTimeLv;
    this.fragmentNdoTargetContractTimeRl = fragmentNdoTargetContractTimeRl;
    this.fragmentNdoTargetContractTimeTv = fragmentNdoTargetContractTimeTv;
  }

  /**
   * Always yields the same LinearLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching; it delegates to the three-argument
   * inflate.
   */
  @NonNull
  public static FragmentNdoTargetContractLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, since the addView call dereferences it.
   */
  @NonNull
  public static FragmentNdoTargetContractLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call. parent only supplies layout params, and
    // attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_ndo_target_contract_layout, parent, false);
    if (attachToParent) {
      // Runs before bind, so a layout lacking a required child is already attached to parent when
      // the exception is thrown.
      parent.addView(root);
    }
    // Delegates all child lookups to bind; the result of inflate is whatever bind returns or
    // throws.
    return bind(root);
  }

  /**
   * Checks the fifteen ids in field order and reports only the first failure. For example, if only
   * fragment_ndo_target_contract_time_tv is missing, the fourteen earlier lookups succeed, the
   * last one breaks out, and the message names that id.
   */
  @NonNull
  public static FragmentNdoTargetContractLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labelled block acts as an early exit. Every null result breaks out of it, skipping the
    // constructor call at its end.
    missingId: {
      id = R.id.fragment_ndo_target_contract_list_loading;
      // The typed local makes findChildViewById cast on assignment, so a wrong widget class under
      // this id throws a ClassCastException instead of breaking.
      LinearLayout fragmentNdoTargetContractListLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractListLoading == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_list_loading_error;
      LinearLayout fragmentNdoTargetContractListLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractListLoadingError == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_lv;
      ListInScrollView fragmentNdoTargetContractLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractLv == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_more_list;
      TextView fragmentNdoTargetContractMoreList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractMoreList == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_progressbar;
      ProgressBar fragmentNdoTargetContractProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractProgressbar == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_radio_line;
      View fragmentNdoTargetContractRadioLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractRadioLine == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_radio_putoption;
      RadioButton fragmentNdoTargetContractRadioPutoption = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractRadioPutoption == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_radio_subscribe;
      RadioButton fragmentNdoTargetContractRadioSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractRadioSubscribe == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_radiogroup;
      RadioGroup fragmentNdoTargetContractRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractRadiogroup == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_select_line;
      View fragmentNdoTargetContractSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractSelectLine == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_time_iv;
      ImageView fragmentNdoTargetContractTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractTimeIv == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_time_ll;
      LinearLayout fragmentNdoTargetContractTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractTimeLl == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_time_lv;
      ListView fragmentNdoTargetContractTimeLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractTimeLv == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_time_rl;
      RelativeLayout fragmentNdoTargetContractTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractTimeRl == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_target_contract_time_tv;
      TextView fragmentNdoTargetContractTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetContractTimeTv == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The unchecked cast throws a
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentNdoTargetContractLayoutBinding((LinearLayout) rootView,
          fragmentNdoTargetContractListLoading, fragmentNdoTargetContractListLoadingError,
          fragmentNdoTargetContractLv, fragmentNdoTargetContractMoreList,
          fragmentNdoTargetContractProgressbar, fragmentNdoTargetContractRadioLine,
          fragmentNdoTargetContractRadioPutoption, fragmentNdoTargetContractRadioSubscribe,
          fragmentNdoTargetContractRadiogroup, fragmentNdoTargetContractSelectLine,
          fragmentNdoTargetContractTimeIv, fragmentNdoTargetContractTimeLl,
          fragmentNdoTargetContractTimeLv, fragmentNdoTargetContractTimeRl,
          fragmentNdoTargetContractTimeTv);
    }
    // At this point id still holds the lookup that failed. getResourceName converts it into the
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException carrying the resource name, not as a
    // custom exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
