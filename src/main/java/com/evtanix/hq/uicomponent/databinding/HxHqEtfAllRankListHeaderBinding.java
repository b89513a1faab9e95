/*
 * Binds the hx_hq_etf_all_rank_list_header layout, whose root is an HXUILinearLayout, to four
 * header text views held in final fields. inflate creates the tree, attaches it only when asked,
 * and delegates to bind. bind looks up tv_header1 through tv_header4 in order and throws a
 * NullPointerException naming the first ID that is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfAllRankListHeaderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvHeader1;

  @NonNull
  public final HXUITextView tvHeader2;

  @NonNull
  public final HXUITextView tvHeader3;

  @NonNull
  public final HXUITextView tvHeader4;

  private HxHqEtfAllRankListHeaderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvHeader1, @NonNull HXUITextView tvHeader2,
      @NonNull HXUITextView tvHeader3, @NonNull HXUITextView tvHeader4) {
    this.rootView = rootView;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
    this.tvHeader4 = tvHeader4;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfAllRankListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfAllRankListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is attached by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hq_etf_all_rank_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfAllRankListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to that lookup's ID, which
    // skips construction.
    missingId: {
      id = R.id.tv_header1;
      HXUITextView tvHeader1 = rootView.findViewById(id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tv_header2;
      HXUITextView tvHeader2 = rootView.findViewById(id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_header3;
      HXUITextView tvHeader3 = rootView.findViewById(id);
      if (tvHeader3 == null) {
        break missingId;
      }

      id = R.id.tv_header4;
      HXUITextView tvHeader4 = rootView.findViewById(id);
      if (tvHeader4 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout root is not an
      // HXUILinearLayout.
      return new HxHqEtfAllRankListHeaderBinding((HXUILinearLayout) rootView, tvHeader1, tvHeader2,
          tvHeader3, tvHeader4);
    }
    // Only reached through a break, so the name comes from the header ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
