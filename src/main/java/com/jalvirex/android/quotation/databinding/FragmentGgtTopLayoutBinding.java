/*
 * Wraps the fragment_ggt_top_layout view tree in a typed holder with two LinearLayout containers
 * and eight text views, split into tv_sh_* and tv_sz_* groups in which each in and remain view has
 * a matching _label view. inflate builds the tree and passes its root to bind. bind resolves all
 * ten IDs in a fixed order and builds the instance only when every one is found; otherwise it
 * throws an exception naming the first ID that is missing.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

import me.grantland.widget.AutofitTextView;

public final class FragmentGgtTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSh;

  @NonNull
  public final LinearLayout layoutSz;

  /**
   * Because this field is typed as AutofitTextView rather than plain TextView, callers can use
   * that library's text-fitting methods without a cast.
   */
  @NonNull
  public final AutofitTextView tvShIn;

  @NonNull
  public final TextView tvShInLabel;

  @NonNull
  public final TextView tvShRemain;

  @NonNull
  public final TextView tvShRemainLabel;

  @NonNull
  public final AutofitTextView tvSzIn;

  @NonNull
  public final TextView tvSzInLabel;

  @NonNull
  public final TextView tvSzRemain;

  @NonNull
  public final TextView tvSzRemainLabel;

  private FragmentGgtTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSh, @NonNull LinearLayout layoutSz,
      @NonNull AutofitTextView tvShIn, @NonNull TextView tvShInLabel, @NonNull TextView tvShRemain,
      @NonNull TextView tvShRemainLabel, @NonNull AutofitTextView tvSzIn,
      @NonNull TextView tvSzInLabel, @NonNull TextView tvSzRemain,
      @NonNull TextView tvSzRemainLabel) {
    this.rootView = rootView;
    this.layoutSh = layoutSh;
    this.layoutSz = layoutSz;
    this.tvShIn = tvShIn;
    this.tvShInLabel = tvShInLabel;
    this.tvShRemain = tvShRemain;
    this.tvShRemainLabel = tvShRemainLabel;
    this.tvSzIn = tvSzIn;
    this.tvSzInLabel = tvSzInLabel;
    this.tvSzRemain = tvSzRemain;
    this.tvSzRemainLabel = tvSzRemainLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGgtTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGgtTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself; with attachToParent true, addView below
    // attaches the root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ggt_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGgtTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the ID that failed. For
    // example, if layout_sh and layout_sz are found but tv_sh_in is not, the exception names
    // tv_sh_in and the remaining seven IDs are never checked.
    missingId: {
      id = R.id.layout_sh;
      // The returned view is cast to the variable's type on assignment, so a view of an
      // incompatible type with this ID raises ClassCastException here rather than reaching the
      // null check.
      LinearLayout layoutSh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSh == null) {
        break missingId;
      }

      id = R.id.layout_sz;
      LinearLayout layoutSz = ViewBindings.findChildViewById(rootView, id);
      if (layoutSz == null) {
        break missingId;
      }

      id = R.id.tv_sh_in;
      AutofitTextView tvShIn = ViewBindings.findChildViewById(rootView, id);
      if (tvShIn == null) {
        break missingId;
      }

      id = R.id.tv_sh_in_label;
      TextView tvShInLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShInLabel == null) {
        break missingId;
      }

      id = R.id.tv_sh_remain;
      TextView tvShRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvShRemain == null) {
        break missingId;
      }

      id = R.id.tv_sh_remain_label;
      TextView tvShRemainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShRemainLabel == null) {
        break missingId;
      }

      id = R.id.tv_sz_in;
      AutofitTextView tvSzIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSzIn == null) {
        break missingId;
      }

      id = R.id.tv_sz_in_label;
      TextView tvSzInLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSzInLabel == null) {
        break missingId;
      }

      id = R.id.tv_sz_remain;
      TextView tvSzRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvSzRemain == null) {
        break missingId;
      }

      id = R.id.tv_sz_remain_label;
      TextView tvSzRemainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSzRemainLabel == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null. The root itself is cast to
      // LinearLayout, so bind accepts only a tree whose root is that type.
      return new FragmentGgtTopLayoutBinding((LinearLayout) rootView, layoutSh, layoutSz, tvShIn,
          tvShInLabel, tvShRemain, tvShRemainLabel, tvSzIn, tvSzInLabel, tvSzRemain,
          tvSzRemainLabel);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
