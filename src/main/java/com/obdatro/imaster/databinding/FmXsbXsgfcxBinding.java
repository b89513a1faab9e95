/*
 * Binds the fm_xsb_xsgfcx layout, a LinearLayout root holding two LinearLayouts, a ListView and a
 * BaseTitle. Its fields and ids match FmXsbSxgfcxBinding, but it inflates a different layout
 * resource. Both inflate overloads pass the inflated root to bind, which looks up each child in a
 * fixed order and returns an instance only when all four exist.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FmXsbXsgfcxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataView;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final BaseTitle title;

  /**
   * Called only from bind, after each lookup has found its view.
   */
  private FmXsbXsgfcxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dataView,
      @NonNull ListView list, @NonNull LinearLayout listContainer, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.dataView = dataView;
    this.list = list;
    this.listContainer = listContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmXsbXsgfcxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmXsbXsgfcxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the layout root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fm_xsb_xsgfcx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmXsbXsgfcxBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    missingId: {
      // data_view is checked first, so it is named if it and any later child are both missing.
      id = R.id.data_view;
      LinearLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FmXsbXsgfcxBinding((LinearLayout) rootView, dataView, list, listContainer, title);
    }
    // Only a break reaches here, leaving id at the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
