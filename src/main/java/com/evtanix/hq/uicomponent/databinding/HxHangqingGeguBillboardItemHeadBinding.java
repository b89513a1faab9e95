/*
 * Binds the billboard list's head item, an HXUILinearLayout root holding one title text view. Both
 * inflate overloads end in bind, which fetches the title by id and throws a NullPointerException
 * with the resource name if it cannot be found.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingGeguBillboardItemHeadBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Looked up anywhere under the root by findViewById, so the title may sit at any depth inside
   * the layout.
   */
  @NonNull
  public final HXUITextView billboardListTitle;

  private HxHangqingGeguBillboardItemHeadBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView billboardListTitle) {
    this.rootView = rootView;
    this.billboardListTitle = billboardListTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingGeguBillboardItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGeguBillboardItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the item root; a given parent only supplies
    // LayoutParams unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.hx_hangqing_gegu_billboard_item_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGeguBillboardItemHeadBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      // A view with this id of a class other than HXUITextView throws ClassCastException instead
      // of the missing-view error.
      id = R.id.billboard_list_title;
      HXUITextView billboardListTitle = rootView.findViewById(id);
      if (billboardListTitle == null) {
        break missingId;
      }

      // Reached only when the title was found; the root must be an HXUILinearLayout for the cast
      // to succeed.
      return new HxHangqingGeguBillboardItemHeadBinding((HXUILinearLayout) rootView,
          billboardListTitle);
    }
    // Only runs after the break, with id still set to R.id.billboard_list_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
