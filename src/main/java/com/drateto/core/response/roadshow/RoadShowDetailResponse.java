package com.drateto.core.response.roadshow;

import com.drateto.core.response.Response;

/**
 * Road show detail reply (/getRoadshowDetailUrl): the address of the road show page.
 */
public class RoadShowDetailResponse extends Response {
    public String url;
}
