/*
 * Wraps a tree inflated from R.layout.activity_financial_affair and exposes its title bar, its
 * loading and loading-error panels, a progress bar and a ViewStub as final fields. Both inflate
 * overloads inflate the layout and pass its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up each required child by id and throws NullPointerException
 * naming the first one it cannot find, so every field of a built instance is non-null. The class
 * keeps no other state.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;

public final class ActivityFinancialAffairBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, which casts it to LinearLayout, so the layout root must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final LinearLayout fragmentInfoF10Loading;

  @NonNull
  public final LinearLayout fragmentInfoF10LoadingError;

  @NonNull
  public final ProgressBar fragmentInfoF10Progressbar;

  /**
   * Points at the stub itself: ViewStub.inflate swaps the stub out of the hierarchy for its
   * layout, and this field does not follow to the inflated view.
   */
  @NonNull
  public final ViewStub vsInfoFinancialAffairs;

  private ActivityFinancialAffairBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull LinearLayout fragmentInfoF10Loading,
      @NonNull LinearLayout fragmentInfoF10LoadingError,
      @NonNull ProgressBar fragmentInfoF10Progressbar,
      @NonNull ViewStub vsInfoFinancialAffairs) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.fragmentInfoF10Loading = fragmentInfoF10Loading;
    this.fragmentInfoF10LoadingError = fragmentInfoF10LoadingError;
    this.fragmentInfoF10Progressbar = fragmentInfoF10Progressbar;
    this.vsInfoFinancialAffairs = vsInfoFinancialAffairs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinancialAffairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinancialAffairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater would otherwise return parent
    // instead of the layout root that bind needs; parent is still passed so that the root gets
    // layout params generated by it.
    View root = inflater.inflate(R.layout.activity_financial_affair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinancialAffairBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so the exception names the first view that was not
    // found. For example, if only fragment_info_f10_progressbar is absent, the first three checks
    // pass and the message ends in id/fragment_info_f10_progressbar.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.fragment_info_f10_loading;
      LinearLayout fragmentInfoF10Loading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoF10Loading == null) {
        break missingId;
      }

      id = R.id.fragment_info_f10_loading_error;
      LinearLayout fragmentInfoF10LoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoF10LoadingError == null) {
        break missingId;
      }

      id = R.id.fragment_info_f10_progressbar;
      ProgressBar fragmentInfoF10Progressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoF10Progressbar == null) {
        break missingId;
      }

      id = R.id.vs_info_financial_affairs;
      ViewStub vsInfoFinancialAffairs = ViewBindings.findChildViewById(rootView, id);
      if (vsInfoFinancialAffairs == null) {
        break missingId;
      }

      return new ActivityFinancialAffairBinding((LinearLayout) rootView, baseTitle,
          fragmentInfoF10Loading, fragmentInfoF10LoadingError, fragmentInfoF10Progressbar,
          vsInfoFinancialAffairs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
