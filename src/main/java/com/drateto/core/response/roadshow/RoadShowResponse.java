package com.drateto.core.response.roadshow;

import com.drateto.core.response.Response;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Road show list reply (/getRoadshow): one JSON object per road show, in reply order.
 */
public class RoadShowResponse extends Response {
    public ArrayList<JSONObject> list;
}
