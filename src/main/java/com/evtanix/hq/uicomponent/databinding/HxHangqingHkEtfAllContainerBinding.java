/*
 * Binds the all-ETF container layout, whose root is typed as HkAllETFContainer. It exposes the
 * header as a plain View and the fast-scroll view with its own type. Every inflate path ends in
 * bind, which finds each child by id in declaration order. The first absent id stops binding with
 * a NullPointerException that names it.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.HkAllETFContainer;
import com.evtanix.hq.uicomponent.view.CustomFastScrollView;
import com.evtanix.plat.android.R;

public final class HxHangqingHkEtfAllContainerBinding implements ViewBinding {
  @NonNull
  private final HkAllETFContainer rootView;

  @NonNull
  public final View dragableListviewHeader;

  @NonNull
  public final CustomFastScrollView fastScrollView;

  private HxHangqingHkEtfAllContainerBinding(@NonNull HkAllETFContainer rootView,
      @NonNull View dragableListviewHeader, @NonNull CustomFastScrollView fastScrollView) {
    this.rootView = rootView;
    this.dragableListviewHeader = dragableListviewHeader;
    this.fastScrollView = fastScrollView;
  }

  @Override
  @NonNull
  public HkAllETFContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkEtfAllContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkEtfAllContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent. A non-null parent only contributes layout
    // parameters here.
    View root = inflater.inflate(R.layout.hx_hangqing_hk_etf_all_container, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkEtfAllContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.dragable_listview_header;
      // No cast is applied, so a view of any type found under this id is accepted.
      View dragableListviewHeader = rootView.findViewById(id);
      if (dragableListviewHeader == null) {
        break missingId;
      }

      id = R.id.fast_scroll_view;
      CustomFastScrollView fastScrollView = (CustomFastScrollView) rootView.findViewById(id);
      if (fastScrollView == null) {
        break missingId;
      }

      // The cast assumes the layout root is an HkAllETFContainer, and it throws ClassCastException
      // otherwise.
      return new HxHangqingHkEtfAllContainerBinding((HkAllETFContainer) rootView,
          dragableListviewHeader, fastScrollView);
    }
    // id keeps the last value assigned before the break, so the message names the failing view. If
    // fast_scroll_view is absent, the message ends with "id/fast_scroll_view" even though the
    // header was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
