/*
 * Binds the keep-online setting layout, a linear root with a recycler view and a text view. The
 * inflate overloads build the view tree and pass its root to bind. bind resolves both children by
 * id, in order, and constructs the binding only when both exist. Otherwise it throws with the
 * resource name of the first child it could not find.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * View binding for {@code R.layout.page_wt_login_keep_online_setting}.
 */
public final class PageWtLoginKeepOnlineSettingBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Required child, looked up first in bind.
   */
  @NonNull
  public final HXUIRecyclerView rvKeepOnlineTime;

  @NonNull
  public final HXUITextView tvKeepOnlineTime;

  private PageWtLoginKeepOnlineSettingBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIRecyclerView rvKeepOnlineTime, @NonNull HXUITextView tvKeepOnlineTime) {
    this.rootView = rootView;
    this.rvKeepOnlineTime = rvKeepOnlineTime;
    this.tvKeepOnlineTime = tvKeepOnlineTime;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtLoginKeepOnlineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtLoginKeepOnlineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to the explicit addView step.
    View root = inflater.inflate(R.layout.page_wt_login_keep_online_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtLoginKeepOnlineSettingBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups in sequence. If rv_keep_online_time is missing, tv_keep_online_time is never
    // searched.
    missingId: {
      id = R.id.rv_keep_online_time;
      HXUIRecyclerView rvKeepOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (rvKeepOnlineTime == null) {
        break missingId;
      }

      id = R.id.tv_keep_online_time;
      HXUITextView tvKeepOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepOnlineTime == null) {
        break missingId;
      }

      // The root is cast to HXUILinearLayout, so bind expects the root of this specific layout.
      return new PageWtLoginKeepOnlineSettingBinding((HXUILinearLayout) rootView, rvKeepOnlineTime,
          tvKeepOnlineTime);
    }
    // id holds whichever of the two ids failed, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
