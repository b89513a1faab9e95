package com.evtanix.android.framework.router.request;

import android.content.Context;

import com.evtanix.android.framework.router.HXRouterConstants;
import com.evtanix.android.framework.ui.util.HXLog;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.node.EQBaseNode;
import com.evtanix.lib.uiframework.node.EQNodeManager;
import com.evtanix.router.core.Debugger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * {@link com.evtanix.lib.uiframework.HXUIManager} 用户请求
 */
public class HXFrameUriRequest extends HXBaseUriRequest {

    public static final String TAG = "HXFrameUriRequest";

    /**
     * Path and fragment are held as Object so callers can give either a node id or a name.
     * navigation writes them with toString.
     */
    public Object path;

    public Object fragment;

    /**
     * navigation turns these entries into query pairs. Because this is a HashMap, the order of the
     * pairs is not fixed.
     */
    public final HashMap<String, Object> params = new HashMap<>();

    public HXFrameUriRequest(Context context) {
        super(context, HXRouterConstants.frameRouterUri);
    }

    /**
     * 设置到达节点名称
     *
     * @param path 节点名称
     * @return {@link HXFrameUriRequest}
     */
    public HXFrameUriRequest setPathNode(String path) {
        // A name the node manager knows is replaced by its id as text. An unknown name is kept as
        // the name.
        setPath(resolveNodeId(path));
        return this;
    }

    /**
     * 设置到达节点Id
     *
     * @param path 节点Id
     * @return {@link HXFrameUriRequest}
     */
    public HXFrameUriRequest setPathId(int path) {
        setPath(path);
        return this;
    }

    /**
     * 设置需要进入的fragment 节点
     *
     * @param fragment fragment节点名称
     * @return {@link HXFrameUriRequest}
     */
    public HXFrameUriRequest setFragmentNode(String fragment) {
        setFragment(resolveNodeId(fragment));
        return this;
    }

    /**
     * 设置需要进入的fragment 节点Id
     *
     * @param fragment fragment节点Id
     * @return {@link HXFrameUriRequest}
     */
    public HXFrameUriRequest setFragmentId(int fragment) {
        setFragment(fragment);
        return this;
    }

    /**
     * 当前frame是否销毁
     *
     * @param finishSelf true 销毁 false 不销毁
     * @return {@link HXFrameUriRequest}
     */
    public HXFrameUriRequest setFinishSelf(boolean finishSelf) {
        // Booleans are written as "true" or "false", which the handler reads back with
        // parseBoolean.
        putParam(HXRouterConstants.finishSelfFlag, finishSelf);
        return this;
    }

    /**
     * 当前页面是否使用当前的stack
     *
     * @param forceUseCurrentStack true 强制使用 false 不使用
     * @return {@link HXFrameUriRequest}
     */
    public HXFrameUriRequest setForceUseCurrentStack(boolean forceUseCurrentStack) {
        putParam(HXRouterConstants.forceUseCurrentStackFlag, forceUseCurrentStack);
        return this;
    }

    /**
     * 当前页面是否强制重新创建
     *
     * @param recreate 是否需要重新创建
     * @return {@link HXFrameUriRequest}
     */
    public HXFrameUriRequest setRecreate(boolean recreate) {
        putParam(HXRouterConstants.recreateFlag, recreate);
        return this;
    }

    /**
     * 当前页面是否回到上一个tab
     *
     * @param backToLastTab true 就会回上一个tab页面
     * @return {@link HXFrameUriRequest}
     */
    public HXFrameUriRequest setBackToLastTab(boolean backToLastTab) {
        putParam(HXRouterConstants.backToLastTabFlag, backToLastTab);
        return this;
    }

    /**
     * 回到上一个tab时是否结束当前tab，仅在设置了backToLastTab时生效
     *
     * @param finishCurrentTab true 结束当前tab
     * @return {@link HXFrameUriRequest}
     */
    public HXFrameUriRequest setFinishWhenBackToLastTab(boolean finishCurrentTab) {
        putParam(HXRouterConstants.finishWhenBackToLastTabFlag, finishCurrentTab);
        return this;
    }

    /**
     * 是否直接将页面入栈
     *
     * @param pushToStackDirectly 是否直接将页面入栈
     * @return {@link HXFrameUriRequest}
     */
    public HXFrameUriRequest setPushToStackDirectly(boolean pushToStackDirectly) {
        putParam(HXRouterConstants.flagPushToStackDirectly, pushToStackDirectly);
        return this;
    }

    /**
     * 是否恢复intent
     *
     * @param recoverIntent 是否恢复intent
     * @return {@link HXFrameUriRequest}
     */
    public HXFrameUriRequest setRecoverIntent(boolean recoverIntent) {
        putParam(HXRouterConstants.flagRecoverIntent, recoverIntent);
        return this;
    }

    /**
     * 获取节点id.
     *
     * @param nodeName 节点名称
     * @return 节点id. -1表示无效
     */
    public static int getNodeId(String nodeName) {
        // Uses the node's type as its id. Returns -1 when there is no node manager or no page with
        // that name.
        EQNodeManager nodeManager = HXUIManager.getNodeManager();
        if (nodeManager != null) {
            EQBaseNode node = nodeManager.getPage(nodeName);
            if (node != null) {
                return node.getType();
            }
        }

        return -1;
    }

    @Override
    public void navigation() {
        StringBuilder uriStringBuilder = new StringBuilder(getUri().toString());
        uriStringBuilder.append("/")
                .append(path);
        Set<Map.Entry<String, Object>> entrySet = params.entrySet();
        if (entrySet.size() > 0) {
            uriStringBuilder.append("?");
        }
        // 参数拼接
        for (Map.Entry<String, Object> entry : entrySet) {
            // Keys and values are appended without encoding. They must not contain "&", "=" or
            // "#", or the handler will split the query differently.
            uriStringBuilder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue())
                    .append("&");
        }
        // 去掉最后一个'&'
        if (entrySet.size() > 0) {
            // Runs only when at least one pair was written, so the "?" stays paired with content.
            uriStringBuilder.deleteCharAt(uriStringBuilder.length() - 1);
        }
        // fragment的拼接
        if (fragment != null) {
            uriStringBuilder.append("#").append(fragment);
        }
        String uri = uriStringBuilder.toString();
        // 设置解析的uri
        setUri(parseUriSafely(uri));
        HXLog.logTaggedInfo(TAG, "navigation uri = " + uri);
        super.navigation();
    }

    public final String resolveNodeId(String nodeName) {
        int nodeId = getNodeId(nodeName);
        // Example: a known node of type 12 gives "12". An unknown name is returned as it was
        // given.
        return nodeId != -1 ? nodeId + "" : nodeName;
    }

    public <T> HXBaseUriRequest setPath(T path) {
        this.path = path;
        return this;
    }

    public <T> HXBaseUriRequest setFragment(T fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * Returns defaultPath when the path is unset or has another type.
     */
    public <T> T getPath(Class<T> clazz, T defaultPath) {
        if (path != null) {
            try {
                return clazz.cast(path);
            } catch (ClassCastException e) {
                // do nothing
            }
        }
        return defaultPath;
    }

    /**
     * Null values are dropped, so a setter given null leaves no key in the query.
     */
    public <T> void putParam(String key, T value) {
        if (value == null) {
            return;
        }
        params.put(key, value);
    }

    public boolean hasParam(String key) {
        return params.containsKey(key);
    }

    public <T> T getParam(Class<T> clazz, String key) {
        return getParam(clazz, key, null);
    }

    /**
     * A value of another type triggers Debugger.fatal and then returns defaultValue. getPath and
     * getFragment fall back without that call.
     */
    public <T> T getParam(Class<T> clazz, String key, T defaultValue) {
        Object value = params.get(key);
        if (value != null) {
            try {
                return clazz.cast(value);
            } catch (ClassCastException e) {
                Debugger.fatal(e);
            }
        }
        return defaultValue;
    }

    public <T> T getFragment(Class<T> clazz, T defaultFragment) {
        if (fragment != null) {
            try {
                return clazz.cast(fragment);
            } catch (ClassCastException e) {
                // do nothing
            }
        }
        return defaultFragment;
    }

    // with-forms used when a goto action is turned into a frame request; each maps to the setter
    // for the same action flag.

    public HXFrameUriRequest withFrameId(int frameId) {
        return setPathId(frameId);
    }

    public HXFrameUriRequest withPageNaviFrameId(int pageNaviFrameId) {
        return setFragmentId(pageNaviFrameId);
    }

    public HXFrameUriRequest withReplaceOld(boolean replaceOld) {
        return setRecreate(replaceOld);
    }

    public HXFrameUriRequest withAddToStackDirect(boolean addToStackDirect) {
        return setPushToStackDirectly(addToStackDirect);
    }

    public HXFrameUriRequest withForceUseCurrentStack(boolean forceUseCurrentStack) {
        return setForceUseCurrentStack(forceUseCurrentStack);
    }

    public HXFrameUriRequest withFinishSelf(boolean finishSelf) {
        return setFinishSelf(finishSelf);
    }

    public HXFrameUriRequest withGoback2LastTab(boolean goback2LastTab) {
        return setBackToLastTab(goback2LastTab);
    }

    /** Pushing the page onto the shown tab's stack goes with going back to the last tab. */
    public HXFrameUriRequest withPushNowPage(boolean pushNowPage) {
        return setFinishWhenBackToLastTab(pushNowPage);
    }

    /** Asks for the login check before the page opens; kept as the request's "check_login" param. */
    public HXFrameUriRequest withCheckLogin(boolean checkLogin) {
        putParam("check_login", checkLogin);
        return this;
    }
}
