/*
 * Binds the billboard's "more" item, an HXUILinearLayout root holding an image and a text view.
 * inflate creates it unattached, attaches it on request, and delegates to bind. bind checks the
 * image first and then the text, so when both are missing the error names the image's id.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingGeguBillboardItemMoreBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Checked first in bind, so it decides which id is reported when both children are absent.
   */
  @NonNull
  public final HXUIImageView contentShowMoreImage;

  @NonNull
  public final HXUITextView contentShowMoreText;

  private HxHangqingGeguBillboardItemMoreBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView contentShowMoreImage, @NonNull HXUITextView contentShowMoreText) {
    this.rootView = rootView;
    this.contentShowMoreImage = contentShowMoreImage;
    this.contentShowMoreText = contentShowMoreText;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingGeguBillboardItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGeguBillboardItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the caller gets the item root and bind can search beneath it;
    // the parent, if given, only shapes LayoutParams before the optional addView.
    View root = inflater.inflate(R.layout.hx_hangqing_gegu_billboard_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGeguBillboardItemMoreBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      // id is assigned before each lookup so the shared error path below always sees the id of the
      // step that failed.
      id = R.id.content_show_more_image;
      HXUIImageView contentShowMoreImage = rootView.findViewById(id);
      if (contentShowMoreImage == null) {
        break missingId;
      }

      // Only reached once the image was found. Example: with the image present and this text
      // missing, the exception names content_show_more_text.
      id = R.id.content_show_more_text;
      HXUITextView contentShowMoreText = rootView.findViewById(id);
      if (contentShowMoreText == null) {
        break missingId;
      }

      // Built only after both lookups succeed; casting the root to HXUILinearLayout throws
      // ClassCastException for any other root type.
      return new HxHangqingGeguBillboardItemMoreBinding((HXUILinearLayout) rootView,
          contentShowMoreImage, contentShowMoreText);
    }
    // Converts the failing id to its "package:id/name" resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
