/*
 * Binds the fragment_optional_info_layout layout: a FrameLayout root with an error TextView and a
 * pull-to-refresh list beneath it. bind looks up the two children in order and throws, naming the
 * first missing id. A binding exists only when both are present.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;

public final class FragmentOptionalInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView infoErrorTv;

  /**
   * Typed as the project's PullToRefreshListView, so the view under info_lv must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final PullToRefreshListView infoLv;

  private FragmentOptionalInfoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView infoErrorTv, @NonNull PullToRefreshListView infoLv) {
    this.rootView = rootView;
    this.infoErrorTv = infoErrorTv;
    this.infoLv = infoLv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent; addView below attaches
    // it when asked.
    View root = inflater.inflate(R.layout.fragment_optional_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionalInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If info_error_tv is missing, the break fires with id still at R.id.info_error_tv and info_lv
    // is never searched. If only info_lv is missing, id holds R.id.info_lv.
    missingId: {
      id = R.id.info_error_tv;
      TextView infoErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (infoErrorTv == null) {
        break missingId;
      }

      id = R.id.info_lv;
      PullToRefreshListView infoLv = ViewBindings.findChildViewById(rootView, id);
      if (infoLv == null) {
        break missingId;
      }

      // rootView is cast only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than the missing-view message.
      return new FragmentOptionalInfoLayoutBinding((FrameLayout) rootView, infoErrorTv, infoLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
