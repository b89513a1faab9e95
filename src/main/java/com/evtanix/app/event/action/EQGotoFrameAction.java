/*
 * Describes a jump to a framework page by page ID, plus flags for how the jump is placed on the
 * page stack. createIntent turns the stacking flags into HXIntent flag bits. It also copies the
 * target page ID, the enclosing PageNavi ID and the param inherited from EQAction into the intent.
 * needRequest, tabIndex, finishSelf, the force options and isRunningInUIThread are not written
 * into the intent; callers read them through the getters.
 */
package com.evtanix.app.event.action;

import android.os.Looper;

import com.evtanix.lib.uiframework.event.HXIntent;

public class EQGotoFrameAction extends EQAction {

    /** 跳转到的页面id */
    public int gotoFrameId;

    /**
     * goto跳转是否需要执行request，默认为true
     */
    public boolean needRequest = true;

    /**
     * 跳转页面时是否替换旧页面
     */
    public boolean isReplaceOld = false;

    /**
     * 是否在主线程中运行
     */
    public boolean isRunningInUIThread = true;

    /**
     * 回退到上一个跳转的页面
     */
    public boolean isGoback2LastTab = false;

    /**
     * 跳转页面时候，是否在当前处于显示状态的PageNavi内执行，需要配合isGoback2LastTab属性一起使用
     */
    public boolean isPushNowPage = false;

    /**
     * boolean 是否直接加入堆栈
     */
    public boolean isAddToStackDirect = false;

    /**
     * 父类PageNavi的跳转
     */
    public int pageNaviFrameId = 0;

    /*最顶层Tab的位置*/
    public int tabIndex = -1;

    /**
     * 是否强制创建新页面
     */
    public boolean isForceCreateNewPage = false;

    /**
     * 是否强制使用当前栈
     */
    public boolean forceUseCurrentStack = false;

    /**
     * finishSelf方法的配置属性
     * */
    public boolean finishSelf = false;

    /**
     * 构造函数
     */
    public EQGotoFrameAction(int sysEventType, int gotoFrameId) {
        // needRequest keeps its default of true with this constructor.
        super(sysEventType);
        this.gotoFrameId = gotoFrameId;
    }

    /**
     * 构造函数
     * @param sysEventType  系统事件类型
     * @param gotoFrameId   跳转到的页面id
     * @param isNeedRequest goto跳转是否需要执行request
     */
    public EQGotoFrameAction(int sysEventType, int gotoFrameId, boolean isNeedRequest) {
        super(sysEventType);
        this.gotoFrameId = gotoFrameId;
        this.needRequest = isNeedRequest;
    }

    /**
     * 生成一个intent的结构体
     */
    public HXIntent createIntent() {
        // Each call builds a new intent from the current flags. Example: with isReplaceOld,
        // isGoback2LastTab and isPushNowPage all true, the intent gets FLAG_BIT_30, FLAG_BIT_24
        // and FLAG_BIT_25.
        HXIntent hxInent = new HXIntent();
        if (isReplaceOld) {
            hxInent.addFlags(HXIntent.FLAG_BIT_30);// 设置替换标记
        }

        if (isGoback2LastTab) {
            hxInent.addFlags(HXIntent.FLAG_BIT_24);
            // isPushNowPage matters only inside this branch. Set alone, without isGoback2LastTab,
            // it adds no flag.
            if (isPushNowPage) {
                hxInent.addFlags(HXIntent.FLAG_BIT_25);
            }
        }

        if (isAddToStackDirect) {
            hxInent.addFlags(HXIntent.FLAG_BIT_28); //直接入栈
        }

        // Always set, even when it is the default 0.
        hxInent.setTargetPageId(pageNaviFrameId); // 设置PageNaviPage的跳转
        // The param may be null if none was set.
        hxInent.setParam(getParam());
        hxInent.setPageId(gotoFrameId);
        return hxInent;
    }

    public boolean isMainThread() {
        // Tests the calling thread itself. It does not look at the isRunningInUIThread field.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("EQGotoFrameAction{");
        sb.append("mGotoFrameId=").append(gotoFrameId);
        sb.append(", mTabIndex=").append(tabIndex);
        sb.append(", mIsNeedRequest=").append(needRequest);
        sb.append(", mIsReplaceOld=").append(isReplaceOld);
        sb.append(", mIsRuningInUIThread=").append(isRunningInUIThread);
        sb.append(", isGoback2LastTab=").append(isGoback2LastTab);
        sb.append(", isPushNowPage=").append(isPushNowPage);
        sb.append(", isAddToStackDirect=").append(isAddToStackDirect);
        sb.append(", mPageNaviFrameId=").append(pageNaviFrameId);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int getClassType() {
        return 7501;
    }

    public void setAddToStackDirect(boolean isAddToStackDirect) {
        this.isAddToStackDirect = isAddToStackDirect;
    }

    /**
     * Sets both flags together, since the push flag only takes effect when going back to the last
     * tab.
     */
    public void setGoback2LastTabAndPush(boolean isGoback2LastTab, boolean isPushNowPage) {
        this.isGoback2LastTab = isGoback2LastTab;
        this.isPushNowPage = isPushNowPage;
    }

    public void setGotoFrameId(int gotoFrameId) {
        this.gotoFrameId = gotoFrameId;
    }

    public void setFinishSelf(boolean finishSelf) {
        this.finishSelf = finishSelf;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setForceUseCurrentStack(boolean forceUseCurrentStack) {
        this.forceUseCurrentStack = forceUseCurrentStack;
    }

    public void setPageNaviFrameId(int frameId) {
        // This value becomes the intent's target page id in createIntent.
        this.pageNaviFrameId = frameId;
    }

    public void setGoback2LastTab(boolean isGoback2LastTab) {
        this.isGoback2LastTab = isGoback2LastTab;
    }

    public void setReplaceOld(boolean isReplaceOld) {
        this.isReplaceOld = isReplaceOld;
    }

    /**
     * 
     * @param runningInUIThread
     * @deprecated please don't use
     */
    @Deprecated
    public void setRunningInUIThread(boolean runningInUIThread) {
        this.isRunningInUIThread = runningInUIThread;
    }

    public int getGotoFrameId() {
        return gotoFrameId;
    }

    public void setForceCreateNewPage(boolean isForceCreateNewPage) {
        this.isForceCreateNewPage = isForceCreateNewPage;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getPageNaviFrameId() {
        return pageNaviFrameId;
    }

    public boolean isAddToStackDirectEnabled() {
        return isAddToStackDirect;
    }

    public boolean isFinishSelf() {
        return finishSelf;
    }

    public boolean isForceUseCurrentStack() {
        return forceUseCurrentStack;
    }

    public boolean isGoback2LastTab() {
        return isGoback2LastTab;
    }

    public boolean isNeedRequest() {
        return needRequest;
    }

    public boolean isPushNowPage() {
        return isPushNowPage;
    }

    public boolean isReplaceOld() {
        return isReplaceOld;
    }

    public boolean isForceCreateNewPageEnabled() {
        return isForceCreateNewPage;
    }
}
