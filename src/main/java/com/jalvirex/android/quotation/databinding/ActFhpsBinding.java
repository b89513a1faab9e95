/*
 * Binds the act_fhps layout to its root LinearLayout, the ListInScrollView lvFhps and the
 * BaseTitle title. inflate inflates without attaching, adds the root to the parent only when
 * asked, and passes it to bind. bind checks lv_fhps, then title, and throws a NullPointerException
 * naming the first missing id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.views.ListInScrollView;

/**
 * 个股详情-资料- 分红配送 - 列表
 */
public final class ActFhpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListInScrollView lvFhps;

  @NonNull
  public final BaseTitle title;

  /**
   * Reached only from bind once both children were found, so neither field is null.
   */
  private ActFhpsBinding(@NonNull LinearLayout rootView, @NonNull ListInScrollView lvFhps,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.lvFhps = lvFhps;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFhpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFhpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_fhps, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFhpsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv_fhps;
      ListInScrollView lvFhps = ViewBindings.findChildViewById(rootView, id);
      if (lvFhps == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActFhpsBinding((LinearLayout) rootView, lvFhps, title);
    }
    // Here id is whichever of lv_fhps or title failed; getResourceName turns it into the full name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
