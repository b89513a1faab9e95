/*
 * Binds the page_wt_conversionresale_dialog_list layout, a LinearLayout root holding a ListView,
 * to typed fields by way of inflate or bind.
 */
package com.evtanix.component.wt.bondconversionresale.rpc.databinding;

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

  /**
   * Same object as rootView: bind assigns the root itself here, so this field always equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout dialogplusOutmostContainer;

  private PageWtConversionresaleDialogListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView dialogplusList,
      @NonNull LinearLayout dialogplusOutmostContainer) {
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

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it. The
   * inflater itself never attaches, so it returns the layout root.
   */
  @NonNull
  public static PageWtConversionresaleDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_conversionresale_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtConversionresaleDialogListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Only dialogplus_list is looked up, so it is the only id that can appear in the missing-view
    // message.
    missingId: {
      id = R.id.dialogplus_list;
      ListView dialogplusList = rootView.findViewById(id);
      if (dialogplusList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, not with the
      // missing-view exception.
      LinearLayout dialogplusOutmostContainer = (LinearLayout) rootView;

      return new PageWtConversionresaleDialogListBinding((LinearLayout) rootView, dialogplusList,
          dialogplusOutmostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
