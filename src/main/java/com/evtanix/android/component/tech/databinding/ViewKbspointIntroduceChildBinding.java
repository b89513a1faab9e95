/*
 * Holds typed references to the views of the view_kbspoint_introduce_child layout: a LinearLayout
 * root, a head ThemeDrawableTextView and a content TextView. A caller gets an instance in one of
 * two ways: inflate the layout with inflate, which always hands the new view to bind, or call bind
 * on a view that is already inflated. bind looks up each child once and throws as soon as one is
 * missing, so every field of a returned instance is non-null.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.ThemeDrawableTextView;
import com.evtanix.plat.android.R;

public final class ViewKbspointIntroduceChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThemeDrawableTextView dtvIntroduceHead;

  @NonNull
  public final TextView tvIntroduceContent;

  private ViewKbspointIntroduceChildBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeDrawableTextView dtvIntroduceHead, @NonNull TextView tvIntroduceContent) {
    this.rootView = rootView;
    this.dtvIntroduceHead = dtvIntroduceHead;
    this.tvIntroduceContent = tvIntroduceContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKbspointIntroduceChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKbspointIntroduceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for layout params without adding the
    // view, and the attach is done just below instead, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_kbspoint_introduce_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKbspointIntroduceChildBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dtv_introduce_head;
      ThemeDrawableTextView dtvIntroduceHead = (ThemeDrawableTextView) rootView.findViewById(id);
      if (dtvIntroduceHead == null) {
        break missingId;
      }

      id = R.id.tv_introduce_content;
      TextView tvIntroduceContent = (TextView) rootView.findViewById(id);
      if (tvIntroduceContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view passed to bind is a LinearLayout;
      // the two children were already cast when they were found.
      return new ViewKbspointIntroduceChildBinding((LinearLayout) rootView, dtvIntroduceHead,
          tvIntroduceContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
