/*
 * Keeps the list of data column ids for the self-selected stock list in step with an XML
 * configuration, read from a per-user cache file or a bundled asset and refreshed from a server
 * reply. Construction builds two lookup maps from paired resource arrays, loads the cached XML and
 * applies it. request() sends the cached version to the server, and receive() parses the reply,
 * saves it when its version is higher, and applies it. applyItem turns the XML ids into data ids
 * through pcIdMap, orders them with ensureRequiredIds and mergeIds, and stores them in activeIds,
 * which getActiveIds and getTableNames read. getQueueId registers with QueueManagement, and
 * receive and onRemove undo that.
 */
package com.evtanix.android.service;

import android.content.Context;
import android.util.Xml;

import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Only onRemove, receive and request do work here; the other Component and NetWorkClinet callbacks
 * are empty or return 0.
 */
public class SelfCodeSyncPCManager implements Component, NetWorkClinet {

    public static final String TAG = "SelfCodeSyncPCManager";
    /**
     * Created by the first getInstance call; later calls return it and ignore their context.
     */
    public static SelfCodeSyncPCManager instance;
    /**
     * mergeIds always puts these four ids first, in this order, and drops them from the incoming
     * list so they are not repeated.
     */
    public static int[] FIXED_DATA_IDS = new int[]{55, 10, 34818, 34821};

    public static final String CACHE_FILE_NAME = "pc_sync.xml";

    /**
     * Both init methods assign it from the same resource array; its positions line up with the PC
     * id array and the table-name array.
     */
    public String[] landscapeDataIds;

    /**
     * Maps an id as it appears in the XML item text to a data id string; only pairs whose data id
     * passes dataIdFilter are kept.
     */
    public Map<String, String> pcIdMap = new HashMap<>();
    /**
     * Maps a data id string to its table name; getTableNames reads it.
     */
    public Map<String, String> tableNameMap = new HashMap<>();

    //自选股所需数据源id过滤
    public int[] dataIdFilter = Utils.getContext().getResources().getIntArray(R.array.selfcode_sync_dataid_filter);

    /**
     * Null until applyItem runs; getActiveIds then falls back to dataIdFilter, which its field
     * initializer loads before the constructor body runs.
     */
    public int[] activeIds = null;
    /**
     * Rebuilt on every getTableNames call, so values passed to setTableNames are overwritten
     * there.
     */
    public String[] tableNames = null;

    /**
     * Last accepted reply, from the local cache or a newer server version; request() sends its
     * version.
     */
    public XMLItem cachedItem = null;

    public static SelfCodeSyncPCManager getInstance(Context mContext) {
        if (instance == null) {
            instance = new SelfCodeSyncPCManager(mContext);
        }
        return instance;
    }

    /**
     * Both maps must be filled before applyItem so that mapToDataIds can resolve ids. If nothing
     * could be cached or parsed, activeIds stays null until a reply arrives.
     */
    public SelfCodeSyncPCManager(Context context) {
        initPcFilter(context);
        initLandscapeFilter(context);
        loadLocalCache();
        if (cachedItem != null) {
            applyItem(cachedItem);
        }
    }

    /**
     * Pairs landscapeDataIds[i] with tags[i] by position and keeps only ids that are in
     * dataIdFilter; a non-numeric id throws from isDataIdFiltered.
     */
    public final void initLandscapeFilter(Context context) {
        landscapeDataIds = context.getResources().getStringArray(R.array.selfcode_landscape_dataid_filter);
        String[] tags = context.getResources().getStringArray(
                R.array.selfcode_landscape_tablenames_filter);
        for (int i = 0; i < landscapeDataIds.length; i++) {
            if (isDataIdFiltered(landscapeDataIds[i])) {
                tableNameMap.put(landscapeDataIds[i], tags[i]);
            }
        }
    }

    /**
     * Pairs pcIds[i] with landscapeDataIds[i] by position, so the landscape array must be at least
     * as long as the PC id array.
     */
    public final void initPcFilter(Context context) {
        String[] pcIds = context.getResources().getStringArray(R.array.selfcode_PC_dataid);
        landscapeDataIds = context.getResources().getStringArray(R.array.selfcode_landscape_dataid_filter);
        for (int i = 0; i < pcIds.length; i++) {
            if (isDataIdFiltered(landscapeDataIds[i])) {
                pcIdMap.put(pcIds[i], landscapeDataIds[i]);
            }
        }
    }

    /**
     * Registers this object again on every call and returns the queue id, or -1 when the queue is
     * full.
     */
    public int getQueueId() {
        int i = -1;
        try {
            i = QueueManagement.getInstance().register(this);
            return i;
        } catch (QueueFullException e) {
            e.printStackTrace();
            return i;
        }
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void parseRuntimeParam(EQParam eQParam) {
    }

    @Override
    public int OnNotifyProcess(String str) {
        return 0;
    }

    @Override
    public void onPageFinishInflate(HXUIController hXUIController) {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onRemove() {
        // Removes any registration that getQueueId left in place, for example after an invalid
        // reply.
        QueueManagement.getInstance().unregister(this);
    }

    @Override
    public void unlock() {
    }

    /**
     * Signed-in, non-guest users first try <userId>_pc_sync.xml; the bundled pc_sync.xml is used
     * when that step is skipped or the file does not open. cachedItem ends up null when no stream
     * opens or no root element is parsed.
     */
    public final void loadLocalCache() {
        String userID = SelfStockHelper.getUserId();
        InputStream is = null;
        if (!shouldSkipSync(userID)) {
            Logger.tag(TAG).e("loadLocalCache -> fileName = " + userID.trim()
                    + "_" + CACHE_FILE_NAME, new Object[0]);
            is = FileUtils.openFileInput(userID.trim() + "_" + CACHE_FILE_NAME);
        }
        if (is == null) {
            is = FileUtils.openAssetInput(CACHE_FILE_NAME);
        }
        cachedItem = parseXml(is);
    }

    /**
     * Only a reply with code "0" ends the sync and unregisters. A newer version is also written to
     * the per-user file, so the next loadLocalCache reads it.
     */
    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        XMLItem xmlItem = null;
        if (stuffBaseStruct instanceof StuffResourceStruct) {
            StuffResourceStruct rs = (StuffResourceStruct) stuffBaseStruct;
            byte[] buffer = rs.getBuffer();
            Logger.tag(TAG).e("buffer.length = " + buffer.length, new Object[0]);
            InputStream ins = new ByteArrayInputStream(buffer);
            xmlItem = parseXml(ins);
            if (xmlItem != null) {
                // Versions compare as floats: "1.1" beats "1.0", but "1.10" (1.1) loses to "1.9".
                if ("0".equals(xmlItem.getCode())) {
                    // With no cached item, the server item is neither compared nor stored, and
                    // applyItem(null) at the end sets activeIds to dataIdFilter.
                    if(cachedItem != null) {
                        try {
                            if (Float.parseFloat(xmlItem.getVersion()) > Float
                                    .parseFloat(cachedItem.getVersion())) {
                                String userId = SelfStockHelper.getUserId();
                                // A null or blank user id means the reply is applied but not
                                // written to disk.
                                if (userId != null && !"".equals(userId.trim())) {
                                    OutputStream os = FileUtils.openFileOutput(userId.trim()
                                            + "_" + CACHE_FILE_NAME);
                                    try {
                                        // The raw bytes are saved unchanged, so parseXml decodes
                                        // them as GBK on reload just as it does here.
                                        os.write(buffer);
                                        os.flush();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        try {
                                            os.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                cachedItem = xmlItem;
                                applyItem(xmlItem);
                                QueueManagement.getInstance().unregister(this);
                                return;
                            }
                        }catch(NumberFormatException ne){
                            ne.printStackTrace();
                            Logger.tag("SelfCodeSyncPCManager").e(ne.getMessage(), new Object[0]);
                        }
                    }
                    // Reached when the reply is not newer, the version did not parse, or nothing
                    // was cached; the sync ends either way.
                    applyItem(cachedItem);
                    QueueManagement.getInstance().unregister(this);
                    return;
                }
            }
            // 返回无效时只应用本地缓存，不移出队列
            applyItem(cachedItem);
            return;
        }
        // For any other struct type, xmlItem is still null, so activeIds becomes dataIdFilter
        // before this object unregisters.
        applyItem(xmlItem);
        QueueManagement.getInstance().unregister(this);
    }

    @Override
    public void request() {
        String userId = SelfStockHelper.getUserId();
        // Guests and blank user ids send nothing.
        if (!shouldSkipSync(userId)) {
            // Used when nothing is cached.
            String previousVersion = "1.0";
            if (cachedItem != null) {
                previousVersion = cachedItem.getVersion();
            }
            StringBuilder builder = new StringBuilder(
                    "Host=udata\nUrl=reqtype=cc_query_zxgth&userid=");
            // With user id " abc " and version 1.2, the Url line reads
            // reqtype=cc_query_zxgth&userid=abc&ver=1.2&app=mobile&type=hq,392,0&pencoding=utf-8,
            // because the id is trimmed.
            builder.append(userId.trim()).append("&ver=" + previousVersion)
                    .append("&app=mobile&type=hq,392,0&pencoding=utf-8\nflag=post");

            String prt = builder.toString();
            if (prt != null) {
                Logger.tag(TAG).info(prt, new Object[0]);
                // Each request registers this object again through getQueueId.
                HqCoreUtils.sendRequest(4213, 1101, getQueueId(), prt);
            }
        }
    }

    public void setTableNames(String[] tableNames) {
        this.tableNames = tableNames;
    }

    /**
     * Returns dataIdFilter until applyItem has set activeIds.
     */
    public int[] getActiveIds() {
        return activeIds == null ? dataIdFilter
                : activeIds;
    }

    /**
     * Scans the whole filter and returns true if any entry equals the parsed id; Integer.valueOf
     * throws NumberFormatException for non-numeric text.
     */
    public final Boolean isDataIdFiltered(String id) {
        Boolean isDataIdFiltered = Boolean.valueOf(false);
        for (int i = 0; i < dataIdFilter.length; i++) {
            if (Integer.valueOf(id).intValue() == dataIdFilter[i]) {
                isDataIdFiltered = Boolean.valueOf(true);
            }
        }
        return isDataIdFiltered;
    }

    /**
     * True for a null or blank user id or for a guest; this turns off both the per-user cache and
     * the server request.
     */
    public final boolean shouldSkipSync(String userID) {
        boolean requestUpdateTemp = SelfStockHelper.isGuestUser();
        if (userID == null || "".equals(userID.trim()) || requestUpdateTemp) {
            return true;
        }
        return false;
    }

    /**
     * Builds names in the same order as getActiveIds; an id with no entry in tableNameMap leaves
     * its slot null, so 34393 with no table name yields null at its index.
     */
    public String[] getTableNames() {
        int[] aIds = getActiveIds();
        tableNames = new String[aIds.length];
        for (int i = 0; i < aIds.length; i++) {
            String temp = "" + aIds[i];
            if (tableNameMap.containsKey(temp)) {
                String tablename = tableNameMap.get(temp);
                tableNames[i] = tablename;
            }
        }
        return tableNames;
    }

    /**
     * Reads the stream as GBK: the cc_query_zxgth start tag creates the item, ret supplies code,
     * and item supplies version and the id text. Any exception is printed and the partly built
     * item is returned, so a ret tag before the root gives null. Both reader and stream are
     * closed.
     */
    public final XMLItem parseXml(InputStream in) {
        if (in == null) {
            return null;
        }
        XMLItem xitem = null;
        Reader r = null;
        try {
            r = new InputStreamReader(in, "GBK");
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(r);
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tag = xmlParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("cc_query_zxgth".equals(tag)) {
                            xitem = new XMLItem();
                        } else if ("ret".equals(tag)) {
                            xitem.setCode(xmlParser.getAttributeValue(null, "code"));
                        } else if ("item".equals(tag)) {
                            xitem.setVersion(xmlParser.getAttributeValue(null,
                                    "version"));

                            // nextText reads up to the item end tag; ids are separated by '|' and
                            // only the part before ':' is kept, so "a:1|b:2" gives [a, b].
                            String sIds = xmlParser.nextText();
                            String[] ids = null;
                            if (sIds != null) {
                                ids = sIds.split("\\|");
                                for (int i = 0; i < ids.length; i++) {
                                    ids[i] = ids[i].split(":")[0];
                                }
                            }
                            xitem.setIds(ids);
                        }
                }
                eventType = xmlParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (r != null) {
                    r.close();
                }
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return xitem;
    }

    /**
     * Keeps order and duplicates and drops ids missing from pcIdMap; returns null only for null
     * input.
     */
    public final ArrayList<Integer> mapToDataIds(String[] ids) {
        if (ids == null) {
            return null;
        }
        ArrayList<Integer> dataIds = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            String id = ids[i];
            if (pcIdMap.containsKey(id)) {
                String dataid = pcIdMap.get(id);
                if (dataid != null) {
                    dataIds.add(Integer.valueOf(Integer.parseInt(dataid)));
                }
            }
        }
        return dataIds;
    }

    /**
     * Puts 55 first and 4 last and removes other copies of both, so [10, 55, 4, 7] becomes [55,
     * 10, 7, 4]; the result always holds at least these two. dataIds must not be null.
     */
    public final ArrayList<Integer> ensureRequiredIds(ArrayList<Integer> dataIds) {
        ArrayList<Integer> newDataIds = new ArrayList<>();
        newDataIds.add(Integer.valueOf(55));
        for (int j = 0; j < dataIds.size(); j++) {
            if (dataIds.get(j).intValue() != 55
                    && dataIds.get(j)
                    .intValue() != 4) {
                newDataIds.add(dataIds.get(j));
            }


        }
        newDataIds.add(Integer.valueOf(4));
        return newDataIds;
    }

    /**
     * A null item or an item without ids resets activeIds to dataIdFilter.
     */
    public final void applyItem(XMLItem item) {
        String[] xmlIds = null;
        if (item != null) {
            xmlIds = item.getIds();
        }
        if (xmlIds == null) {
            activeIds = dataIdFilter;
            return;
        }
        // xmlIds is non-null here, so mapToDataIds returns a list that ensureRequiredIds can read.
        ArrayList<Integer> dataIds = mapToDataIds(xmlIds);
        dataIds = ensureRequiredIds(dataIds);
        if (dataIds.size() <= 0) {
            activeIds = dataIdFilter;
        } else {
            int[] ids = new int[dataIds.size()];
            int j = 0;
            for (Integer inner : dataIds) {
                ids[j] = inner.intValue();
                j++;
            }
            activeIds = mergeIds(ids);
        }
    }

    /**
     * Output is FIXED_DATA_IDS, then the input without fixed ids, then 34393 and 34338: [55, 10,
     * 7, 4] gives [55, 10, 34818, 34821, 7, 4, 34393, 34338]. Repeated non-fixed ids are kept.
     */
    public final int[] mergeIds(int[] ids) {
        if (ids == null || ids.length == 0) {
            return dataIdFilter;
        }
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < FIXED_DATA_IDS.length; i++) {
            list.add(Integer.valueOf(FIXED_DATA_IDS[i]));
        }
        for (int i = 0; i < ids.length; i++) {
            if (!isFixedId(ids[i]).booleanValue()) {
                list.add(Integer.valueOf(ids[i]));
            }
        }
        int size = list.size();
        // The two extra slots hold the trailing ids added below.
        int[] newIds = new int[(size + 2)];
        for (int j = 0; j < size; j++) {
            newIds[j] = list.get(j).intValue();
        }
        newIds[size] = 34393;
        newIds[size + 1] = 34338;
        return newIds;
    }

    /**
     * Linear scan over FIXED_DATA_IDS, true on any match.
     */
    public final Boolean isFixedId(int id) {
        Boolean isFixed = Boolean.valueOf(false);
        for (int i = 0; i < FIXED_DATA_IDS.length; i++) {
            if (id == FIXED_DATA_IDS[i]) {
                isFixed = Boolean.valueOf(true);
            }
        }
        return isFixed;
    }

}
