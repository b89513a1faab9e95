/*
 * Binds the hx_hangqing_hushen_hotblock_more layout, rooted in a LinearLayout, to its one required
 * child, the text under hushen_firstpage_more_text. The inflate overloads build the tree and pass
 * it to bind, which either wraps the root and that text or throws when the text is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenHotblockMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUITextView hushenFirstpageMoreText;

  private HxHangqingHushenHotblockMoreBinding(@NonNull LinearLayout rootView,
      @NonNull HXUITextView hushenFirstpageMoreText) {
    this.rootView = rootView;
    this.hushenFirstpageMoreText = hushenFirstpageMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenHotblockMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenHotblockMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params on the root without
    // attaching it; the separate addView attaches only on request, so attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_hotblock_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenHotblockMoreBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      HXUITextView hushenFirstpageMoreText = rootView.findViewById(R.id.hushen_firstpage_more_text);
      if (hushenFirstpageMoreText == null) {
        id = R.id.hushen_firstpage_more_text;
        break missingId;
      }
      // Any LinearLayout subclass passes this cast; another root type throws ClassCastException.
      return new HxHangqingHushenHotblockMoreBinding((LinearLayout) rootView,
          hushenFirstpageMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
