/*
 * Adjusts outgoing requests at three stages, each keyed on the frame id. handleParams appends
 * device authorization info to the request text, and handleRequestInfo tags the request as active
 * push, block component or news. handlePackage records requests and marks curve real-data request
 * ids. Frame ids are classified by RequestAdapter predicates and by the id arrays shared with
 * RequestPackageInfoImp.
 */
package com.evtanix.net.intercepter;

import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.middleware.CurveRuntimeManager;
import com.evtanix.android.component.interact.InteractManager;
import com.evtanix.lib.communication.IRequestHandler;
import com.evtanix.lib.communication.protocol.MiniPackage;
import com.evtanix.lib.communication.protocol.RequestInfo;
import com.evtanix.lib.communication.request.RequestParams;
import com.evtanix.lib.log.Logger;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.middleware.bizlayer.RequestPackageInfoImp;
import com.evtanix.net.RequestAdapter;

import java.util.Arrays;

public class DefaultRequestHandler implements IRequestHandler {

    /**
     * This is the same array object that RequestPackageInfoImp holds, not a copy; handlePackage
     * binary-searches it, so it must stay sorted in ascending order.
     */
    public static final int[] primaryFrameIds = RequestPackageInfoImp.primaryFrameIds;

    public static final int[] secondaryFrameIds = RequestPackageInfoImp.secondaryFrameIds;

    @Override
    public void handleParams(RequestParams params) {
        // 添加设备授权参数
        String temp = params.getRequestText();
        if (temp != null && temp.length() > 0) {
            int frameId = params.getFrameId();
            if (RequestAdapter.isFrameIn2602Or2648Or2650(frameId)
                    || RequestAdapter.isFrameIn2647Or2649(frameId)) {
                String content = MiddlewareProxy.getHdInfo();

                if (content != null && content.length() > 0) {
                    // Ensures exactly one CRLF separates the existing text from the appended
                    // content: "a=1" becomes "a=1\r\n" plus the content, while "a=1\r\n" gets the
                    // content directly.
                    if (temp.lastIndexOf("\r\n") != temp.length() - 2) {
                        temp += "\r\n";
                    }
                    temp += content;
                    // The field is written back only when there is content to append; empty or
                    // null request text and other frame ids leave the request untouched.
                    params.requestText = temp;
                }
            }
        }
    }

    @Override
    public void handleRequestInfo(RequestInfo info) {
        int frameId = info.getFrameId();
        // 告知可以主动推送个人行情
        if (RequestAdapter.isFrameIn2602Or2648Or2650(frameId)
                || RequestAdapter.isFrameIn2647Or2649(frameId)) {
            info.setActivePush(true);
        }

        // 标记为板块成份
        if (RequestAdapter.isInEQMenuList3994(frameId)) {
            info.setBlockComponent(true);
        }

        // 标记为新闻
        if (RequestAdapter.isFrameInRanges(frameId)) {
            info.setNews(true);
        }
    }

    @Override
    public void handlePackage(MiniPackage data) {
        // The request info is used without a null check, so every package reaching here must carry
        // it.
        RequestInfo info = data.getRequestInfo();
        if (info.getFrameId() >= 2601) {
            InteractManager.getInstance().recordRequest(info);
        }

        if (info.getType() == 0
                || info.getType() == 6) {
            int frameId = info.getFrameId();
            if (Arrays.binarySearch(primaryFrameIds, frameId) >= 0
                    || Arrays.binarySearch(secondaryFrameIds, frameId) >= 0) {
                // Frame 9001 is excluded even when either array lists it, so it never updates the
                // real-data id.
                if (frameId != 9001) {
                    CurveRuntimeManager manager = CurveDataHelper.getRuntimeManager();
                    if (manager != null) {
                        // 标记请求的数据ID
                        manager.setRealDataId(info.getRequestId());
                        Logger.tag("curvedata").log(info.getType() + " RealdataId sendRequest_RealdataId = " + info.getRequestId());
                    }
                }
            }
        }
    }
}
