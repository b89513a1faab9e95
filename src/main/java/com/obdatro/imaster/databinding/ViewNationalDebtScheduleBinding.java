package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * Use the {@link ViewNationalDebtScheduleBinding#inflate} or
 * {@link ViewNationalDebtScheduleBinding#bind} to create new instances.
 */
public final class ViewNationalDebtScheduleBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Twelve required views in four kinds, date, lay, name and time, each numbered 1 to 3. None may
   * be absent from the layout.
   */
  @NonNull
  public final TextView nationalDebtScheduleDate1Tv;

  @NonNull
  public final TextView nationalDebtScheduleDate2Tv;

  @NonNull
  public final TextView nationalDebtScheduleDate3Tv;

  @NonNull
  public final LinearLayout nationalDebtScheduleLay1Ll;

  @NonNull
  public final LinearLayout nationalDebtScheduleLay2Ll;

  @NonNull
  public final LinearLayout nationalDebtScheduleLay3Ll;

  @NonNull
  public final TextView nationalDebtScheduleName1Tv;

  @NonNull
  public final TextView nationalDebtScheduleName2Tv;

  @NonNull
  public final TextView nationalDebtScheduleName3Tv;

  @NonNull
  public final TextView nationalDebtScheduleTime1Tv;

  @NonNull
  public final TextView nationalDebtScheduleTime2Tv;

  @NonNull
  public final TextView nationalDebtScheduleTime3Tv;

  /**
   * The order of the arguments must match the call in bind. Many parameters share a type, so a
   * swapped pair still compiles but binds the wrong views to the fields.
   */
  private ViewNationalDebtScheduleBinding(LinearLayout rootView,
      @NonNull TextView nationalDebtScheduleDate1Tv, @NonNull TextView nationalDebtScheduleDate2Tv,
      @NonNull TextView nationalDebtScheduleDate3Tv,
      @NonNull LinearLayout nationalDebtScheduleLay1Ll,
      @NonNull LinearLayout nationalDebtScheduleLay2Ll,
      @NonNull LinearLayout nationalDebtScheduleLay3Ll,
      @NonNull TextView nationalDebtScheduleName1Tv,
      @NonNull TextView nationalDebtScheduleName2Tv,
      @NonNull TextView nationalDebtScheduleName3Tv,
      @NonNull TextView nationalDebtScheduleTime1Tv,
      @NonNull TextView nationalDebtScheduleTime2Tv,
      @NonNull TextView nationalDebtScheduleTime3Tv) {
    this.rootView = rootView;
    this.nationalDebtScheduleDate1Tv = nationalDebtScheduleDate1Tv;
    this.nationalDebtScheduleDate2Tv = nationalDebtScheduleDate2Tv;
    this.nationalDebtScheduleDate3Tv = nationalDebtScheduleDate3Tv;
    this.nationalDebtScheduleLay1Ll = nationalDebtScheduleLay1Ll;
    this.nationalDebtScheduleLay2Ll = nationalDebtScheduleLay2Ll;
    this.nationalDebtScheduleLay3Ll = nationalDebtScheduleLay3Ll;
    this.nationalDebtScheduleName1Tv = nationalDebtScheduleName1Tv;
    this.nationalDebtScheduleName2Tv = nationalDebtScheduleName2Tv;
    this.nationalDebtScheduleName3Tv = nationalDebtScheduleName3Tv;
    this.nationalDebtScheduleTime1Tv = nationalDebtScheduleTime1Tv;
    this.nationalDebtScheduleTime2Tv = nationalDebtScheduleTime2Tv;
    this.nationalDebtScheduleTime3Tv = nationalDebtScheduleTime3Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@link View} which will be used by this object, and caches
   * the child views using ViewBinding, returning a new object each time.
   *
   * @param inflater
   *     The LayoutInflater used to inflate the View.
   *
   * @return A new ViewBinding instance with the Views and rootView inflated in the given
   *     LayoutInflater
   */
  @NonNull
  public static ViewNationalDebtScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view and Binding for it and optionally adds it to the given parent.
   * See {@link #bind(View)} to fill in the
   * ViewBinding fields using an existing View.
   *
   * @param inflater
   *     The LayoutInflater required by {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * @param parent
   *     Optional view to be the parent of the generated hierarchy.
   * @param attachToParent
   *     Whether the inflated hierarchy should be attached to the parent parameter.
   * @return The ViewNationalDebtScheduleBinding containing the generated view.
   */
  @NonNull
  public static ViewNationalDebtScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because the inflater never attaches. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_national_debt_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View to a new instance of the ViewBinding class. This allows
   * you to use pre-inflate Views with a Binding. Requires that Views in your layout have IDs to
   * be bound with this method.
   *
   * @param rootView
   *     The view hierarchy that will be bound to the ViewBinding.
   *
   * @return The new ViewBinding instance with the Views in the hierarchy, and rootView bound.
   */
  @NonNull
  public static ViewNationalDebtScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go by kind, then by digit: all dates, then layouts, names and times. id keeps the
    // last one tried, so the message names the first missing in that order. For example, if date2
    // and name1 are both missing, date2 is reported.
    missingId: {
      id = R.id.national_debt_schedule_date1_tv;
      TextView nationalDebtScheduleDate1Tv = ViewBindings.findChildViewById(rootView, id);
      if (nationalDebtScheduleDate1Tv == null) {
        break missingId;
      }

      id = R.id.national_debt_schedule_date2_tv;
      TextView nationalDebtScheduleDate2Tv = ViewBindings.findChildViewById(rootView, id);
      if (nationalDebtScheduleDate2Tv == null) {
        break missingId;
      }

      id = R.id.national_debt_schedule_date3_tv;
      TextView nationalDebtScheduleDate3Tv = ViewBindings.findChildViewById(rootView, id);
      if (nationalDebtScheduleDate3Tv == null) {
        break missingId;
      }

      id = R.id.national_debt_schedule_lay1_ll;
      LinearLayout nationalDebtScheduleLay1Ll = ViewBindings.findChildViewById(rootView, id);
      if (nationalDebtScheduleLay1Ll == null) {
        break missingId;
      }

      id = R.id.national_debt_schedule_lay2_ll;
      LinearLayout nationalDebtScheduleLay2Ll = ViewBindings.findChildViewById(rootView, id);
      if (nationalDebtScheduleLay2Ll == null) {
        break missingId;
      }

      id = R.id.national_debt_schedule_lay3_ll;
      LinearLayout nationalDebtScheduleLay3Ll = ViewBindings.findChildViewById(rootView, id);
      if (nationalDebtScheduleLay3Ll == null) {
        break missingId;
      }

      id = R.id.national_debt_schedule_name1_tv;
      TextView nationalDebtScheduleName1Tv = ViewBindings.findChildViewById(rootView, id);
      if (nationalDebtScheduleName1Tv == null) {
        break missingId;
      }

      id = R.id.national_debt_schedule_name2_tv;
      TextView nationalDebtScheduleName2Tv = ViewBindings.findChildViewById(rootView, id);
      if (nationalDebtScheduleName2Tv == null) {
        break missingId;
      }

      id = R.id.national_debt_schedule_name3_tv;
      TextView nationalDebtScheduleName3Tv = ViewBindings.findChildViewById(rootView, id);
      if (nationalDebtScheduleName3Tv == null) {
        break missingId;
      }

      id = R.id.national_debt_schedule_time1_tv;
      TextView nationalDebtScheduleTime1Tv = ViewBindings.findChildViewById(rootView, id);
      if (nationalDebtScheduleTime1Tv == null) {
        break missingId;
      }

      id = R.id.national_debt_schedule_time2_tv;
      TextView nationalDebtScheduleTime2Tv = ViewBindings.findChildViewById(rootView, id);
      if (nationalDebtScheduleTime2Tv == null) {
        break missingId;
      }

      id = R.id.national_debt_schedule_time3_tv;
      TextView nationalDebtScheduleTime3Tv = ViewBindings.findChildViewById(rootView, id);
      if (nationalDebtScheduleTime3Tv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, which is reached only after
      // all twelve children were found.
      return new ViewNationalDebtScheduleBinding((LinearLayout) rootView,
          nationalDebtScheduleDate1Tv, nationalDebtScheduleDate2Tv, nationalDebtScheduleDate3Tv,
          nationalDebtScheduleLay1Ll, nationalDebtScheduleLay2Ll, nationalDebtScheduleLay3Ll,
          nationalDebtScheduleName1Tv, nationalDebtScheduleName2Tv, nationalDebtScheduleName3Tv,
          nationalDebtScheduleTime1Tv, nationalDebtScheduleTime2Tv, nationalDebtScheduleTime3Tv);
    }
    // Resolves the id left by the break into a resource name for the message. This throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
