/*
 * Shows the user's chosen ranking tabs and the remaining tabs in one grid for editing, and stores
 * both groups in shared preferences. onCreate builds the title bar first and then calls initView.
 * initView loads the two lists, hands them to RankingEditAdapter, attaches an ItemTouchHelper
 * driven by RankingEditTouchHelp, and sets the grid spans. A long press on a chosen item starts a
 * drag. The confirm view writes the adapter's current lists back as pipe-joined strings before
 * leaving, while the cancel view leaves without saving.
 */
package com.evtanix.hq.uicomponent.hushen.ranking.edit

import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.annimon.stream.Stream
import com.evtanix.component.base.BasePage
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.hq.uicomponent.databinding.PageHxHangqingHushenRankeditBinding
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R

class PageHuShenRankingEdit : BasePage<PageHxHangqingHushenRankeditBinding>() {

    /**
     * Chosen tabs as loaded; after initView the adapter's getMyList, not this field, is what
     * saveConfig stores.
     */
    private lateinit var myList: MutableList<String>
    private lateinit var otherList: MutableList<String>
    private lateinit var rankingEditAdapter: RankingEditAdapter
    private val editRowNum = 4
    private val headRowNum = 1

    /**
     * Reads both strings from the same preferences file; an empty string (never saved, or saved
     * from an empty list) falls back to the bundled default arrays.
     */
    private fun initList() {
        val myStr =  SPUtils
                .getInstance("hq_sp_hushen_ranking")
                .getString("hq_sp_hushen_ranking_myrank", "");
        val moreStr =  SPUtils
                .getInstance("hq_sp_hushen_ranking")
                .getString("hq_sp_hushen_ranking_morerank", "");
        myList = if (myStr.isNotEmpty()) {
            RankingEditAdapter.convertToList(myStr.split("|").toMutableList())
        } else {
            context.resources.getStringArray(R.array.hx_hangqing_ranking_default_tab).toMutableList()
        }
        otherList = if (moreStr.isNotEmpty()) {
            RankingEditAdapter.convertToList(moreStr.split("|").toMutableList())
        } else {
            context.resources.getStringArray(R.array.hx_hangqing_ranking_default_tab_more).toMutableList()
        }
        // Drops any tab already in myList, so the two groups never show the same entry even when
        // saved data overlaps.
        otherList = Stream.of(otherList).filter{!myList.contains(it)}.toList()
    }

    private fun initTitle () {
        val ctx = context
        val view = TitleBarUtils.createRightTextView(ctx,"取消")
        view.setOnClickListener {
            navigateBack()
        }

        val rightContent = LayoutInflater.from(ctx)
                .inflate(R.layout.hx_hangqing_hushen_rank_edit_titleright, null)
        // Confirm saves before navigating back; the cancel view above leaves without writing
        // anything.
        rightContent.setOnClickListener {
            saveConfig()
            navigateBack()
        }

        titleBar.removeLeftViews()
        titleBar.addLeftView(view)
        titleBar.addRightView(rightContent)
    }

    private fun initView() {
        initList()
        val rv = viewBinding.rvHushenRankEdit;
        rankingEditAdapter = RankingEditAdapter(rv.context, rv, myList, otherList)
        rv.adapter = rankingEditAdapter;
        val callback = RankingEditTouchHelp(rankingEditAdapter)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(rv)
        // Only MyRankingItem holders start a drag here, so headers and other-group items cannot be
        // dragged by long press.
        rankingEditAdapter.addOnLongClickListener(object :RankingEditAdapter.OnItemLongClickListener{
            override fun onItemLongClick(viewHolder: RecyclerView.ViewHolder?) {
                if (viewHolder is MyRankingItem) {
                    helper.startDrag(viewHolder);
                }
            }
        })
        val manager : GridLayoutManager = GridLayoutManager(rv.context, editRowNum)
        rv.layoutManager = manager
        // Example: with editRowNum 4, a type 0 or 1 row takes all 4 spans and every other view
        // takes headRowNum (1), so items sit four to a row.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view types 0 and 1 take the whole row
                val spanSize = if (rankingEditAdapter.getItemViewType(position) == 0) {
                    editRowNum
                } else {
                    if (rankingEditAdapter.getItemViewType(position) == 1) {
                        editRowNum
                    } else {
                        headRowNum
                    }
                }
                return spanSize
            }
        }

    }


    /**
     * Stores the adapter's lists as they are at confirm time, so edits made in the grid are what
     * gets persisted.
     */
    private fun saveConfig() {
        SPUtils.getInstance("hq_sp_hushen_ranking")
                .putString3("hq_sp_hushen_ranking_myrank", transferStrForSave(rankingEditAdapter.getMyList()))
        SPUtils.getInstance("hq_sp_hushen_ranking")
                .putString3("hq_sp_hushen_ranking_morerank", transferStrForSave(rankingEditAdapter.getOtherList()))
    }

    /**
     * initView assigns rankingEditAdapter, which the confirm click reads through saveConfig.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()
        initView()
    }

    /**
     * Appends "|" after every entry: ["A","B"] becomes "A|B|", and an empty list gives "", which
     * initList treats as not saved and replaces with defaults.
     */
    private fun transferStrForSave(list:List<String>) : String {
        var resultStr = "";
        for (str: String in list) {
            resultStr += str + "|"
        }
        if (resultStr.endsWith("|") && resultStr.length >= 2) {
            resultStr.substring(0, resultStr.length - 2)
        }
        return resultStr
    }




}
