/*
 * Binds the manager page navigation layout: a ManagePagePageNaviLayout root plus a button bar, a
 * title frame and a finish text view. inflate creates the view tree and passes it to bind, which
 * resolves the three children by id in order and throws on the first absent one. The root is
 * exposed twice, through getRoot and as pageContainer.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.hq.selfstock.ui.widget.ManagePagePageNaviLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockManagerPageNaviBinding implements ViewBinding {
  @NonNull
  private final ManagePagePageNaviLayout rootView;

  @NonNull
  public final HXUIButtonBar naviButtonbar;

  @NonNull
  public final ManagePagePageNaviLayout pageContainer;

  @NonNull
  public final HXUIFrameLayout titleLayout;

  @NonNull
  public final HXUITextView tvFinishBtn;

  private HxHqSelfstockManagerPageNaviBinding(@NonNull ManagePagePageNaviLayout rootView,
      @NonNull HXUIButtonBar naviButtonbar, @NonNull ManagePagePageNaviLayout pageContainer,
      @NonNull HXUIFrameLayout titleLayout, @NonNull HXUITextView tvFinishBtn) {
    this.rootView = rootView;
    this.naviButtonbar = naviButtonbar;
    this.pageContainer = pageContainer;
    this.titleLayout = titleLayout;
    this.tvFinishBtn = tvFinishBtn;
  }

  @Override
  @NonNull
  public ManagePagePageNaviLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockManagerPageNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockManagerPageNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters because attachToRoot is false. Attaching is done
    // below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_manager_page_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockManagerPageNaviBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break on null leaves id naming the first missing
    // child, and the remaining lookups never run.
    missingId: {
      id = R.id.navi_buttonbar;
      HXUIButtonBar naviButtonbar = rootView.findViewById(id);
      if (naviButtonbar == null) {
        break missingId;
      }

      // This view is taken straight from the root rather than looked up, so pageContainer and
      // getRoot always refer to the same view. A root of another class fails this cast with
      // ClassCastException.
      ManagePagePageNaviLayout pageContainer = (ManagePagePageNaviLayout) rootView;

      id = R.id.title_layout;
      HXUIFrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_finish_btn;
      HXUITextView tvFinishBtn = rootView.findViewById(id);
      if (tvFinishBtn == null) {
        break missingId;
      }

      return new HxHqSelfstockManagerPageNaviBinding((ManagePagePageNaviLayout) rootView,
          naviButtonbar, pageContainer, titleLayout, tvFinishBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
