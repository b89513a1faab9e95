/*
 * Maps an IModule type code to a new module instance, passing the context, name and visibility
 * flags through; the short overload fills in an empty name, a shown title and a hidden subtitle
 * row.
 */
package com.jalvirex.android.quotation.fragments.listfragments.modules;

import android.content.Context;

/**
 *
 * <p>模块建立工厂</p>
 */
public class ModuleFactory {


    /**
     * Private so the class is only used through its static methods.
     */
    private ModuleFactory(){

    }

    /**
     * 模块工厂方法
     * @param type IModule 的模块类型
     * @return 创建的模块IModule
     * @throws IllegalArgumentException 参数type 非法类型异常
     */
    public final static IModule createModule(Context context, int type,String name,boolean isShowTitle,boolean isShowSubtitle) throws IllegalArgumentException {

        IModule module = null;

        // A null context yields null instead of an exception, so callers must check the result.
        if (null == context) return null;
        switch (type){
            //链表模块一
            case IModule.THREE_COL_LIST_1_TYPE:

                module = new ThreeColList1Module(context,name,isShowTitle,isShowSubtitle);

                break;
            case IModule.THREE_COL_LIST_2_TYPE:

                // This module takes only the context and the title flag; the name and subtitle
                // flag are not passed on.
                module = new ThreeColList2Module(context,isShowTitle);

                break;

            case IModule.FOUR_COL_LIST_1_TYPE:

                module = new FourColList1Module(context,name,isShowTitle,isShowSubtitle);

                break;

            case IModule.THREE_COL_LIST_3_TYPE:

                module = new ThreeColList3Module(context,name,isShowTitle,isShowSubtitle);

                break;

            case IModule.GRID_LIST_1_TYPE:
                module = new GridList1Module(context,name,isShowTitle,isShowSubtitle);
                break;
            case IModule.GRID_LIST_2_TYPE:
                module = new GridList2Module(context,name,isShowTitle,isShowSubtitle);
                break;
            case IModule.GRID_LIST_3_TYPE:
                module = new GridList3Module(context,name,isShowTitle,isShowSubtitle);
                break;
            case IModule.GRID_LIST_4_TYPE:
                module = new GridList4Module(context,name,isShowTitle,isShowSubtitle);
                break;
            case IModule.GRID_LIST_5_TYPE:
                module = new GridList5Module(context,name,isShowTitle,isShowSubtitle);
                break;
            case IModule.GRID_LIST_6_TYPE:
                module = new GridList6Module(context,name,isShowTitle,isShowSubtitle);
                break;
            case IModule.GRID_LIST_7_TYPE:
                module = new GridList7Module(context,name,isShowTitle,isShowSubtitle);
                break;
            //其他模块
            default:
                // Reached for any code without a case, e.g. GRID_LIST_1_TYPE_T (50011).
                throw new IllegalArgumentException("Illegal module type , please use IModule static field");
        }
        return module;
    }

    /**
     * 模块工厂方法
     * @param type IModule 的模块类型
     * @return 创建的模块IModule
     * @throws IllegalArgumentException 参数type 非法类型异常
     */
    public final static IModule createModule(Context context, int type) throws IllegalArgumentException {

        // For example createModule(ctx, IModule.GRID_LIST_6_TYPE) builds a sixth grid module with
        // an empty name, title shown and subtitles hidden.
        return createModule(context,type,"",true,false);
    }
}
