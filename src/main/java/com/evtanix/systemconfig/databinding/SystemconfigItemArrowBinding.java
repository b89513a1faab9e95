/*
 * Holds typed references to the root and three children of the systemconfig_item_arrow layout.
 * Both inflate overloads end in bind, which finds arrow, main_title and sub_title under the root
 * and fails fast with the resource name of the first id it cannot find.
 */
package com.evtanix.systemconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class SystemconfigItemArrowBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView arrow;

  @NonNull
  public final HXUITextView mainTitle;

  @NonNull
  public final HXUITextView subTitle;

  private SystemconfigItemArrowBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView arrow, @NonNull HXUITextView mainTitle,
      @NonNull HXUITextView subTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.mainTitle = mainTitle;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigItemArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigItemArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout root itself; attachment, when
    // asked for, happens afterwards. With attachToParent true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.systemconfig_item_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigItemArrowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.arrow;
      HXUIImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.main_title;
      HXUITextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.sub_title;
      HXUITextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The root is cast to HXUILinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new SystemconfigItemArrowBinding((HXUILinearLayout) rootView, arrow, mainTitle,
          subTitle);
    }
    // id still holds the lookup that failed; for example, when main_title is missing the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
