/*
 * Binds the fm_xsb_sxgfcx layout, whose LinearLayout root holds two LinearLayouts, a ListView and
 * a BaseTitle. FmXsbXsgfcxBinding has the same fields and ids but inflates fm_xsb_xsgfcx, so the
 * two bindings are not interchangeable. The inflate overloads and bind all end in one path: bind
 * looks up the four children in order and builds the instance only when each is found.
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

public final class FmXsbSxgfcxBinding implements ViewBinding {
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
   * Private; bind is its only caller and supplies four found views.
   */
  private FmXsbSxgfcxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dataView,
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
  public static FmXsbSxgfcxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmXsbSxgfcxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; attaching is done below and then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fm_xsb_sxgfcx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmXsbSxgfcxBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    missingId: {
      // Order matters for the error: with data_view present and list missing, the break leaves id
      // at R.id.list.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FmXsbSxgfcxBinding((LinearLayout) rootView, dataView, list, listContainer, title);
    }
    // Reached only by a break; id is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
