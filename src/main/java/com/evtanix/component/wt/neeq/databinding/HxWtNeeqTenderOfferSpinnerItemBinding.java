/*
 * Binds a list item layout whose HXUIRelativeLayout root holds a single text view, tvItem. inflate
 * inflates without attaching, optionally adds the view to the parent, and then passes it to bind.
 * bind looks tvItem up by id and throws if it is absent.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtNeeqTenderOfferSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUITextView tvItem;

  private HxWtNeeqTenderOfferSpinnerItemBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUITextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtNeeqTenderOfferSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtNeeqTenderOfferSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A given parent only shapes the layout params, and addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.hx_wt_neeq_tender_offer_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtNeeqTenderOfferSpinnerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one child to check: if tv_item is not found, the block is left and its
    // resource name is reported in a NullPointerException.
    missingId: {
      id = R.id.tv_item;
      HXUITextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // A root that is not an HXUIRelativeLayout fails here with ClassCastException.
      return new HxWtNeeqTenderOfferSpinnerItemBinding((HXUIRelativeLayout) rootView, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
