/*
 * Caches a list of relations, each with a code, a name and member entries, fetched from the server
 * and shared through one lazily created instance. requestData notifies registered listeners at
 * once when the cache is filled; otherwise it sends a request whose inner requester decodes the
 * gb2312 reply, parses its JSON into relations, stores them and then notifies listeners. Listeners
 * react by asking buildRequestContent for per-relation request strings. findPosition maps a member
 * code back to a relation index or a member index. All state lives in instance fields, so every
 * caller of getInstance sees the same cached list and listener list.
 */
package com.evtanix.hq.ui.controller.us.meigu;

import android.text.TextUtils;

import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.log.Logger;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.net.RequestUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EtfBankuaiDataManager {

    /**
     * 板块id
     */
    public static final String KEY_BLOCK_ID = "BlockID";
    /**
     * 板块名称
     */
    public static final String KEY_NAME = "Name";
    /**
     * 成员
     */
    public static final String KEY_MEMBER = "Member";
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_REFRESH = 1;
    /**
     * Set on the first getInstance call and returned by every later call.
     */
    public static EtfBankuaiDataManager instance;
    /**
     * Null until a reply yields at least one valid relation; a later non-empty reply replaces the
     * whole list.
     */
    public List<EtfBankuaiRelation> relations;
    public static final String CHARSET = "gb2312";
    public static final String REQUEST_PARAM_TEMPLATE = "\r\nsortid=199112\r\nstartrow=0\r\nrowcount=";
    public static final String STOCK_CODE_PARAM = "stockcode=";
    public static final String SORT_ORDER_PARAM = "\r\nsortorder=0";
    public List<EtfBankuaiRequesetListener> listeners;

    /**
     * When data is cached, listeners are notified synchronously inside this call with no network
     * traffic, so a listener added beforehand hears back at once.
     */
    public void requestData(int frameId, int requestType) {
        if (hasData()) {
            notifyListeners();
        } else {
            new EtfBankuaiRequester().sendRequest(frameId, requestType);
        }
    }

    public boolean hasData() {
        List<EtfBankuaiRelation> etfBankuaiRelations = getRelations();
        return etfBankuaiRelations != null && etfBankuaiRelations.size() > 0;
    }

    public class EtfBankuaiRequester implements NetWorkClinet {
        /**
         * Registers with the queue first so the reply can be routed back to receive by request id;
         * both request types send the same request with empty content.
         */
        public void sendRequest(int frameId, int requestType) {
            int requestId = -1;
            try {
                requestId = QueueManagement.getInstance().registerClient(this);
            } catch (QueueFullException e) {
                Logger.e(e);
            }
            if (requestType == TYPE_NORMAL) {
                RequestUtils.sendRequest(frameId, 1361, requestId, "");
            } else if (requestType == TYPE_REFRESH) {
                RequestUtils.sendRequest(frameId, 1361, requestId, "");
            }
        }

        @Override
        public void request() {
        }

        @Override
        public void receive(StuffBaseStruct stuffBaseStruct) {
            if (stuffBaseStruct == null) {
                return;
            }
            if (stuffBaseStruct instanceof StuffResourceStruct) {
                StuffResourceStruct resource = (StuffResourceStruct) stuffBaseStruct;
                if (resource.getBuffer() != null) {
                    try {
                        String jsonString = new String(resource.getBuffer(), CHARSET);
                        if (!TextUtils.isEmpty(jsonString)) {
                            List<EtfBankuaiRelation> etfBankuaiRelationList = parseRelations(jsonString);
                            // An empty or failed parse leaves the earlier cache in place, yet
                            // listeners are still notified below so they can work from whatever is
                            // cached.
                            if (etfBankuaiRelationList != null && etfBankuaiRelationList.size() > 0) {
                                setRelations(etfBankuaiRelationList);
                            }
                            notifyListeners();
                        }
                    } catch (UnsupportedEncodingException e) {
                        Logger.e(e);
                    }
                }
            }
            QueueManagement.getInstance().removeClient(this);
        }


    }

    public static EtfBankuaiDataManager getInstance() {
        if (instance == null) {
            instance = new EtfBankuaiDataManager();
        }
        return instance;
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    public interface EtfBankuaiRequesetListener {
        void notifyEtfBankuaiRequest();
    }

    /**
     * Listeners run in insertion order on the calling thread, before this method returns.
     */
    public final void notifyListeners() {
        if (listeners != null && listeners.size() > 0) {
            for (EtfBankuaiRequesetListener listener : listeners) {
                listener.notifyEtfBankuaiRequest();
            }
        }
    }

    /**
     * Expects a top-level JSON array of objects keyed by BlockID, Name and Member. Member is read
     * with optString and parsed again, so it may hold either a nested array or a string containing
     * one; its entries use the same BlockID and Name keys. Relations without a code or name are
     * dropped, while members are kept unchecked. Any JSONException discards the whole result and
     * returns null; an empty array gives an empty list.
     */
    public final List<EtfBankuaiRelation> parseRelations(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            List<EtfBankuaiRelation> relations = new ArrayList<EtfBankuaiRelation>();
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                EtfBankuaiRelation relation = new EtfBankuaiRelation();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String blockId = jsonObject.optString(KEY_BLOCK_ID);
                String name = jsonObject.optString(KEY_NAME);
                String member = jsonObject.optString(KEY_MEMBER);
                relation.setCode(blockId);
                relation.setName(name);
                if (!TextUtils.isEmpty(member)) {
                    List<EtfBankuaiMember> etfBankuaiMembers = new ArrayList<EtfBankuaiMember>();
                    JSONArray memberArray = new JSONArray(member);
                    for (int j = 0; j < memberArray.length(); j++) {
                        EtfBankuaiMember etfBankuaiMember = new EtfBankuaiMember();
                        JSONObject subJsonObject = memberArray.optJSONObject(j);
                        String memberCode = subJsonObject.optString(KEY_BLOCK_ID);
                        String memberName = subJsonObject.optString(KEY_NAME);
                        etfBankuaiMember.setCode(memberCode);
                        etfBankuaiMember.setName(memberName);
                        etfBankuaiMembers.add(etfBankuaiMember);
                    }
                    relation.setMembers(etfBankuaiMembers);
                }
                if (isValidRelation(relation)) {
                    relations.add(relation);
                }
            }
            return relations;
        } catch (JSONException e) {
            Logger.e(e);
        }
        return null;
    }

    /**
     * Both code and name must be non-empty; the members list may be null.
     */
    public final boolean isValidRelation(EtfBankuaiRelation relation) {
        return relation != null && !TextUtils.isEmpty(relation.getCode()) && !TextUtils.isEmpty(relation.getName());
    }

    /**
     * Builds the parameter block for one relation by index. For example, code "A" with itemCount 1
     * gives "stockcode=A\r\nsortid=199112\r\nstartrow=0\r\nrowcount=1\r\nsortorder=0". Returns
     * null when nothing is cached or index is past the end of the list.
     */
    public String buildRequestContent(int index, int itemCount) {
        List<EtfBankuaiRelation> relationList = getRelations();
        if (relationList != null && index < relationList.size()) {
            EtfBankuaiRelation relation = relationList.get(index);
            String requestParam = STOCK_CODE_PARAM + relation.getCode() + REQUEST_PARAM_TEMPLATE + itemCount + SORT_ORDER_PARAM;
            return requestParam;
        }
        return null;
    }

    /**
     * The list is created on the first add, and duplicates are not checked, so a listener added
     * twice is notified twice.
     */
    public void addListener(EtfBankuaiRequesetListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<EtfBankuaiRequesetListener>();
        }
        listeners.add(listener);
    }

    // forEtf 为 true 时返回所在板块的下标，否则返回在板块成员中的下标
    public int findPosition(String stock, boolean forEtf) {
        // An empty stock, an empty cache and no match all return 0, the same value as a real first
        // position.
        if (TextUtils.isEmpty(stock)) {
            return 0;
        }
        List<EtfBankuaiRelation> relations = getRelations();
        if (relations == null) {
            return 0;
        }
        // Relations are scanned in order and the first matching member wins. A stock at member
        // index 1 of relation 2 returns 2 when forEtf is true and 1 otherwise.
        for (int i = 0; i < relations.size(); i++) {
            List<EtfBankuaiMember> members = relations.get(i).getMembers();
            if (members == null) {
                continue;
            }
            for (int j = 0; j < members.size(); j++) {
                EtfBankuaiMember member = members.get(j);
                if (TextUtils.equals(member.getCode(), stock)) {
                    if (forEtf) {
                        return i;
                    } else {
                        return j;
                    }
                }
            }
        }
        return 0;
    }


    /**
     * Stores the given list by reference, so later changes to it show through getRelations.
     */
    public final void setRelations(List<EtfBankuaiRelation> relations) {
        this.relations = relations;
    }

    public List<EtfBankuaiRelation> getRelations() {
        return relations;
    }
}
