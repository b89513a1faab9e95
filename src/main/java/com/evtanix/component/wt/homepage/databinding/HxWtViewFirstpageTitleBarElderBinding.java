/*
 * Gives typed access to the views of the hx_wt_view_firstpage_title_bar_elder layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up three required text views
 * by id and stores them, together with the root, in final fields. Because every path ends in bind,
 * a tree built from a layout that lacks any of those ids fails in the same way, whether it was
 * just inflated or handed in by the caller.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.homepage.titlebar.WeiTuoFirstPageTitleBar;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * A view binding class for hx_wt_view_firstpage_title_bar_elder.xml
 * Provides a direct reference to each of the {@link android.view.View}s with an ID in the layout.
 */
public final class HxWtViewFirstpageTitleBarElderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to WeiTuoFirstPageTitleBar, so a root of any
   * other type fails with a ClassCastException before the binding is built.
   */
  @NonNull
  private final WeiTuoFirstPageTitleBar rootView;

  @NonNull
  public final HXUITextView tvTabNormal;

  @NonNull
  public final HXUITextView tvTabOption;

  @NonNull
  public final HXUITextView tvTabRzrq;

  private HxWtViewFirstpageTitleBarElderBinding(@NonNull WeiTuoFirstPageTitleBar rootView,
      @NonNull HXUITextView tvTabNormal, @NonNull HXUITextView tvTabOption,
      @NonNull HXUITextView tvTabRzrq) {
    this.rootView = rootView;
    this.tvTabNormal = tvTabNormal;
    this.tvTabOption = tvTabOption;
    this.tvTabRzrq = tvTabRzrq;
  }

  @Override
  @NonNull
  public WeiTuoFirstPageTitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewFirstpageTitleBarElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewFirstpageTitleBarElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from
    // parent without adding the view to it. The add happens on the next line only when asked, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_view_firstpage_title_bar_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewFirstpageTitleBarElderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that was not found.
      // The lookups run in a fixed order, so only the first missing view is reported.
      id = R.id.tv_tab_normal;
      HXUITextView tvTabNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNormal == null) {
        break missingId;
      }

      id = R.id.tv_tab_option;
      HXUITextView tvTabOption = ViewBindings.findChildViewById(rootView, id);
      if (tvTabOption == null) {
        break missingId;
      }

      id = R.id.tv_tab_rzrq;
      HXUITextView tvTabRzrq = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRzrq == null) {
        break missingId;
      }

      return new HxWtViewFirstpageTitleBarElderBinding((WeiTuoFirstPageTitleBar) rootView,
          tvTabNormal, tvTabOption, tvTabRzrq);
    }
    // For example, if tv_tab_option is absent, id still holds R.id.tv_tab_option and the message
    // ends with its full resource name, in the form package:id/tv_tab_option.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
