/*
 * Binds a popup layout holding a ListView to final fields, with the root LinearLayout exposed both
 * through getRoot and as filterPopupRoot. bind performs one child lookup, filter_list, and throws
 * a NullPointerException naming that id when it is absent.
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

public final class FilterPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView filterList;

  /**
   * Same object as rootView, obtained by casting the root instead of by searching its children.
   */
  @NonNull
  public final LinearLayout filterPopupRoot;

  private FilterPopupBinding(@NonNull LinearLayout rootView, @NonNull ListView filterList,
      @NonNull LinearLayout filterPopupRoot) {
    this.rootView = rootView;
    this.filterList = filterList;
    this.filterPopupRoot = filterPopupRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.filter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.filter_list;
      ListView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      LinearLayout filterPopupRoot = (LinearLayout) rootView;

      return new FilterPopupBinding((LinearLayout) rootView, filterList, filterPopupRoot);
    }
    // With a single lookup, this line is reached only when filter_list is absent, so the message
    // always names filter_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
