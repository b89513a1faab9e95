/*
 * Decides whether a frame id needs request handling: it does if it is found in either sorted array
 * by binary search or in the extraFrameIds list.
 */
package com.evtanix.middleware.bizlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestPackageInfoImp {
    // 两个数组需保持升序，供二分查找使用
    public static int[] primaryFrameIds = {2201, 2205, 2210, 2215, 2224, 2233, 2234, 2235, 2237, 2250, 2268, 2279,
            2287, 2291, 2292, 2310, 2312, 2323, 2325, 2327, 2329, 2338, 2339, 2340, 2341, 2346, 2351, 2354, 2360,
            2363, 2376, 2377, 2384, 2385, 2393, 2410, 2411, 2412, 2413, 2414, 2415, 2416, 2422, 2566, 2568, 2570,
            2599, 2600, 4003, 4007, 9001};

    /**
     * 2268 is in both arrays and equals defaultFrameId, so with the arrays as shown the default
     * passes isRequestFrame.
     */
    public static int[] secondaryFrameIds =
            {2216, 2217, 2225, 2226, 2268, 2324, 2326, 2328, 2330, 2342, 2343, 2344, 2345, 2352, 2355, 2386, 2387,
                    2567, 2569, 4004, 4008};

    public static final int defaultFrameId=2268;

    /**
     * Unsorted and searched linearly; frame ids added here at runtime also count as request
     * frames.
     */
    public static List<Integer> extraFrameIds = new ArrayList<Integer>();

    public final boolean isRequestFrame(int frameId) {
        return Arrays.binarySearch(primaryFrameIds, frameId) >= 0
                || Arrays.binarySearch(secondaryFrameIds, frameId) >= 0 || extraFrameIds.contains(frameId);
    }

}
