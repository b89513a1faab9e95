/*
 * Describes a page navigation request. It names a source page and a target page (each by id or
 * name), an optional sub-page, request and result codes, a launch mode, bit flags and two EQParam
 * slots. Setters return this for chaining. Setting a page or target by name looks up its node
 * through HXUIManager's node manager and copies the node type into the matching id; setting by id
 * clears the name. The copy constructor copies the listed fields, but runtimeParam ends up equal
 * to param, not to the source's runtimeParam.
 */
package com.evtanix.lib.uiframework.event;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.node.EQBaseNode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HXIntent {

    /**
     * 请使用 HXIntent 中定义的 FLAG_BIT_* 位标识
     */
    @IntDef(flag = true, value = { FLAG_BIT_24, FLAG_BIT_25, FLAG_BIT_26, FLAG_BIT_27, FLAG_BIT_28, FLAG_BIT_30,//
            FLAG_BIT_31, })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flag {

    }

    // 跳转标识位
    public static final int FLAG_BIT_24         = 0x1 << 24;

    public static final int FLAG_BIT_25         = FLAG_BIT_24 << 1;

    public static final int FLAG_BIT_26         = FLAG_BIT_25 << 1;

    public static final int FLAG_BIT_27         = FLAG_BIT_26 << 1;

    public static final int FLAG_BIT_28         = FLAG_BIT_27 << 1;

    /**
     * Shifting by two skips bit 29, so this is 1 << 30.
     */
    public static final int FLAG_BIT_30         = FLAG_BIT_28 << 2;

    /**
     * This is 1 << 31, the sign bit, so the constant is negative (Integer.MIN_VALUE).
     */
    public static final int FLAG_BIT_31         = FLAG_BIT_30 << 1;

    public int              pageId;

    public String           pageName;

    public int              targetPageId        = 0;

    /**
     * 目标页面中要选中的子页面 id，-1 表示不指定
     */
    public int              subPageId           = -1;

    public String           targetPageName;

    public int              requestCode         = -1;

    public int              resultCode          = -1;

    public int              launchMode          = 0;

    public int              flags;

    /**
     * 作为配置中的参数
     */
    public EQParam          param;

    /**
     * 作为跳转过程中直接传递的参数
     */
    public EQParam          runtimeParam;

    public HXIntent() {

    }

    public HXIntent(@NonNull HXIntent intent) {
        this.pageId = intent.pageId;
        this.pageName = intent.pageName;
        this.targetPageId = intent.targetPageId;
        this.subPageId = intent.subPageId;
        this.targetPageName = intent.targetPageName;
        this.requestCode = intent.requestCode;
        this.resultCode = intent.resultCode;
        this.launchMode = intent.launchMode;
        // Going through setParam also sets runtimeParam to the copied param.
        this.setParam(intent.param);
        this.flags = intent.flags;
    }

    public HXIntent(int pageId) {
        this.pageId = pageId;
    }

    public HXIntent addFlags(@Flag int flag) {
        // Bits are ORed in, so flags already set stay set.
        flags |= flag;
        return this;
    }

    public HXIntent setParam(EQParam EQParam) {
        // This also overwrites runtimeParam, so any runtime parameter assigned earlier is
        // replaced.
        this.param = EQParam;
        // runtimeParam在intent设置时，会默认为param
        this.runtimeParam = EQParam;
        return this;
    }

    public EQParam getParam() {
        return param;
    }

    public EQParam getRuntimeParam() {
        return this.runtimeParam;
    }

    public boolean hasFlag(@Flag int flag) {
        // Returns true only when every bit of the argument is set. With flags = FLAG_BIT_24 |
        // FLAG_BIT_25, hasFlag(FLAG_BIT_24 | FLAG_BIT_26) is false. Passing 0 returns true.
        return (flags & flag) == flag;
    }

    public int getFlags() {
        return flags;
    }


    public HXIntent removeFlags(@Flag int flags) {
        // Clears only the given bits and keeps all others.
        this.flags = this.flags & ~flags;
        return this;
    }

    public HXIntent setFlags(@Flag int flags) {
        // Replaces the whole flag word, unlike addFlags.
        this.flags = flags;
        return this;
    }

    public int getLaunchMode() {
        return launchMode;
    }

    public HXIntent setLaunchMode(int launchMode) {
        this.launchMode = launchMode;
        return this;
    }

    public int getResultCode() {
        return resultCode;
    }

    public HXIntent setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public HXIntent setPageId(int pageId) {
        this.pageId = pageId;
        // The name is cleared so it cannot disagree with the new id.
        this.pageName = null;
        return this;
    }

    public HXIntent setPageName(String pageName) {
        this.pageName = pageName;
        // If no node matches, pageName changes but pageId keeps its previous value.
        EQBaseNode node = HXUIManager.getNodeManager().getPage(pageName);
        if (node != null) {
            this.pageId = node.getType();
        }
        return this;
    }

    public String getPageName() {
        return pageName;
    }

    public int getPageId() {
        return pageId;
    }

    public HXIntent setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public HXIntent setTargetPageId(int targetPageId) {
        this.targetPageId = targetPageId;
        // The name is cleared so it cannot disagree with the new target id.
        this.targetPageName = null;
        return this;
    }

    public HXIntent setTargetPageName(String targetPageName) {
        this.targetPageName = targetPageName;
        // If no node matches, targetPageName changes but targetPageId keeps its previous value.
        EQBaseNode node = HXUIManager.getNodeManager().getPage(targetPageName);
        if (node != null) {
            this.targetPageId = node.getType();
        }
        return this;
    }

    public String getTargetPageName() {
        return targetPageName;
    }

    public int getTargetPageId() {
        return targetPageId;
    }

    public HXIntent copy() {
        return new HXIntent(this);
    }

}
