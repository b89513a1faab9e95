/*
 * Wraps the hx_hangqing_bjs_zhangdie_component layout, whose root is a ZhangDieComponent, and
 * exposes its single child zhangdieLayout as a plain View. inflate delegates to bind, which looks
 * the child up by id and throws when it is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.convertiblebond.zhangdie.ZhangDieComponent;
import com.evtanix.plat.android.R;

/**
 * Layout binding for {@link com.evtanix.hq.uicomponent.convertiblebond.zhangdie.ZhangDieComponent}.
 */
public final class HxHangqingBjsZhangdieComponentBinding implements ViewBinding {
  @NonNull
  private final ZhangDieComponent rootView;

  /**
   * Typed only as View, so any view class with this id passes the lookup, and callers must cast it
   * themselves to use subclass methods.
   */
  @NonNull
  public final View zhangdieLayout;

  private HxHangqingBjsZhangdieComponentBinding(@NonNull ZhangDieComponent rootView,
      @NonNull View zhangdieLayout) {
    this.rootView = rootView;
    this.zhangdieLayout = zhangdieLayout;
  }

  @Override
  @NonNull
  public ZhangDieComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBjsZhangdieComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBjsZhangdieComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so it can supply layout parameters. Attaching is left to the flag check
    // below, so the returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.hx_hangqing_bjs_zhangdie_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBjsZhangdieComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.zhangdie_layout;
      View zhangdieLayout = rootView.findViewById(id);
      if (zhangdieLayout == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a ZhangDieComponent, even when
      // zhangdie_layout was found.
      return new HxHangqingBjsZhangdieComponentBinding((ZhangDieComponent) rootView, zhangdieLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
