/*
 * Binds one announcement row layout. Both inflate overloads load
 * R.layout.hx_announcement_view_item and hand the root to bind. bind looks up the action, content
 * and title TextViews by id and wraps them with the LinearLayout root. If any of the three views
 * is absent, bind throws a NullPointerException naming the first missing id, so a binding never
 * holds a null view.
 */
package com.evtanix.component.operation.announcement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.plat.android.R;

/**
 * Holds the views of hx_announcement_view_item, one announcement row of the announcement dialog:
 * its title, content and action button.
 */
public final class HxAnnouncementViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private HxAnnouncementViewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAction,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxAnnouncementViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxAnnouncementViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root itself, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.hx_announcement_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxAnnouncementViewItemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: id is assigned before each lookup, so a break leaves id holding the view
    // that was not found, for the error message below.
    missingId: {
      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new HxAnnouncementViewItemBinding((LinearLayout) rootView, tvAction, tvContent, tvTitle);
    }
    // getResourceName gives the full package:type/name form of the id, which makes the message
    // point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
