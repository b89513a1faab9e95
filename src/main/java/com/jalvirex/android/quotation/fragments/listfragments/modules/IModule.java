/*
 * Defines the contract every list or grid module follows: integer type codes that ModuleFactory
 * switches on, setters for title, subtitles, data and tag, getters for the built views and
 * adapter, and two listener types for clicks.
 */
package com.jalvirex.android.quotation.fragments.listfragments.modules;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 *
 * <p>模块接口</p>
 */
public interface IModule {

    /** 模块类型 **/
    public static final int THREE_COL_LIST_1_TYPE = 1001;
    public static final int THREE_COL_LIST_2_TYPE = 1002;
    public static final int FOUR_COL_LIST_1_TYPE = 1003;
    public static final int THREE_COL_LIST_3_TYPE = 1004;
    public static final int GRID_LIST_1_TYPE = 5001;
    /**
     * ModuleFactory has no case for this code, so passing it to createModule throws
     * IllegalArgumentException.
     */
    public static final int GRID_LIST_1_TYPE_T = 50011;
    public static final int GRID_LIST_2_TYPE = 5002;
    public static final int GRID_LIST_3_TYPE = 5003;
    public static final int GRID_LIST_4_TYPE = 5004;
    public static final int GRID_LIST_5_TYPE = 5005;
    public static final int GRID_LIST_6_TYPE = 5006;
    public static final int GRID_LIST_7_TYPE = 5007;

    /**
     * These event codes reuse 1001 and 1002, the values of the first two type codes, so an int
     * alone does not tell the two groups apart.
     */
    public static final int ON_ITEM_CLICK = 1001;
    public static final int ON_VIEW_CLICK = 1002;


    /**设置模块Title内容**/
    public void setModuleName(String name);
    /**设置模块显示Title**/
    public void setModuleTitleShow(boolean isShow);
    /**设置模块显示列号**/
    public void setModuleSubtitleShow(boolean isShow);
    /**设置模块主要内容显示**/
    public void setModuleDataShow(boolean isShow);
    /**设置模块主要数据**/
    public void setModuleDataList(ArrayList dataList);
    /**追加模块主要数据，此方法不为刷新模块数据，只为追加数据，请在setModuleDataList()之后调用**/
    public void appendModuleDataList(ArrayList dataList);
    /**设置模块的标示内容**/
    public void setModuleTag(Object descrop);
    /**设置子Title 内容**/
    public void setModuleSubTitleContent(String... titles);
    /**设置模块点击浏览全部按钮 TRUE 表示,有浏览全部按钮，FALSE反之**/
    public void setMoreListButtonShow(boolean isShwo);
    /**获取模块的Adapter**/
    public BaseAdapter getModuleAdapter();
    /**获取模块的标题内容**/
    public String getModuleName();
    /**获取模块的子Title 内容**/
    public String[] getModuleSubTitleContent();
    /**获取模块Title Layout**/
    public View getModuleTitleBar();
    /**获取模块类型**/
    public int getModuleType();
    /**获取模块View**/
    public View getModuleView();
    /**获取模块的标示内容,用户自定义**/
    public Object getModuleTag();
    /**设置模块点击事件,只限于模块按钮类，注意区别ITEM的点击**/
    public void setOnViewClickListener(OnViewClickListener listener);
    /**设置模块的Item 界面点击事件监听**/
    public void setOnItemClickListener(OnItemClickListener listener);

    public static interface OnItemClickListener{
        /**
         * descrop carries the clicked item's data: the adapter item in the grid modules, the row
         * data in the three-column list.
         */
        public void onItemClick(IModule module,Object descrop);
    }

    public static interface OnViewClickListener{
        /**
         * title is the module's name at click time; view is the clicked button, such as the 'more'
         * icon.
         */
        public void onViewClick(IModule module, View view , String title);
    }
}
