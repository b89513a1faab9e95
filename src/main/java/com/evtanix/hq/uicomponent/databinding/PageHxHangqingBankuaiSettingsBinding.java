/*
 * Binds the page_hx_hangqing_bankuai_settings layout, whose HXUILinearLayout root holds a
 * RecyclerView with id recyclerView. inflate builds the view tree and hands it to bind, which
 * returns a binding only when that RecyclerView is found and otherwise throws a
 * NullPointerException naming the id.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageHxHangqingBankuaiSettingsBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private PageHxHangqingBankuaiSettingsBinding(@NonNull HXUILinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHxHangqingBankuaiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHxHangqingBankuaiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that parent only supplies layout params; the addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_hx_hangqing_bankuai_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHxHangqingBankuaiSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be an HXUILinearLayout, or a
      // ClassCastException is thrown.
      return new PageHxHangqingBankuaiSettingsBinding((HXUILinearLayout) rootView, recyclerView);
    }
    // With a single lookup, id here can only be R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
