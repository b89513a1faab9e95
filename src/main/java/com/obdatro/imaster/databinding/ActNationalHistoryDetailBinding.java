/*
 * Binds the act_national_history_detail layout, giving typed access to a RecyclerView and a
 * BaseTitle under a LinearLayout root. inflate feeds the new tree to bind, which looks up
 * national_listview and then title, and throws naming whichever is missing first.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActNationalHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView nationalListview;

  @NonNull
  public final BaseTitle title;

  private ActNationalHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView nationalListview, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.nationalListview = nationalListview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNationalHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNationalHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching with addView keeps the returned view the layout root; inflating
    // with attach true would hand back parent instead.
    View root = inflater.inflate(R.layout.act_national_history_detail, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNationalHistoryDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.national_listview;
      RecyclerView nationalListview = ViewBindings.findChildViewById(rootView, id);
      if (nationalListview == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActNationalHistoryDetailBinding((LinearLayout) rootView, nationalListview, title);
    }
    // id holds national_listview or title, whichever lookup failed, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
