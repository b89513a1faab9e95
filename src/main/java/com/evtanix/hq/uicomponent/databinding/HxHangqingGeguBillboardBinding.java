/*
 * Binds the billboard layout, whose root is a GeGuBillboardComponent and which holds one
 * HorizontalViewPager. inflate builds the tree without attaching it, optionally adds it to the
 * parent, then calls bind. bind finds the pager by id and throws a NullPointerException naming the
 * id if it is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.gegu.billboard.component.HorizontalViewPager;
import com.evtanix.hq.uicomponent.gegu.billboard.home.GeGuBillboardComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingGeguBillboardBinding implements ViewBinding {
  @NonNull
  private final GeGuBillboardComponent rootView;

  /**
   * The single required child; bind fails rather than leave this field null.
   */
  @NonNull
  public final HorizontalViewPager geguRecommendsViewPager;

  private HxHangqingGeguBillboardBinding(@NonNull GeGuBillboardComponent rootView,
      @NonNull HorizontalViewPager geguRecommendsViewPager) {
    this.rootView = rootView;
    this.geguRecommendsViewPager = geguRecommendsViewPager;
  }

  @Override
  @NonNull
  public GeGuBillboardComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingGeguBillboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGeguBillboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated GeGuBillboardComponent rather than the
    // parent.
    View root = inflater.inflate(R.layout.hx_hangqing_gegu_billboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGeguBillboardBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      // With one lookup, this is the only id the error message below can ever name.
      id = R.id.gegu_recommends_view_pager;
      HorizontalViewPager geguRecommendsViewPager = rootView.findViewById(id);
      if (geguRecommendsViewPager == null) {
        break missingId;
      }

      // Also requires the root itself to be a GeGuBillboardComponent, or the cast throws
      // ClassCastException.
      return new HxHangqingGeguBillboardBinding((GeGuBillboardComponent) rootView,
          geguRecommendsViewPager);
    }
    // Resolves the numeric id to its "package:id/name" form so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
