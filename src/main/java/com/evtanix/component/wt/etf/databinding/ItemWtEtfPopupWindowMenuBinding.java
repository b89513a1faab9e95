/*
 * Binds the item_wt_etf_popup_window_menu layout, an HXUIConstraintLayout holding one text view,
 * to typed fields. inflate creates the view and passes it to bind. bind finds the text view by id
 * or throws a NullPointerException naming that id.
 */
package com.evtanix.component.wt.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ItemWtEtfPopupWindowMenuBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView tvMenuText;

  private ItemWtEtfPopupWindowMenuBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView tvMenuText) {
    this.rootView = rootView;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWtEtfPopupWindowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWtEtfPopupWindowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root. addView then attaches the
    // root when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wt_etf_popup_window_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWtEtfPopupWindowMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_menu_text;
      HXUITextView tvMenuText = rootView.findViewById(id);
      if (tvMenuText == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be the HXUIConstraintLayout root; passing a
      // child or another layout type fails here.
      return new ItemWtEtfPopupWindowMenuBinding((HXUIConstraintLayout) rootView, tvMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
