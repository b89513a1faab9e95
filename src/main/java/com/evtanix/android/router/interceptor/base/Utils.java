/*
 * Helpers for router interceptors that read or rewrite a request's URI. They make in-place
 * substitutions on the request's URI, extract the path key after the leading slash, and look up a
 * page node id for that key through the UI node manager, with INVALID as the not-found result.
 */
package com.evtanix.android.router.interceptor.base;

import android.net.Uri;
import android.text.TextUtils;

import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.node.EQBaseNode;
import com.evtanix.lib.uiframework.node.EQNodeManager;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.router.core.UriRequest;

import java.util.Set;
import java.util.regex.Pattern;

public class Utils {
    public static final int INVALID = -1;

    /**
     * 替换Uri Path部分
     * @param request
     * @param target host or path
     * @param replacement must host or path
     */
    public static void replaceUriPart(UriRequest request, String target, String replacement) {
        // replaceFirst treats target as a regular expression and replaces only its first match in
        // the whole URI string; an empty or null target leaves the request unchanged.
        if (TextUtils.isEmpty(target)) {
            return;
        }

        Uri uri = request.getUri();
        String newUriStr = uri.toString().replaceFirst(target, replacement);
        request.setUri(Uri.parse(newUriStr));
    }

    public static boolean isAlphaName(String str) {
        if (str != null) {
            // Only ASCII letters and underscores qualify; an empty string fails because the
            // pattern needs at least one character.
            Pattern pattern = Pattern.compile("[_a-zA-Z]+");
            return pattern.matcher(str).matches();
        }
        return false;
    }

    public static String getUriPathKey(Uri uri) {
        String nodeId = uri.getPath();
        // "/1234" gives "1234", while "/" and an empty path are returned unchanged and a null path
        // stays null.
        if (nodeId != null && nodeId.length() > 1) {
            return nodeId.substring(1);
        } else {
            return nodeId;
        }
    }

    public static Uri parseUriOrEmpty(String url) {
        return TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url);
    }

    public static void replaceQueryParam(UriRequest request, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Uri uri = request.getUri();
        StringBuilder newUriStr = new StringBuilder();
        newUriStr.append(uri.getScheme()).append("://")
                .append(uri.getHost()).append(uri.getPath());

        Set<String> paramNames = uri.getQueryParameterNames();
        if (paramNames.size() > 0) {
            newUriStr.append("?");
        }
        boolean keyReplaced = false;
        for (String name: paramNames) {
            if (key.equals(name)) {
                keyReplaced = true;
                newUriStr.append(key).append("=").append(value).append("&");
                continue;
            }
            newUriStr.append(Uri.encode(name)).append("=").append(Uri.encode(uri.getQueryParameter(name))).append("&");
        }
        // 删除多余&符
        if (paramNames.size() > 0 && keyReplaced) {
            // The trailing & is removed only when the key was replaced; otherwise it separates the
            // appended key from the copied parameters.
            newUriStr.deleteCharAt(newUriStr.length() - 1);
        }
        // 如果不存在key就拼进去
        if (!keyReplaced) {
            if (paramNames.size() == 0) {
                newUriStr.append("?");
            }
            newUriStr.append(key).append("=").append(value);
        }

        String fragment = uri.getFragment();
        if (!TextUtils.isEmpty(fragment)) {
            newUriStr.append("#").append(fragment);
        }

        Uri newUri = Uri.parse(newUriStr.toString());
        request.setUri(newUri);
    }

    /**
     * 解析uri的path获取nodeId
     * 支持数字id和页面名，不存在返回INVALID
     */
    public static int getNodeIdFromUri(Uri uri) {
        // A numeric key is returned only if the node manager has a page with that id. A key of
        // letters and underscores not ending in _sdk resolves by page name to the node's type. Any
        // other key, a missing manager or an unknown page gives INVALID.
        String path = getUriPathKey(uri);
        if (path != null && path.length() > 0) {
            if (RegexUtils.isInteger(path)) {
                int nodeId = Integer.parseInt(path);
                EQNodeManager nodeManager = HXUIManager.getNodeManager();
                boolean exist = nodeManager != null && nodeManager.getPage(nodeId) != null;
                if (exist) {
                    return nodeId;
                }
            } else if (isAlphaName(path) && !path.endsWith("_sdk")) {
                EQNodeManager nodeManager = HXUIManager.getNodeManager();
                if (nodeManager != null) {
                    EQBaseNode node = nodeManager.getPage(path);
                    if (node != null) {
                        int nodeId = node.getType();
                        return nodeId;
                    }
                }
            }
        }
        return INVALID;
    }

    public static int getNodeIdFromUrl(String url) {
        if (url.startsWith("client://hxsecurity.frame.router")) {
            Uri uri = parseUriOrEmpty(url);
            if (uri == Uri.EMPTY) {
                return INVALID;
            }
            return getNodeIdFromUri(uri);
        }
        return INVALID;
    }
}
