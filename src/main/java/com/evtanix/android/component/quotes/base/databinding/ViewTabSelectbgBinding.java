/*
 * Binds the view_tab_selectbg layout, which has a SelectBgTabItem root and one RedTipTextView
 * child found by the redtiptext id. inflate builds the tree and hands it to bind. bind returns the
 * binding or throws a NullPointerException naming redtiptext when that view is absent.
 */
package com.evtanix.android.component.quotes.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.fenshitab.SelectBgTabItem;
import com.evtanix.android.view.RedTipTextView;
import com.evtanix.plat.android.R;

public final class ViewTabSelectbgBinding implements ViewBinding {
  @NonNull
  private final SelectBgTabItem rootView;

  @NonNull
  public final RedTipTextView redtiptext;

  /**
   * Only bind calls this, once redtiptext has been found.
   */
  private ViewTabSelectbgBinding(@NonNull SelectBgTabItem rootView,
      @NonNull RedTipTextView redtiptext) {
    this.rootView = rootView;
    this.redtiptext = redtiptext;
  }

  @Override
  @NonNull
  public SelectBgTabItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabSelectbgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabSelectbgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the new root; addView attaches it when asked, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tab_selectbg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabSelectbgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.redtiptext;
      // findViewById looks through the root's whole subtree. A view under this id that is not a
      // RedTipTextView fails with ClassCastException.
      RedTipTextView redtiptext = rootView.findViewById(id);
      if (redtiptext == null) {
        break missingId;
      }

      // The root itself must be a SelectBgTabItem, or the cast throws ClassCastException.
      return new ViewTabSelectbgBinding((SelectBgTabItem) rootView, redtiptext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
