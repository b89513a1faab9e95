/*
 * Loads the ETF Bankuai relation list once and shares it through one lazily created instance.
 * loadRelations either notifies listeners at once from the cache or sends a request through an
 * inner EtfBankuaiRequest. That request's receive decodes the reply, parses it into
 * EtfBankuaiRelation groups holding EtfBankuaiMember entries, stores a non-empty result, notifies
 * listeners and leaves the queue. getRelations, buildRequestText and findPosition read the cache,
 * so they give null or 0 until a reply has been stored.
 */
package com.evtanix.android.component.hangqing.hkus;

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

/**
 * ETF 板块关系数据管理：请求、解析并缓存数据，数据到达后通知监听者
 */
public class EtfBankuaiDataManager {
    public static EtfBankuaiDataManager instance = null;

    /**
     * Stops at the first member whose code equals stockcode and returns the relation index when
     * isGetRelationPosition is true, otherwise the member's index inside that relation. For a code
     * found as member 2 of relation 1 this gives 1 or 2. An empty code, no cache or no match all
     * return 0, the same value as a match at index 0.
     */
    public int findPosition(String stockcode, boolean isGetRelationPosition) {
        if (TextUtils.isEmpty(stockcode)) {
            return 0;
        }
        List<EtfBankuaiRelation> relations = getRelations();
        if (relations == null) {
            return 0;
        }
        for (int i = 0; i < relations.size(); i++) {
            List<EtfBankuaiMember> members = relations.get(i).getMembers();
            // Relations parsed without a Member array never get setMembers called, so their
            // members stay null and are skipped.
            if (members == null) {
                continue;
            }
            for (int indexMember = 0; indexMember < members.size(); indexMember++) {
                if (TextUtils.equals(members.get(indexMember).getCode(), stockcode)) {
                    if (isGetRelationPosition) {
                        return i;
                    } else {
                        return indexMember;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 拉子页面只显示第一条的几条数据
     */
    public String buildRequestText(int position, int rowCount) {
        // Returns null while nothing is cached, and also when position is not below the list size.
        List<EtfBankuaiRelation> relations = getRelations();
        if (relations == null) {
            return null;
        }

        String requestText = null;
        if (position < relations.size()) {
            // For relation code ABC and rowCount 3 this gives stockcode=ABC, sortid=199112,
            // startrow=0, rowcount=3 and sortorder=0, each on its own CRLF-separated line.
            requestText = STOCK_CODE_PARAM_PREFIX + relations.get(position).getCode()
                    + REQUEST_TAIL_FORMAT + rowCount + SORT_ORDER_SUFFIX;
        }
        return requestText;
    }

    /**
     * Not static, so receive can store the list and notify listeners on the enclosing manager;
     * request() does nothing and requestData is the entry point.
     */
    public class EtfBankuaiRequest implements NetWorkClinet {
        @Override
        public void request() {
        }

        public void requestData(int frameId, int requestType) {
            // If the queue is full the exception is only logged and the request is still sent with
            // id -1.
            int instanceId = -1;
            try {
                instanceId = QueueManagement.getInstance().getInstanceId(this);
            } catch (QueueFullException e) {
                Logger.e(e);
            }
            // The two request types choose between request and requestRefresh with the same ids
            // and empty text; any other value sends nothing.
            switch (requestType) {
                case REQUEST_TYPE_DEFAULT:
                    RequestUtils.request(frameId, 1361, instanceId, "");
                    break;

                case REQUEST_TYPE_REFRESH:
                    RequestUtils.requestRefresh(frameId, 1361, instanceId, "");
                    break;

                default:
                    break;
            }
        }

        @Override
        public void receive(StuffBaseStruct stuffBaseStruct) {
            // A null result returns before removeClient is reached.
            if (stuffBaseStruct == null) {
                return;
            }
            if (stuffBaseStruct instanceof StuffResourceStruct) {
                StuffResourceStruct stuffResourceStruct = (StuffResourceStruct) stuffBaseStruct;
                if (stuffResourceStruct.getBuffer() != null) {
                    try {
                        // An unsupported-charset error is logged and nothing is parsed or
                        // notified.
                        String recvStr = new String(stuffResourceStruct.getBuffer(), CHARSET_NAME);
                        if (!TextUtils.isEmpty(recvStr)) {
                            List<EtfBankuaiRelation> relations = parseRelationsFrom(recvStr);
                            // A null or empty parse keeps the previous cache, yet listeners are
                            // still notified whenever the decoded text is non-empty.
                            if (relations != null && relations.size() > 0) {
                                setRelations(relations);
                            }
                            EtfBankuaiDataManager.this.notifyListeners();
                        }
                    } catch (UnsupportedEncodingException e) {
                        Logger.e(e);
                    }
                }
            }
            // Reached for every non-null result, whatever its type and whether parsing succeeded.
            QueueManagement.getInstance().removeClient(this);
        }
    }

    public static EtfBankuaiDataManager getInstance() {
        if (instance == null) {
            instance = new EtfBankuaiDataManager();
        }
        return instance;
    }

    /**
     * Returns null for empty input or any JSONException, including one from a single bad member
     * array, which discards the whole list; otherwise the list may still be empty.
     */
    public final List<EtfBankuaiRelation> parseRelationsFrom(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            List<EtfBankuaiRelation> relations = new ArrayList<EtfBankuaiRelation>();
            JSONArray etfArray = new JSONArray(json);
            for (int i = 0; i < etfArray.length(); i++) {
                EtfBankuaiRelation relation = new EtfBankuaiRelation();
                JSONObject relationJson = etfArray.optJSONObject(i);
                String relationcode = relationJson.optString(BLOCK_ID_KEY);
                String relationname = relationJson.optString(NAME_KEY);
                // isNull is true for a missing key or JSON null, giving no members; otherwise
                // optString yields the member array's JSON text, which is parsed again below.
                String memberJon = relationJson.isNull(MEMBER_KEY) ? "" : relationJson.optString(MEMBER_KEY);
                relation.setCode(relationcode);
                relation.setName(relationname);

                if (!TextUtils.isEmpty(memberJon)) {

                    List<EtfBankuaiMember> etfBankuaiMembers = new ArrayList<EtfBankuaiMember>();
                    JSONArray memberJson = new JSONArray(memberJon);
                    for (int indexMember = 0; indexMember < memberJson.length(); indexMember++) {
                        EtfBankuaiMember member = new EtfBankuaiMember();
                        JSONObject memberobj = memberJson.optJSONObject(indexMember);
                        String memberCode = memberobj.optString(BLOCK_ID_KEY);
                        String memberName = memberobj.optString(NAME_KEY);
                        member.setCode(memberCode);
                        member.setName(memberName);
                        etfBankuaiMembers.add(member);
                    }
                    relation.setMembers(etfBankuaiMembers);
                }
                // Relations lacking a code or name are dropped; members are kept without any
                // check.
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

    public final boolean isValidRelation(EtfBankuaiRelation relation) {
        return relation != null
                && !TextUtils.isEmpty(relation.getCode())
                && !TextUtils.isEmpty(relation.getName());
    }

    /**
     * With a cache, listeners run synchronously before this returns; otherwise they run later from
     * receive, only once a reply arrives.
     */
    public void loadRelations(int frameId, int cacheRequestType) {
        if (!hasRelations()) {
            new EtfBankuaiRequest().requestData(frameId, cacheRequestType);
        } else {
            notifyListeners();
        }
    }

    public final void setRelations(List<EtfBankuaiRelation> list) {
        this.relations = list;
    }

    public List<EtfBankuaiRelation> getRelations() {
        return relations;
    }

    public boolean hasRelations() {
        List<EtfBankuaiRelation> list = getRelations();
        return list != null && list.size() > 0;
    }

    public interface EtfBankuaiRequesetListener {
        /**
         * 监听到数据更新
         */
        void notifyEtfBankuaiRequest();
    }

    /**
     * The list is created on first add and duplicates are not filtered, so a listener added twice
     * is notified twice.
     */
    public void addListener(EtfBankuaiRequesetListener requesetListener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<EtfBankuaiRequesetListener>();
        }
        this.listeners.add(requesetListener);
    }

    public void clearListeners() {
        if (this.listeners != null) {
            this.listeners.clear();
        }
    }

    /**
     * Listeners run in the order added and must not call addListener or clearListeners from their
     * callback while the list is being iterated.
     */
    public final void notifyListeners() {
        if (listeners != null && listeners.size() > 0) {
            for (EtfBankuaiRequesetListener list : this.listeners) {
                list.notifyEtfBankuaiRequest();
            }
        }
    }

    /**
     * Stays null until a reply yields at least one valid relation.
     */
    public List<EtfBankuaiRelation> relations;
    public List<EtfBankuaiRequesetListener> listeners;

    public static final String CHARSET_NAME = "gb2312";
    public static final String BLOCK_ID_KEY = "BlockID";
    public static final String NAME_KEY = "Name";
    public static final String MEMBER_KEY = "Member";
    public static final String STOCK_CODE_PARAM_PREFIX = "stockcode=";
    public static final String REQUEST_TAIL_FORMAT = "\r\nsortid=199112\r\nstartrow=0\r\nrowcount=";
    public static final String SORT_ORDER_SUFFIX = "\r\nsortorder=0";

    public static final int REQUEST_TYPE_DEFAULT = 0;
    public static final int REQUEST_TYPE_REFRESH = 1;
}
