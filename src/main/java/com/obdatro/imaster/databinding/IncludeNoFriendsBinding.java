/*
 * Gives typed access to the include_no_friends layout: its LinearLayout root plus title and
 * subtitle TextViews. inflate builds the tree, optionally adds it to the given parent, and
 * delegates to bind, which finds the two TextViews by ID and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class IncludeNoFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than looking it
   * up.
   */
  @NonNull
  public final LinearLayout noContactLayout;

  @NonNull
  public final TextView noContactSubtitle;

  @NonNull
  public final TextView noContactTitle;

  private IncludeNoFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noContactLayout, @NonNull TextView noContactSubtitle,
      @NonNull TextView noContactTitle) {
    this.rootView = rootView;
    this.noContactLayout = noContactLayout;
    this.noContactSubtitle = noContactSubtitle;
    this.noContactTitle = noContactTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_no_friends, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout noContactLayout = (LinearLayout) rootView;

      // The subtitle is looked up before the title, so when both are missing the error names
      // no_contact_subtitle.
      id = R.id.no_contact_subtitle;
      TextView noContactSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noContactSubtitle == null) {
        break missingId;
      }

      id = R.id.no_contact_title;
      TextView noContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (noContactTitle == null) {
        break missingId;
      }

      return new IncludeNoFriendsBinding((LinearLayout) rootView, noContactLayout,
          noContactSubtitle, noContactTitle);
    }
    // getResourceName turns the numeric ID that failed into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
