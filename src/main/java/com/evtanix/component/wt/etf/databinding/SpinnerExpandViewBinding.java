/*
 * Binds a layout whose root element is itself a SpinnerExpandView holding a single list view. Only
 * lv_spinner is looked up; the root needs no lookup, so spinnerView and the value from getRoot are
 * the same object and either can be used.
 */
package com.evtanix.component.wt.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.wt.etf.TimeSetViewStyle3.SpinnerExpandView;
import com.evtanix.lib.hxui.widget.basic.HXUIListView;
import com.evtanix.plat.android.R;

public final class SpinnerExpandViewBinding implements ViewBinding {
  @NonNull
  private final SpinnerExpandView rootView;

  @NonNull
  public final HXUIListView lvSpinner;

  /**
   * Same object as rootView, giving public access to the root with its concrete type.
   */
  @NonNull
  public final SpinnerExpandView spinnerView;

  private SpinnerExpandViewBinding(@NonNull SpinnerExpandView rootView,
      @NonNull HXUIListView lvSpinner, @NonNull SpinnerExpandView spinnerView) {
    this.rootView = rootView;
    this.lvSpinner = lvSpinner;
    this.spinnerView = spinnerView;
  }

  @Override
  @NonNull
  public SpinnerExpandView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerExpandViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerExpandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the SpinnerExpandView itself; parent, if
    // given, only supplies layout parameters until addView below, which needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_expand_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerExpandViewBinding bind(@NonNull View rootView) {
    int id = R.id.lv_spinner;
    HXUIListView lvSpinner = rootView.findViewById(id);
    if (lvSpinner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the view given to bind is not a SpinnerExpandView; the lookup
    // above has already run by then.
    SpinnerExpandView spinnerView = (SpinnerExpandView) rootView;

    return new SpinnerExpandViewBinding((SpinnerExpandView) rootView, lvSpinner, spinnerView);
  }
}
