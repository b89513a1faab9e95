/*
 * Static shortcuts that build a new ViewHolderBinderPool, or a MultiTypeAdapter over a given pool
 * and item list; each call returns a fresh instance and nothing is cached.
 */
package com.obdatro.basics.uikit.common;

import com.obdatro.basics.uikit.adapter.MultiTypeAdapter;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;

import java.util.List;

/**
 * Adapter 和 ViewHolder的公共助手类
 */
public class ViewHolderBinderHelper {

    public static ViewHolderBinderPool getViewHolderBinder(){
       return new ViewHolderBinderPool();
    }

    public static <T> MultiTypeAdapter getAdapter(ViewHolderBinderPool pool, List<T> items){
       return new MultiTypeAdapter(pool,items);
    }


}
