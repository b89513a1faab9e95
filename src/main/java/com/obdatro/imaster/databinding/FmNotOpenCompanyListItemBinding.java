/*
 * Binds one list row from R.layout.fm_not_open_company_list_item: a RelativeLayout root holding a
 * button and two text views. bind looks up check, code and name by ID. It exposes the root twice,
 * as getRoot() and as itemRoot, so every field is non-null once bind returns.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmNotOpenCompanyListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button check;

  @NonNull
  public final TextView code;

  /**
   * This is the same object getRoot returns, not a separate child, so a listener or background set
   * through either one affects both.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final TextView name;

  private FmNotOpenCompanyListItemBinding(@NonNull RelativeLayout rootView, @NonNull Button check,
      @NonNull TextView code, @NonNull RelativeLayout itemRoot, @NonNull TextView name) {
    this.rootView = rootView;
    this.check = check;
    this.code = code;
    this.itemRoot = itemRoot;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmNotOpenCompanyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmNotOpenCompanyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The list passes itself as parent so the row keeps its root layout params; the list normally
    // adds the row itself, so attachToParent stays false there.
    View root = inflater.inflate(R.layout.fm_not_open_company_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmNotOpenCompanyListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.check;
      Button check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, because findChildViewById never matches
      // the root itself. No null check applies; a root that isn't a RelativeLayout throws
      // ClassCastException here, before name is searched.
      RelativeLayout itemRoot = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new FmNotOpenCompanyListItemBinding((RelativeLayout) rootView, check, code, itemRoot,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
