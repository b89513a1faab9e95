/*
 * Binds the views of the act_update_dialog layout to typed final fields so callers reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up nine child ids in a fixed order and fails on the first one that is
 * missing. The resulting object keeps no state beyond these view references and the root.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ActUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutImmediatelyUpdate;

  @NonNull
  public final ProgressBar pgUpdating;

  @NonNull
  public final ScrollView scvUpdate;

  @NonNull
  public final TextView tvDelayUpdate;

  @NonNull
  public final TextView tvImmediatelyUpdate;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvUpdateVersion;

  private ActUpdateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutImmediatelyUpdate, @NonNull ProgressBar pgUpdating,
      @NonNull ScrollView scvUpdate, @NonNull TextView tvDelayUpdate,
      @NonNull TextView tvImmediatelyUpdate, @NonNull TextView tvUpdateContent,
      @NonNull TextView tvUpdateInfo, @NonNull TextView tvUpdateTitle,
      @NonNull TextView tvUpdateVersion) {
    this.rootView = rootView;
    this.layoutImmediatelyUpdate = layoutImmediatelyUpdate;
    this.pgUpdating = pgUpdating;
    this.scvUpdate = scvUpdate;
    this.tvDelayUpdate = tvDelayUpdate;
    this.tvImmediatelyUpdate = tvImmediatelyUpdate;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvUpdateVersion = tvUpdateVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned unattached and its XML layout params have no
    // parent to be resolved against; the caller places it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
    // layout params and bind always receives the layout's own root rather than the parent. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.act_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUpdateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so when a view is missing and the block is left
    // early, id still holds the id that failed; the code after the block relies on this to name
    // it.
    missingId: {
      id = R.id.layout_immediately_update;
      LinearLayout layoutImmediatelyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutImmediatelyUpdate == null) {
        break missingId;
      }

      id = R.id.pg_updating;
      ProgressBar pgUpdating = ViewBindings.findChildViewById(rootView, id);
      if (pgUpdating == null) {
        break missingId;
      }

      id = R.id.scv_update;
      ScrollView scvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (scvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_delay_update;
      TextView tvDelayUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayUpdate == null) {
        break missingId;
      }

      id = R.id.tv_immediately_update;
      TextView tvImmediatelyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvImmediatelyUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_version;
      TextView tvUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActUpdateDialogBinding((LinearLayout) rootView, layoutImmediatelyUpdate,
          pgUpdating, scvUpdate, tvDelayUpdate, tvImmediatelyUpdate, tvUpdateContent, tvUpdateInfo,
          tvUpdateTitle, tvUpdateVersion);
    }
    // Turns the failing integer id into its resource name. For example, if only tv_update_info is
    // absent, the message names tv_update_info, qualified by package and type, rather than showing
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
