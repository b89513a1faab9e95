/*
 * Supplies home page rows to a RecyclerView from a list of ViewEntity objects, using each entity's
 * type as the row type and its dimenRes as the gap under the row. When the adapter is attached it
 * adds DividerDecoration, which looks up the entity at each child's layout position and sets a
 * bottom offset of that dimension, or none when dimenRes is 0. BaseHomePageItemProvider gives row
 * providers empty hooks for capital data, bundles and visibility, so each provider overrides only
 * the ones it uses.
 */
package com.evtanix.component.wt.homepage.adapter

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.capital.bean.HomeCapitalInfo
import com.evtanix.component.wt.homepage.capital.bean.HomeMarginCapitalInfo
import com.evtanix.component.wt.homepage.capital.bean.HomeOptionCapitalInfo
import com.evtanix.plat.android.R

class HomePageMultiAdapter : BaseProviderMultiAdapter<ViewEntity>() {

    /**
     * The type comes straight from the entity, so entity classes built with the same ViewType
     * constant get the same row type.
     */
    public override fun getItemType(data: List<ViewEntity>, position: Int): Int = data[position].type

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The decoration reads entities from this adapter, so its offsets only match the rows
        // while this adapter feeds the RecyclerView.
        recyclerView.addItemDecoration(DividerDecoration(this))
    }


    class DividerDecoration(val adapter: HomePageMultiAdapter
    ) : DividerItemDecoration(adapter.context, LinearLayoutManager.VERTICAL) {

        init {
            // The line color is set, but SplitLineDrawable reports zero size, so no line shows and
            // spacing comes only from getItemOffsets.
            setDrawable(SplitLineDrawable(adapter.context.resources.getColor(R.color.hxui_background_color_split_line)))
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // For example, CapitalEntity has a dimen resource, so its row gets that many pixels
            // below it; AnnouncementEntity keeps dimenRes 0 and gets no gap.
            if (adapter.getItem((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition).dimenRes > 0) {
                outRect.set(
                    0,
                    0,
                    0,
                    adapter.context.resources
                        .getDimensionPixelSize(adapter.getItem((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition).dimenRes)
                )
            } else {
                // Offsets must be reset here, because recycled views would otherwise keep the old
                // rectangle.
                outRect.set(0, 0, 0, 0)
            }
        }

        /**
         * Zero intrinsic width and height keep the divider from taking or drawing any space.
         */
        class SplitLineDrawable(color: Int) : ColorDrawable(color) {
            override fun getIntrinsicHeight(): Int {
                return 0
            }

            override fun getIntrinsicWidth(): Int {
                return 0
            }
        }
    }

    abstract class BaseHomePageItemProvider : BaseItemProvider<ViewEntity>() {

        override abstract val layoutId: Int

        //是否展示资金相关信息
        open fun setCapitalVisible(isCapitalVisible: Boolean) {
        }

        open fun bindCapital(capitalInfo: HomeCapitalInfo) {
        }

        open fun bindMarginCapital(capitalModel: HomeMarginCapitalInfo) {}


        open fun bindOptionCapital(capitalInfo: HomeOptionCapitalInfo) {}

        open fun bindBundle(bundle: Bundle) {}

        open fun onVisible() {}

        open fun onInvisible() {}
    }
}
