/*
 * Gives typed access to the three text views of R.layout.hx_view_account_item. The inflate
 * overloads inflate the layout, attach it if asked, and pass the root to bind. bind finds each
 * child by id and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxViewAccountItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView tvAction;

  @NonNull
  public final HXUITextView tvContent;

  @NonNull
  public final HXUITextView tvTitle;

  /**
   * Private; only bind calls it, after confirming all three children exist.
   */
  private HxViewAccountItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView tvAction, @NonNull HXUITextView tvContent,
      @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxViewAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxViewAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; attaching is
    // done separately, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_view_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxViewAccountItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Lookup order is tv_action, tv_content, tv_title, so if both tv_action and tv_title are
    // missing, the message names tv_action.
    missingId: {
      id = R.id.tv_action;
      HXUITextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_content;
      HXUITextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not an HXUIConstraintLayout throws
      // ClassCastException only after all three children were found.
      return new HxViewAccountItemBinding((HXUIConstraintLayout) rootView, tvAction, tvContent,
          tvTitle);
    }
    // id holds the failing lookup's id, turned into a package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
