/*
 * Container whose children are all present at once: attachDelegate creates every child controller
 * and gives their views to the delegate in index order. An unset param dispatch type means every
 * child. Switching pages can go one level deeper when the new current child is itself a queue.
 */
package com.evtanix.lib.uiframework.uicontroller;

import android.util.SparseArray;
import android.view.View;

import com.evtanix.app.event.param.EQParam;

import java.util.ArrayList;
import java.util.List;

public class HXPageQueue extends HXPageContainer {

    private IHXPageQueueDelegate mPageQueueDelegate;

    @Override
    public void attachDelegate(IHXPageContainerDelegate mHXPageContainerDelegate) {
        this.mPageQueueDelegate = (IHXPageQueueDelegate) mHXPageContainerDelegate;
        // Fills every missing index, so get(i) below finds a controller for each child.
        SparseArray<HXUIController> uiControllerList = this.getSubUIControllerList();
        //初始化，将所有子页面的View交给代理
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < uiControllerList.size(); i++) {
            viewList.add(uiControllerList.get(i).getView());
        }
        mPageQueueDelegate.setPageViews(viewList);
        mPageQueueDelegate.setPageQueue(this);
        mPageQueueDelegate.dispatchPageEvent(mCurrentSubIndex);
    }

    public void changeCurrentSubUIControllerInternal(int newIndex, int lowerIndex) {
        // Updates this container first. If the new current child is also a queue, lowerIndex
        // becomes its index, one level deep only, since the inner call is the one-argument
        // version.
        super.changeCurrentSubUIControllerInternal(newIndex);
        HXUIController currentSubUIController = this.getCurrentSubUIController();
        if (currentSubUIController instanceof HXPageQueue) {
            ((HXPageQueue) currentSubUIController).changeCurrentSubUIControllerInternal(lowerIndex);
        }
    }

    /**
     * Nothing to do, because all child views were already handed to the delegate in
     * attachDelegate.
     */
    @Override
    public void displaySubView(int index, View view) {

    }


    /**
     * 获取分发类型
     */
    @Override
    public int getParamDispatchType(EQParam param) {
        // Dispatch type 0 is treated as 2, meaning every child.
        if (param.getDispatchType() == 0) {
            return 2;
        }
        return param.getDispatchType();
    }

    /**
     * 分发给下一级
     */
    @Override
    public void dispatchParam(EQParam param) {
        super.dispatchParam(param);

        // Type 1 reaches the current child, type 3 the children the param lists, and type 2 every
        // child. The loops read controllers by key 0 to size-1.
        switch (getParamDispatchType(param)) {
            case 1: {
                //只分发给当前
                HXUIController subUIController = this.getCurrentSubUIController();
                if (subUIController != null) {
                    this.dispatchParamToChild(subUIController, param);
                }
                break;
            }
            case 3: {
                //循环分发
                HXUIController subUIController;
                for (int i = 0; i < mSubUIControllerList.size(); i++) {
                    subUIController = mSubUIControllerList.get(i);
                    if (param.isDispatch(subUIController.getId())) {
                        this.dispatchParamToChild(subUIController, param);
                    }
                }
                break;
            }
            case 2: {
                //循环分发
                HXUIController subUIController;
                for (int i = 0; i < mSubUIControllerList.size(); i++) {
                    subUIController = mSubUIControllerList.get(i);
                    this.dispatchParamToChild(subUIController, param);
                }
                break;
            }
        }
    }

    /**
     * 没事别用这方法，
     */
    @Deprecated
    public void selectedSubPage(int index) {
        // Only asks the delegate to remove the page at this index; the node list, controller cache
        // and id map are not updated.
        mPageQueueDelegate.removePageAt(index);
    }
}
