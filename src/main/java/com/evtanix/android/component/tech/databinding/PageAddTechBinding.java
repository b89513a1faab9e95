/*
 * Binds the page_add_tech layout, whose top view must be an AddTech, and exposes its single
 * required ListView with id hide_list. inflate builds the view, and bind checks for the list
 * before casting the root.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.AddTech;
import com.evtanix.plat.android.R;

public final class PageAddTechBinding implements ViewBinding {
  @NonNull
  private final AddTech rootView;

  @NonNull
  public final ListView hideList;

  private PageAddTechBinding(@NonNull AddTech rootView, @NonNull ListView hideList) {
    this.rootView = rootView;
    this.hideList = hideList;
  }

  @Override
  @NonNull
  public AddTech getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAddTechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAddTechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, when requested, happens through
    // addView before bind.
    View root = inflater.inflate(R.layout.page_add_tech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAddTechBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hide_list;
      ListView hideList = rootView.findViewById(id);
      if (hideList == null) {
        break missingId;
      }

      // The cast to AddTech happens only after hide_list is found. A wrong top-view type therefore
      // surfaces as ClassCastException, while an absent list surfaces as the NullPointerException
      // below.
      return new PageAddTechBinding((AddTech) rootView, hideList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
