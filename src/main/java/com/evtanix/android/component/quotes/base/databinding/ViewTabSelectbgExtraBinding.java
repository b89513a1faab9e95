/*
 * Binds the view_tab_selectbg_extra layout: a SelectBgTabExtraItem root with an auto-adapting text
 * view and a tips ImageView. inflate builds the tree and calls bind, which finds both children or
 * throws a NullPointerException naming the first missing id. The text view uses the same
 * redtiptext id as the plain tab binding but a different class, so each layout decides the class
 * bound to that id.
 */
package com.evtanix.android.component.quotes.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.fenshitab.SelectBgTabExtraItem;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.plat.android.R;

public final class ViewTabSelectbgExtraBinding implements ViewBinding {
  @NonNull
  private final SelectBgTabExtraItem rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView redtiptext;

  @NonNull
  public final ImageView viewTipsInfo;

  /**
   * Private; bind supplies both children only after both lookups succeed.
   */
  private ViewTabSelectbgExtraBinding(@NonNull SelectBgTabExtraItem rootView,
      @NonNull HXUIAutoAdaptContentTextView redtiptext, @NonNull ImageView viewTipsInfo) {
    this.rootView = rootView;
    this.redtiptext = redtiptext;
    this.viewTipsInfo = viewTipsInfo;
  }

  @Override
  @NonNull
  public SelectBgTabExtraItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabSelectbgExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabSelectbgExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams, and attaches only through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_tab_selectbg_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabSelectbgExtraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Under this layout redtiptext must be an HXUIAutoAdaptContentTextView; a RedTipTextView
      // here would throw ClassCastException.
      id = R.id.redtiptext;
      HXUIAutoAdaptContentTextView redtiptext = rootView.findViewById(id);
      if (redtiptext == null) {
        break missingId;
      }

      // Checked second, so if both ids are absent the message names redtiptext rather than
      // view_tips_info.
      id = R.id.view_tips_info;
      ImageView viewTipsInfo = rootView.findViewById(id);
      if (viewTipsInfo == null) {
        break missingId;
      }

      // Requires the top-level view to be a SelectBgTabExtraItem; another root class throws
      // ClassCastException.
      return new ViewTabSelectbgExtraBinding((SelectBgTabExtraItem) rootView, redtiptext,
          viewTipsInfo);
    }
    // getResourceName turns the id left by the break into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
