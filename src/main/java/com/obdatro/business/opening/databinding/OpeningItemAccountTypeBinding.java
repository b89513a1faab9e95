/*
 * Binds the opening_item_account_type layout, a ConstraintLayout root holding a CheckBox and two
 * TextViews, and exposes them as final fields. The inflate overloads build the tree and pass its
 * root to bind. bind looks up the three ids in order and stops at the first one it cannot find.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningItemAccountTypeBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so a root of any other type fails with
   * ClassCastException, though only after all three lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox openCheck;

  @NonNull
  public final TextView openItemAccountTag;

  @NonNull
  public final TextView openItemAccountTitle;

  /**
   * Private, so only bind constructs instances, and then only with all three views found.
   */
  private OpeningItemAccountTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox openCheck, @NonNull TextView openItemAccountTag,
      @NonNull TextView openItemAccountTitle) {
    this.rootView = rootView;
    this.openCheck = openCheck;
    this.openItemAccountTag = openItemAccountTag;
    this.openItemAccountTitle = openItemAccountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a tree with no parent; its root is left unattached.
   */
  @NonNull
  public static OpeningItemAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningItemAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than parent; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.opening_item_account_type, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningItemAccountTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break skips the constructor call and lands on the throw, with id fixed at the lookup
    // that failed.
    missingId: {
      id = R.id.open_check;
      CheckBox openCheck = ViewBindings.findChildViewById(rootView, id);
      if (openCheck == null) {
        break missingId;
      }

      id = R.id.open_item_account_tag;
      TextView openItemAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (openItemAccountTag == null) {
        break missingId;
      }

      id = R.id.open_item_account_title;
      TextView openItemAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (openItemAccountTitle == null) {
        break missingId;
      }

      return new OpeningItemAccountTypeBinding((ConstraintLayout) rootView, openCheck,
          openItemAccountTag, openItemAccountTitle);
    }
    // Example: if open_check is found but open_item_account_tag is not, id still equals
    // R.id.open_item_account_tag, the title lookup is never made, and the message names
    // open_item_account_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
