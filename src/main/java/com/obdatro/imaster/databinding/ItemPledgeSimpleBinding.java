/*
 * Binds the item_pledge_simple layout, a LinearLayout root with two TextViews below it, to typed
 * fields. Either inflate overload builds the tree and passes its root to bind. bind finds
 * pledge_count, then pledge_name, and builds the instance only if both exist. Otherwise it throws
 * a NullPointerException naming the first one missing.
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

public final class ItemPledgeSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pledgeCount;

  @NonNull
  public final TextView pledgeName;

  /**
   * Private, so bind is the only way in, and it passes both TextViews only after checking each is
   * non-null.
   */
  private ItemPledgeSimpleBinding(@NonNull LinearLayout rootView, @NonNull TextView pledgeCount,
      @NonNull TextView pledgeName) {
    this.rootView = rootView;
    this.pledgeCount = pledgeCount;
    this.pledgeName = pledgeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgeSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached and without container layout params, so the caller adds it where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPledgeSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pledge_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPledgeSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If pledge_count is missing, the break happens here with id set to pledge_count, and
      // pledge_name is never looked up.
      id = R.id.pledge_count;
      TextView pledgeCount = ViewBindings.findChildViewById(rootView, id);
      if (pledgeCount == null) {
        break missingId;
      }

      id = R.id.pledge_name;
      TextView pledgeName = ViewBindings.findChildViewById(rootView, id);
      if (pledgeName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new ItemPledgeSimpleBinding((LinearLayout) rootView, pledgeCount, pledgeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
