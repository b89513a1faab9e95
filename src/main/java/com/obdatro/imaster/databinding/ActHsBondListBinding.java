/*
 * Binds the act_hs_bond_list layout, whose only required child is a BaseTitle under a LinearLayout
 * root. inflate builds the tree and hands it to bind. bind finds title by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActHsBondListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle title;

  private ActHsBondListBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHsBondListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless shortcut; without a parent, the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHsBondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_hs_bond_list, parent, false);
    // Attached by hand after an unattached inflate, so the view passed to bind is the layout's own
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHsBondListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the failure path below can turn it into a resource name.
      id = R.id.title;
      BaseTitle title = (BaseTitle) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActHsBondListBinding((LinearLayout) rootView, title);
    }
    // Reached only through the break; getResourceName gives the id in package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
