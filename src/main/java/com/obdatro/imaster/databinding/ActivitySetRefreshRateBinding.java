/*
 * Wraps the view tree of the activity_set_refresh_rate layout and hands out typed references to
 * its nine named views: seven RadioButton fields and two RadioGroup fields. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up every required view by id in a fixed
 * order. It either returns a binding holding all of them or throws on the first one it cannot
 * find. Every field is final and set once in the private constructor, so a binding keeps the same
 * view references for its whole life.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * Each public field is the view found under the matching id in bind, and only bind calls the
 * private constructor, so no field of a returned binding is null.
 */
public final class ActivitySetRefreshRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbRefresh15Second;

  @NonNull
  public final RadioButton rbRefresh30Second;

  @NonNull
  public final RadioButton rbRefresh5Second;

  @NonNull
  public final RadioButton rbRefresh5SecondWifi;

  @NonNull
  public final RadioButton rbRefresh60Second;

  @NonNull
  public final RadioButton rbRefreshNever;

  @NonNull
  public final RadioButton rbRefreshNeverWifi;

  /**
   * rgRefreshInterval and rgRefreshIntervalWifi are separate groups, and the binding does not
   * record which buttons sit inside which group.
   */
  @NonNull
  public final RadioGroup rgRefreshInterval;

  @NonNull
  public final RadioGroup rgRefreshIntervalWifi;

  private ActivitySetRefreshRateBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbRefresh15Second, @NonNull RadioButton rbRefresh30Second,
      @NonNull RadioButton rbRefresh5Second, @NonNull RadioButton rbRefresh5SecondWifi,
      @NonNull RadioButton rbRefresh60Second, @NonNull RadioButton rbRefreshNever,
      @NonNull RadioButton rbRefreshNeverWifi, @NonNull RadioGroup rgRefreshInterval,
      @NonNull RadioGroup rgRefreshIntervalWifi) {
    this.rootView = rootView;
    this.rbRefresh15Second = rbRefresh15Second;
    this.rbRefresh30Second = rbRefresh30Second;
    this.rbRefresh5Second = rbRefresh5Second;
    this.rbRefresh5SecondWifi = rbRefresh5SecondWifi;
    this.rbRefresh60Second = rbRefresh60Second;
    this.rbRefreshNever = rbRefreshNever;
    this.rbRefreshNeverWifi = rbRefreshNeverWifi;
    this.rgRefreshInterval = rgRefreshInterval;
    this.rgRefreshIntervalWifi = rgRefreshIntervalWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetRefreshRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree is built standalone, so layout params declared on the root in
    // XML are not applied; use the three-argument overload to supply a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetRefreshRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params here; the
    // explicit addView below does the attaching, and bind runs after the view is in place.
    View root = inflater.inflate(R.layout.activity_set_refresh_rate, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetRefreshRateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups stop at the first miss, so only that id is reported. For example, if
    // rb_refresh_30_second is absent, the 15-second button is found, the second check breaks out,
    // and the seven later ids are never checked.
    missingId: {
      id = R.id.rb_refresh_15_second;
      RadioButton rbRefresh15Second = ViewBindings.findChildViewById(rootView, id);
      if (rbRefresh15Second == null) {
        break missingId;
      }

      id = R.id.rb_refresh_30_second;
      RadioButton rbRefresh30Second = ViewBindings.findChildViewById(rootView, id);
      if (rbRefresh30Second == null) {
        break missingId;
      }

      id = R.id.rb_refresh_5_second;
      RadioButton rbRefresh5Second = ViewBindings.findChildViewById(rootView, id);
      if (rbRefresh5Second == null) {
        break missingId;
      }

      id = R.id.rb_refresh_5_second_wifi;
      RadioButton rbRefresh5SecondWifi = ViewBindings.findChildViewById(rootView, id);
      if (rbRefresh5SecondWifi == null) {
        break missingId;
      }

      id = R.id.rb_refresh_60_second;
      RadioButton rbRefresh60Second = ViewBindings.findChildViewById(rootView, id);
      if (rbRefresh60Second == null) {
        break missingId;
      }

      id = R.id.rb_refresh_never;
      RadioButton rbRefreshNever = ViewBindings.findChildViewById(rootView, id);
      if (rbRefreshNever == null) {
        break missingId;
      }

      id = R.id.rb_refresh_never_wifi;
      RadioButton rbRefreshNeverWifi = ViewBindings.findChildViewById(rootView, id);
      if (rbRefreshNeverWifi == null) {
        break missingId;
      }

      id = R.id.rg_refreshInterval;
      RadioGroup rgRefreshInterval = ViewBindings.findChildViewById(rootView, id);
      if (rgRefreshInterval == null) {
        break missingId;
      }

      id = R.id.rg_refreshInterval_wifi;
      RadioGroup rgRefreshIntervalWifi = ViewBindings.findChildViewById(rootView, id);
      if (rgRefreshIntervalWifi == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivitySetRefreshRateBinding((LinearLayout) rootView, rbRefresh15Second,
          rbRefresh30Second, rbRefresh5Second, rbRefresh5SecondWifi, rbRefresh60Second,
          rbRefreshNever, rbRefreshNeverWifi, rgRefreshInterval, rgRefreshIntervalWifi);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
