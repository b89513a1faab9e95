/*
 * Binds the act_update_app layout, a LinearLayout root whose nine children are a LinearLayout, a
 * ProgressBar, a ScrollView and six TextViews. inflate builds the view tree and passes it to bind.
 * bind looks up each child by id in a fixed order and throws at the first absent one. A returned
 * binding therefore has every field non-null. All fields are final and are set only in the private
 * constructor.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

@Keep
public final class ActUpdateAppBinding implements ViewBinding {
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

  private ActUpdateAppBinding(@NonNull LinearLayout rootView,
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
  public static ActUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.act_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUpdateAppBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view below.
    int id;
    missingId: {
      // The lookups run in this fixed order: layout_immediately_update, pg_updating, scv_update,
      // then the six TextViews. Only the first absent id is reported. For example, if pg_updating
      // and tv_update_title are both missing, the message names pg_updating.
      id = R.id.layout_immediately_update;
      LinearLayout layoutImmediatelyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutImmediatelyUpdate == null) {
        break missingId;
      }

      id = R.id.pg_updating;
      // findChildViewById is generic, so a view under this id that is not a ProgressBar throws
      // ClassCastException here rather than being reported as missing.
      ProgressBar pgUpdating = ViewBindings.findChildViewById(rootView, id);
      if (pgUpdating == null) {
        break missingId;
      }

      id = R.id.scv_update;
      ScrollView scvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (scvUpdate == null) {
        break missingId;
      }

      // The remaining six lookups all expect TextViews. Each one still has its own null check and
      // stops the search at the first gap.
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

      // This line is reached only after all nine lookups succeed. The root cast also happens only
      // here, so a non-LinearLayout root holding every id fails at this point.
      return new ActUpdateAppBinding((LinearLayout) rootView, layoutImmediatelyUpdate, pgUpdating,
          scvUpdate, tvDelayUpdate, tvImmediatelyUpdate, tvUpdateContent, tvUpdateInfo,
          tvUpdateTitle, tvUpdateVersion);
    }
    // id still names the lookup that broke out of the block. getResourceName renders it in
    // "package:type/entry" form, for example ending in ":id/tv_update_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
