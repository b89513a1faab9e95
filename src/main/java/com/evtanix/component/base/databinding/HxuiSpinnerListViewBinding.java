/*
 * Binds the hxui_spinner_list_view layout, a frame layout root that contains one list view.
 * inflate builds the tree, attaches it if asked, and hands the root to bind. bind requires the
 * listView child and throws a NullPointerException naming its id if that child is absent.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIListView;
import com.evtanix.plat.android.R;

public final class HxuiSpinnerListViewBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final HXUIListView listView;

  private HxuiSpinnerListViewBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull HXUIListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxuiSpinnerListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxuiSpinnerListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root pick up layout params from parent without being
    // added to it. The explicit addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hxui_spinner_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxuiSpinnerListViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.listView;
      HXUIListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is an HXUIFrameLayout; any other type
      // throws ClassCastException.
      return new HxuiSpinnerListViewBinding((HXUIFrameLayout) rootView, listView);
    }
    // Only one id is ever looked up, so the reported name is always the resource name of listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
