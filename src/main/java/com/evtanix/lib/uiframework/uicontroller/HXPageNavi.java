/*
 * Container that shows one child at a time through a single navigation view. attachDelegate
 * creates only the current child and hands the index to the delegate; other children are created
 * when first navigated to. An unset param dispatch type means the current child only. Params reach
 * the shown child either directly through dispatchParam or after a switch through the no-argument
 * dispatchParamToChild.
 */
package com.evtanix.lib.uiframework.uicontroller;

import android.view.View;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.event.HXIntent;

/**
 * 导航式页面容器，只显示当前子页面
 */
public class HXPageNavi extends HXPageContainer {

    //NaviTab的回调
    private IHXPageNaviDelegate mPageNaviDelegate;

    @Override
    public void attachDelegate(IHXPageContainerDelegate mHXPageContainerDelegate) {
        // The delegate from the layout must implement IHXPageNaviDelegate, or this cast throws
        // ClassCastException.
        this.mPageNaviDelegate = (IHXPageNaviDelegate) mHXPageContainerDelegate;
        // mCurrentSubIndex was set by initCurrentSubIndex before this call, so the current child
        // can be created eagerly here.
        HXUIController uiController = mSubUIControllerList.get(mCurrentSubIndex);
        if (uiController == null) {
            uiController = this.createSubUIController(mCurrentSubIndex);
            mSubUIControllerList.put(mCurrentSubIndex, uiController);
        }
        mPageNaviDelegate.setPageNavi(this);
        mPageNaviDelegate.dispatchPageEvent(mCurrentSubIndex);
    }

    @Override
    public void displaySubView(int index, View nextView) {
        // The index is ignored; the delegate swaps its single navigation view for the child's
        // view.
        mPageNaviDelegate.setNaviView(nextView);
    }

    /**
     * 获取分发类型
     */
    @Override
    public int getParamDispatchType(EQParam param) {
        // Dispatch type 0 is treated as 1, meaning the current child only.
        if (param.getDispatchType() == 0) {
            return 1;
        }
        return param.getDispatchType();
    }

    /**
     * 分发给下一级
     */
    @Override
    public void dispatchParam(EQParam param) {

        super.dispatchParam(param);

        // Types 1 and 2 both go only to the shown child; type 3 requires the param to list that
        // child. Unlike the no-argument version, there is no hasDispatched check here.
        switch (getParamDispatchType(param)) {
            case 1:
            case 2:
                //只分发给当前
            {
                HXUIController subUIController = this.getCurrentSubUIController();
                if (subUIController != null) {
                    this.dispatchParamToChild(subUIController, param);
                }
                break;
            }
            case 3:
                HXUIController subUIController = this.getCurrentSubUIController();
                if (subUIController != null) {
                    if (param.isDispatch(subUIController.getId())) {
                        this.dispatchParamToChild(subUIController, param);
                    }
                }
                break;
        }
    }

    /**
     * 切换子页面后分发参数
     */
    @Override
    public void dispatchParamToChild() {
        HXIntent intent = this.getIntent();
        if (intent != null) {
            EQParam param = intent.getParam();
            if (param != null) {
                // Called by navigateByIndex after a switch. Type 1 does nothing here. Types 2 and
                // 3 hand the intent's param to the newly shown child once, because the earlier
                // delivery recorded its id and hasDispatched then skips a repeat.
                switch (getParamDispatchType(param)) {
                    case 1: {
                        break;
                    }
                    case 2: {
                        //只分发给当前
                        HXUIController subUIController = this.getCurrentSubUIController();
                        if (subUIController != null) {
                            //判断是否已经分发，如果已经分发就不再分发（防止重复分发）
                            if (!param.hasDispatched(subUIController.getId())) {
                                this.dispatchParamToChild(subUIController, param);
                            }
                        }
                        break;
                    }
                    case 3: {
                        HXUIController subUIController = this.getCurrentSubUIController();
                        if (subUIController != null) {
                            if (param.isDispatch(subUIController.getId())) {
                                if (!param.hasDispatched(subUIController.getId())) {
                                    this.dispatchParamToChild(subUIController, param);
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
