/*
 * Gives typed access to the views of the pop_otc_sort layout so callers skip their own ID lookups.
 * Either inflate overload builds the view tree and passes its root to bind. bind finds six
 * required children and throws if any is absent; it can also be called directly on a tree inflated
 * elsewhere. Every field is final and set once by the private constructor, so a binding keeps the
 * same views for its whole life.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class PopOtcSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TableRow trLayoutView;

  @NonNull
  public final TextView tvFourView;

  @NonNull
  public final TextView tvOneView;

  @NonNull
  public final TextView tvThreeView;

  @NonNull
  public final TextView tvTwoView;

  private PopOtcSortBinding(@NonNull LinearLayout rootView, @NonNull View bgView,
      @NonNull TableRow trLayoutView, @NonNull TextView tvFourView, @NonNull TextView tvOneView,
      @NonNull TextView tvThreeView, @NonNull TextView tvTwoView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.trLayoutView = trLayoutView;
    this.tvFourView = tvFourView;
    this.tvOneView = tvOneView;
    this.tvThreeView = tvThreeView;
    this.tvTwoView = tvTwoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOtcSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOtcSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; the attach
    // happens below by hand, which means passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_otc_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOtcSortBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed check breaks out with id still holding the ID that failed. Lookups run in the order
    // written, so if both tv_four_view and tv_one_view are absent, the message names tv_four_view.
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.tr_layout_view;
      TableRow trLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (trLayoutView == null) {
        break missingId;
      }

      id = R.id.tv_four_view;
      TextView tvFourView = ViewBindings.findChildViewById(rootView, id);
      if (tvFourView == null) {
        break missingId;
      }

      id = R.id.tv_one_view;
      TextView tvOneView = ViewBindings.findChildViewById(rootView, id);
      if (tvOneView == null) {
        break missingId;
      }

      id = R.id.tv_three_view;
      TextView tvThreeView = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeView == null) {
        break missingId;
      }

      id = R.id.tv_two_view;
      TextView tvTwoView = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoView == null) {
        break missingId;
      }

      return new PopOtcSortBinding((LinearLayout) rootView, bgView, trLayoutView, tvFourView,
          tvOneView, tvThreeView, tvTwoView);
    }
    // getResourceName returns the full form package:id/entry, so a missing bg_view is reported
    // with its package prefix and id/bg_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
