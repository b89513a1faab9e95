/*
 * Binds the page_wt_conversionresale_dialog_list layout, whose LinearLayout root contains a
 * ListView. Bind checks only the list by id, and the root fills both rootView and
 * dialogplusOutmostContainer. A missing list produces a NullPointerException naming
 * dialogplus_list.
 */
package com.evtanix.component.wt.bondconversionresale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class PageWtConversionresaleDialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView dialogplusList;

  @NonNull
  public final LinearLayout dialogplusOutmostContainer;

  private PageWtConversionresaleDialogListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView dialogplusList, @NonNull LinearLayout dialogplusOutmostContainer) {
    this.rootView = rootView;
    this.dialogplusList = dialogplusList;
    this.dialogplusOutmostContainer = dialogplusOutmostContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtConversionresaleDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtConversionresaleDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the layout's LinearLayout root, which bind casts;
    // attaching to parent is left to addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_wt_conversionresale_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtConversionresaleDialogListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogplus_list;
      ListView dialogplusList = (ListView) rootView.findViewById(id);
      if (dialogplusList == null) {
        break missingId;
      }

      // There is no lookup here, so this line cannot break out; a root of another class fails the
      // cast with ClassCastException.
      LinearLayout dialogplusOutmostContainer = (LinearLayout) rootView;

      return new PageWtConversionresaleDialogListBinding((LinearLayout) rootView, dialogplusList,
          dialogplusOutmostContainer);
    }
    // Only reachable from the break above, so id here is always R.id.dialogplus_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
