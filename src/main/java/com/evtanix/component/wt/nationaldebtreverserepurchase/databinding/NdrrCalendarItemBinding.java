/*
 * Binds the ndrr_calendar_item layout, rooted at a RelativeLayout, to its three HXUITextView
 * children info_text, occupation_text and tvtext. inflate always ends in bind, which checks those
 * IDs in that order and throws a NullPointerException naming the first one it cannot find.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class NdrrCalendarItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final HXUITextView infoText;

  public final HXUITextView occupationText;

  public final HXUITextView tvtext;

  private NdrrCalendarItemBinding(RelativeLayout rootView,
      HXUITextView infoText, HXUITextView occupationText,
      HXUITextView tvtext) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.occupationText = occupationText;
    this.tvtext = tvtext;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static NdrrCalendarItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NdrrCalendarItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; addView runs only when attachToParent
    // is true, so bind always gets the item's own root.
    View root = inflater.inflate(R.layout.ndrr_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NdrrCalendarItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.info_text;
      HXUITextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.occupation_text;
      HXUITextView occupationText = ViewBindings.findChildViewById(rootView, id);
      if (occupationText == null) {
        break missingId;
      }

      id = R.id.tvtext;
      HXUITextView tvtext = ViewBindings.findChildViewById(rootView, id);
      if (tvtext == null) {
        break missingId;
      }

      // The cast assumes the item layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new NdrrCalendarItemBinding((RelativeLayout) rootView, infoText, occupationText,
          tvtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
