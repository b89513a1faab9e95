/*
 * Binds the hx_hangqing_cbond_zhangdie_component layout, whose root is a ZhangDieComponent, and
 * holds its single zhangdieLayout child as a plain View. inflate creates the tree and delegates to
 * bind, which looks the child up by id and throws if it is absent.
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
public final class HxHangqingCbondZhangdieComponentBinding implements ViewBinding {
  @NonNull
  private final ZhangDieComponent rootView;

  /**
   * Declared as View, so any view class with this id satisfies the lookup and no cast of the child
   * can fail.
   */
  @NonNull
  public final View zhangdieLayout;

  private HxHangqingCbondZhangdieComponentBinding(@NonNull ZhangDieComponent rootView,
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
  public static HxHangqingCbondZhangdieComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingCbondZhangdieComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_cbond_zhangdie_component, parent, false);
    // Only here is parent used directly, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingCbondZhangdieComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.zhangdie_layout;
      View zhangdieLayout = rootView.findViewById(id);
      if (zhangdieLayout == null) {
        break missingId;
      }

      return new HxHangqingCbondZhangdieComponentBinding((ZhangDieComponent) rootView,
          zhangdieLayout);
    }
    // Reached only through the break above, with id still holding R.id.zhangdie_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
