/*
 * Binds a layout whose root is a GangGuZhiShuETFHotListComponent, holding three embedded item
 * layouts, a title, a more control and a container. inflate creates the tree detached, attaches it
 * on request and delegates to bind. For each embedded item, bind finds its root view by id and
 * hands it to HxHangqingHkZhishuEtfHotListItemBinding.bind, so the outer holder exposes nested
 * item holders instead of raw views. The lookups run top to bottom, and the first failure ends
 * binding with an exception.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hkus.etf.hk.GangGuZhiShuETFHotListComponent;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHkZhishuEtfHotListComponentBinding implements ViewBinding {
  @NonNull
  private final GangGuZhiShuETFHotListComponent rootView;

  @NonNull
  public final HxHangqingHkZhishuEtfHotListItemBinding itemFirst;

  @NonNull
  public final HxHangqingHkZhishuEtfHotListItemBinding itemSecend;

  @NonNull
  public final HxHangqingHkZhishuEtfHotListItemBinding itemThird;

  @NonNull
  public final HXUIImageView ivMore;

  @NonNull
  public final HXUILinearLayout llEtfBankuaiLayout;

  @NonNull
  public final HXUILinearLayout llMore;

  @NonNull
  public final HXUITextView tvEtfTitle;

  private HxHangqingHkZhishuEtfHotListComponentBinding(
      @NonNull GangGuZhiShuETFHotListComponent rootView,
      @NonNull HxHangqingHkZhishuEtfHotListItemBinding itemFirst,
      @NonNull HxHangqingHkZhishuEtfHotListItemBinding itemSecend,
      @NonNull HxHangqingHkZhishuEtfHotListItemBinding itemThird, @NonNull HXUIImageView ivMore,
      @NonNull HXUILinearLayout llEtfBankuaiLayout, @NonNull HXUILinearLayout llMore,
      @NonNull HXUITextView tvEtfTitle) {
    this.rootView = rootView;
    this.itemFirst = itemFirst;
    this.itemSecend = itemSecend;
    this.itemThird = itemThird;
    this.ivMore = ivMore;
    this.llEtfBankuaiLayout = llEtfBankuaiLayout;
    this.llMore = llMore;
    this.tvEtfTitle = tvEtfTitle;
  }

  @Override
  @NonNull
  public GangGuZhiShuETFHotListComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkZhishuEtfHotListComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkZhishuEtfHotListComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false lets the parent shape the root's layout params while the flag below
    // decides attachment. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hx_hangqing_hk_zhishu_etf_hot_list_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkZhishuEtfHotListComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.item_first;
      View itemFirst = rootView.findViewById(id);
      if (itemFirst == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws with the inner view's resource name, such
      // as tv_etf_zhangfu. That failure bypasses the missingId block and names an inner id instead
      // of item_first. The nested bind also needs the found view to be a
      // GangGuZhiShuETFHotListItem.
      HxHangqingHkZhishuEtfHotListItemBinding binditemFirst = HxHangqingHkZhishuEtfHotListItemBinding.bind(itemFirst);

      id = R.id.item_secend;
      View itemSecend = rootView.findViewById(id);
      if (itemSecend == null) {
        break missingId;
      }
      // Same nested step as for the first item. A failure inside the first item stops binding
      // before item_secend is looked up.
      HxHangqingHkZhishuEtfHotListItemBinding binditemSecend = HxHangqingHkZhishuEtfHotListItemBinding.bind(itemSecend);

      id = R.id.item_third;
      View itemThird = rootView.findViewById(id);
      if (itemThird == null) {
        break missingId;
      }
      HxHangqingHkZhishuEtfHotListItemBinding binditemThird = HxHangqingHkZhishuEtfHotListItemBinding.bind(itemThird);

      id = R.id.iv_more;
      HXUIImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_etf_bankuai_layout;
      HXUILinearLayout llEtfBankuaiLayout = rootView.findViewById(id);
      if (llEtfBankuaiLayout == null) {
        break missingId;
      }

      id = R.id.ll_more;
      HXUILinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_etf_title;
      HXUITextView tvEtfTitle = rootView.findViewById(id);
      if (tvEtfTitle == null) {
        break missingId;
      }

      // Holds the three nested holders, not the item views. Each item root remains reachable
      // through its holder's getRoot.
      return new HxHangqingHkZhishuEtfHotListComponentBinding((GangGuZhiShuETFHotListComponent) rootView, binditemFirst,
          binditemSecend, binditemThird, ivMore, llEtfBankuaiLayout, llMore, tvEtfTitle);
    }
    // For a missing item_first, item_secend or item_third, id is the outer item id, since the
    // nested bind was never reached for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
