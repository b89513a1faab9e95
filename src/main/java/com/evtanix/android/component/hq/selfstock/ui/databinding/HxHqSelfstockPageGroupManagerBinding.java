/*
 * Binds the group manager page: an HXUIConstraintLayout root with an add-group button area, an add
 * icon and label, a RecyclerView of groups and three header text views. The inflate overloads
 * create the layout and pass its root to bind, which resolves seven child ids in order. The
 * binding is built only when all seven are found; otherwise bind throws with the first missing
 * id's name.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockPageGroupManagerBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIConstraintLayout clAddGroupBtn;

  @NonNull
  public final HXUIImageView ivAddGroup;

  @NonNull
  public final HXUIRecyclerView rvGroupList;

  @NonNull
  public final HXUITextView tvAddGroup;

  @NonNull
  public final HXUITextView tvHeadDisplay;

  @NonNull
  public final HXUITextView tvHeadGroupName;

  @NonNull
  public final HXUITextView tvHeadResort;

  private HxHqSelfstockPageGroupManagerBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIConstraintLayout clAddGroupBtn, @NonNull HXUIImageView ivAddGroup,
      @NonNull HXUIRecyclerView rvGroupList, @NonNull HXUITextView tvAddGroup,
      @NonNull HXUITextView tvHeadDisplay, @NonNull HXUITextView tvHeadGroupName,
      @NonNull HXUITextView tvHeadResort) {
    this.rootView = rootView;
    this.clAddGroupBtn = clAddGroupBtn;
    this.ivAddGroup = ivAddGroup;
    this.rvGroupList = rvGroupList;
    this.tvAddGroup = tvAddGroup;
    this.tvHeadDisplay = tvHeadDisplay;
    this.tvHeadGroupName = tvHeadGroupName;
    this.tvHeadResort = tvHeadResort;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockPageGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockPageGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, since attachToRoot is false. A true
    // attachToParent then adds the root explicitly, which fails if parent is null.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_page_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockPageGroupManagerBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means that a break on null leaves id pointing at the first
    // view that was not found, with the later lookups skipped.
    missingId: {
      id = R.id.cl_add_group_btn;
      HXUIConstraintLayout clAddGroupBtn = rootView.findViewById(id);
      if (clAddGroupBtn == null) {
        break missingId;
      }

      id = R.id.iv_add_group;
      HXUIImageView ivAddGroup = rootView.findViewById(id);
      if (ivAddGroup == null) {
        break missingId;
      }

      id = R.id.rv_group_list;
      HXUIRecyclerView rvGroupList = rootView.findViewById(id);
      if (rvGroupList == null) {
        break missingId;
      }

      id = R.id.tv_add_group;
      HXUITextView tvAddGroup = rootView.findViewById(id);
      if (tvAddGroup == null) {
        break missingId;
      }

      id = R.id.tv_head_display;
      HXUITextView tvHeadDisplay = rootView.findViewById(id);
      if (tvHeadDisplay == null) {
        break missingId;
      }

      id = R.id.tv_head_group_name;
      HXUITextView tvHeadGroupName = rootView.findViewById(id);
      if (tvHeadGroupName == null) {
        break missingId;
      }

      id = R.id.tv_head_resort;
      HXUITextView tvHeadResort = rootView.findViewById(id);
      if (tvHeadResort == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be an HXUIConstraintLayout. All seven
      // children are non-null by this point, which keeps the @NonNull fields true.
      return new HxHqSelfstockPageGroupManagerBinding((HXUIConstraintLayout) rootView, clAddGroupBtn,
          ivAddGroup, rvGroupList, tvAddGroup, tvHeadDisplay, tvHeadGroupName, tvHeadResort);
    }
    // getResourceName maps the int id back to its resource name for the message. For example, a
    // missing tv_head_resort, the last lookup, is reported only after the six before it were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
