/*
 * Decodes response packets from the framework's sockets into JSON objects. For quotation sockets,
 * parse optionally inflates the body, then parseOutSet reads a configured header (record count,
 * field bitmaps, scalar values) into shared fields. Each of mCount records is then decoded either
 * from the configured output list or from the field bitmap, in the wire order the bitmap gives.
 * Values are placed into the requested field order, as a positional array or a named object
 * depending on the function's mode. Trade and info responses skip that path: the body is unpacked
 * according to its encoding flag, decoded as GBK text and parsed as JSON. The header must be
 * parsed before any record, because the counts, field lists and field name it sets drive the
 * record reads.
 */
package com.android.thinkive.framework.network.packet.handler;

import android.text.TextUtils;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.config.FieldBean;
import com.android.thinkive.framework.config.FunctionBean;
import com.android.thinkive.framework.config.QuotationConfigBean;
import com.android.thinkive.framework.network.QuotationPacketType;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.network.socket.SocketType;
import com.android.thinkive.framework.network.socket.TradeSocketManager;
import com.android.thinkive.framework.util.AESUtil;
import com.android.thinkive.framework.util.ZLibUtil;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类说明： 行情接口socket数据返回包的解包处理
 */
public class ResponsePacketHandler {

    /**
     * Field ids from the most recent outset whose type ends in "field", whatever its exact name;
     * used when the type is matched in the interface's own field config.
     */
    private ArrayList<String> fieldList;  //行情接口取出的所有字段类型
    /**
     * Field ids from an outset typed exactly "field", in bitmap order; when non-null, mIndexMap is
     * built and records are decoded as FIELD values.
     */
    private ArrayList<String> mResponseFieldList; //行情接口所有的字段集合
    private QuotationPacketType mQuotationPacketType; //行情接口返回的命令字

    private Map<String, String> mParam;
    private FunctionBean mFunctionBean;
    private String mFunNo;
    private SocketRequestBean mSocketRequestBean;

    /**
     * Bitmaps from "kfield", "sfield" and "hfield" outsets; parse tries them in that order after
     * mResponseFieldList.
     */
    private ArrayList<String> mKFieldList;
    private ArrayList<String> mSFieldList;
    private ArrayList<String> mHFieldList;

    /**
     * Requested ids from the "field" parameter split on ':'; mKFieldParamArray is the same split,
     * also read by the fieldData branch of buildJsonArray.
     */
    private String[] mFieldParamArray;
    private String[] mKFieldParamArray;
    /**
     * Requested field id to its position in the request, e.g. "1:3:16" gives 1→0, 3→1, 16→2;
     * allocated only for non-TRADE, non-INFO sockets.
     */
    private HashMap<String, Integer> mIndexMap;

    /**
     * Set from the interface's quotation config for the last field outset; anything other than
     * NOFIELD sends records down the first branch of parse.
     */
    private FieldNameType fieldNameType = FieldNameType.NOFIELD;

    enum FieldNameType {
        FIELD, KFIELD, NOFIELD
    }

    /**
     * Record count read by a "count" outset; stays 0 if the header has none, leaving the record
     * loop empty.
     */
    private int mCount;
    /**
     * Item count read by a "count" output or server field, consumed by a later "fieldData" output
     * in the same record.
     */
    private int mKCount;
    private int mStart;
    /**
     * Type name of the last field outset, used as the key for per-interface field overrides in
     * getFieldBean.
     */
    private String fieldName;
    private boolean isStockIndex;  //是否为股指

    enum FieldType {
        FIELD, SFIELD, KFIELD,HFIELD //需要处理的字段类型
    }

    public ResponsePacketHandler(SocketRequestBean requestBean) {
        // Trade and info sockets get no FunctionBean or index map here, so only parseTradeData or
        // parseInfoData may be used with them; parse would fail on the null mFunctionBean.
        mParam = requestBean.getParam();
        mSocketRequestBean = requestBean;
        mFunNo = mParam.get("funcno");
        if (requestBean.getSocketType() != SocketType.TRADE && requestBean.getSocketType() != SocketType.INFO) {
            mFunctionBean = ConfigManager.getInstance().getFunctionBean(mFunNo, requestBean.getSocketType());
            mIndexMap = new HashMap<>();
            isStockIndex = mFunctionBean.isStockIndex();
        }
    }

    /**
     * 行情socket数据解包处理
     *
     * @param inBuffer 响应数据的byteBuffer
     * @param bodyLen  业务包剩余长度
     * @param encode   加密类型
     * @return JSONObject
     * @throws Exception 抛出异常
     */
    public JSONObject parse(ByteBuffer inBuffer, int bodyLen, int encode) throws Exception {

        // Outsets describe the packet header; an empty list means the body holds a single record
        // laid out by the output list.
        ArrayList<FunctionBean.OutSetBean> setList = mFunctionBean.getOutsets();
        JSONObject resultObj = new JSONObject();

        ByteBuffer inBuffer1;
        // Only flag 2 inflates the body; any other flag reads the buffer as it arrives, in
        // whatever byte order the caller gave it.
        if (encode == 2) {  //压缩
            // Rejecting a negative or oversized length here keeps the array allocation and bulk
            // read within the received bytes.
            checkBodyLength(inBuffer, bodyLen);
            byte[] data = new byte[bodyLen];
            inBuffer.get(data);
            data = ZLibUtil.decompress(data);
            inBuffer1 = ByteBuffer.wrap(data);
            // A wrapped buffer starts big-endian, so the inflated body is switched to
            // little-endian to match multi-byte reads on the raw socket path.
            inBuffer1.order(ByteOrder.LITTLE_ENDIAN);
        } else {
            inBuffer1 = inBuffer;
        }

        // Consumes the header and sets mCount, the field lists, fieldName and fieldNameType, all
        // of which the record loop below depends on.
        parseOutSet(inBuffer1, setList, resultObj);

        //缓存结果内容
        JSONArray results = new JSONArray();

        // 返回字段转出参
        ArrayList<FunctionBean.OutPutBean> outPutsList = mFunctionBean.getOutPuts();

        if (mResponseFieldList != null) {
            String fieldsStr = mParam.get("field");
            // A missing "field" parameter makes this split throw a NullPointerException.
            mFieldParamArray = fieldsStr.split(":");
            buildIndexMap(mResponseFieldList);
        }

        // 处理返回的字段对应的值(如果不是字段形式就处理完落地字段之后,需要走这一段)
        if (setList.size() > 0) {
            // Each pass consumes exactly one record from inBuffer1; the branch chosen depends on
            // header state, so every record is read with the same layout.
            for (int i = 0; i < mCount; i++) {

                JSONObject resultDataJson = new JSONObject();
                JSONArray resultDataJsonArray = new JSONArray();

                if (fieldNameType != FieldNameType.NOFIELD) { // 单个字段进行处理

                    String fieldsStr = mParam.get("field");

                    mKFieldParamArray = fieldsStr.split(":");  // 获取请求的字段

                    // Builds the row template from the override field list, repeated repeatRowNum
                    // times, before any bytes are read.
                    buildServerResult(fieldList);

                    // With configured outputs, the record is read by the output list and the
                    // bitmap only sets the row template.
                    if (outPutsList != null && outPutsList.size() > 0) {
                        buildOutPutData(outPutsList, inBuffer1, resultDataJsonArray, resultDataJson);
                    } else {
                        // Positions are filled in the order of the requested ids, not in the
                        // server's bitmap order.
                        buildFieldData(mKFieldParamArray, resultDataJsonArray, inBuffer1, FieldType.FIELD);
                    }

                } else if (mResponseFieldList != null) {
                    String fieldsStr = mParam.get("field");
                    String[] transferField = fieldsStr.split(":");  // 获取请求的字段

                    buildServerResult(mResponseFieldList);
                    buildFieldData(transferField, resultDataJsonArray, inBuffer1, FieldType.FIELD);
                } else if (mKFieldList != null) {
                    String fieldsStr = mParam.get("field");
                    mKFieldParamArray = fieldsStr.split(":");  // 获取请求的字段

                    buildServerResult(mKFieldList);
                    buildFieldData(mKFieldParamArray, resultDataJsonArray, inBuffer1, FieldType.KFIELD);
                } else if (mSFieldList != null) {
                    String fieldsStr = mParam.get("field");
                    String[] transferField = fieldsStr.split(":");  // 获取请求的字段

                    buildServerResult(mSFieldList);
                    buildFieldData(transferField, resultDataJsonArray, inBuffer1, FieldType.SFIELD);
                } else if (mHFieldList != null) {
                    String fieldsStr = mParam.get("field");

                    String[] transferField = fieldsStr.split(":");  // 获取请求的字段
                    buildServerResult(mHFieldList);
                    buildFieldData(transferField, resultDataJsonArray, inBuffer1, FieldType.HFIELD);
                } else {
                    // No field bitmap arrived, so the record layout comes only from the configured
                    // outputs.
                    buildOutPutData(outPutsList, inBuffer1, resultDataJsonArray, resultDataJson);
                }
                addJsonToResultList(results, resultDataJsonArray, resultDataJson);
            }
        } else {
            JSONObject resultDataJson = new JSONObject();
            JSONArray resultDataJsonArray = new JSONArray();
            buildOutPutData(outPutsList, inBuffer1, resultDataJsonArray, resultDataJson);
            addJsonToResultList(results, resultDataJsonArray, resultDataJson);
        }

        // A packet that decodes without exception is always reported as success; read errors
        // surface as thrown exceptions instead.
        resultObj.put("errorInfo", "");
        resultObj.put("errorNo", "0");
        resultObj.put("results", results);

        return resultObj;
    }

    private void buildOutPutData(ArrayList<FunctionBean.OutPutBean> outPutList, ByteBuffer inBuffer, JSONArray resultDataJsonArray, JSONObject resultDataJson) throws Exception {
        // Outputs are read strictly in list order, since each one advances the buffer by its own
        // width.
        for (FunctionBean.OutPutBean outPutBean : outPutList) {
            int length = outPutBean.getLength();
            String type = outPutBean.getType();
            boolean isUnsigned = outPutBean.isUnsign();
            // Mode 1 yields named JSON members keyed by jsonName; any other mode appends
            // positional array entries.
            if (mFunctionBean.getMode() == 1) {
                buildJsonObject(resultDataJson, outPutBean.getJsonName(), type, inBuffer, length, isUnsigned);
            } else {
                buildJsonArray(resultDataJsonArray, type, inBuffer, length, isUnsigned);
            }
        }
    }

    private void buildServerResult(ArrayList<String> fieldList) {
        // Each call replaces the row list, so rows from a previous record or branch never carry
        // over.
        mFieldServerResultRowsList = new ArrayList<>();
        mFieldServerResultRowsList.add(fieldList); //把请求的字段列表放到字段列表中

        // An empty repeatRowNum gives one row; "3" gives three references to the same field list,
        // and "0" or "1" still gives one. A non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(mFunctionBean.getRepeatRowNum())) {
            int repeatCount = Integer.parseInt(mFunctionBean.getRepeatRowNum());
            for (int index = 1; index < repeatCount; index++) {
                mFieldServerResultRowsList.add(fieldList);
            }
        }
    }

    private void addJsonToResultList(JSONArray results, JSONArray resultDataJsonArray, JSONObject resultDataJson) {
        // Must use the same mode test as buildOutPutData so the container that was actually filled
        // is the one stored.
        if (mFunctionBean.getMode() == 1) {
            results.put(resultDataJson);
        } else {
            results.put(resultDataJsonArray);
        }
    }

    /**
     * Rows of server field ids for the current record, each row read in full before the next; set
     * by buildServerResult.
     */
    private ArrayList<ArrayList<String>> mFieldServerResultRowsList = new ArrayList<ArrayList<String>>();

    private void buildFieldData(String[] transferField, JSONArray resultDataJsonArray, ByteBuffer inBuffer, FieldType fieldType) throws Exception {

        // Only HFIELD placeholders use H-field beans; FIELD, SFIELD and KFIELD placeholders are
        // all looked up as FIELD beans.
        if (fieldType != FieldType.HFIELD) {
            initJsonArray(resultDataJsonArray, transferField, FieldType.FIELD);
        } else {
            initJsonArray(resultDataJsonArray, transferField, FieldType.HFIELD);
        }

        // The index runs on across rows, so with 2 rows and 3 requested ids the values land at
        // positions 0 through 5.
        int index = 0;

        for (ArrayList<String> fieldServerResultList : mFieldServerResultRowsList) {
            JSONObject jsonObject = new JSONObject();
            // Server fields must be read in bitmap order because that is their order on the wire,
            // even those the client did not request.
            for (String outKey : fieldServerResultList) {

                FieldBean fieldBean = getFieldBean(outKey, fieldType);

                // A field with no bean consumes no bytes, so the config must cover every field the
                // server sends or later fields shift.
                if (fieldBean != null) { //无此落地字段返回null
                    int length = fieldBean.getLength();
                    // In an index, field 24 is read as 11 bytes whatever its configured length.
                    if (isStockIndex && outKey.equals("24") && fieldType == FieldType.FIELD) { //股指长度为11
                        length = 11;
                    }
                    buildServiceResultDataMap(jsonObject, fieldBean.getType(), inBuffer, length, outKey);
                }
            }
            for (String key : transferField) {
                // opt yields null for an id the server did not send, and that value overwrites the
                // placeholder at this position.
                resultDataJsonArray.put(index, jsonObject.opt(key));
                index++;
            }
        }
    }

    private FieldBean getFieldBean(String outKey, FieldType fieldType) {
        FieldBean fieldBean;
        // A per-interface override keyed by URL name and fieldName always takes priority over the
        // defaults below.
        fieldBean = ConfigManager.getInstance().getFieldsBean(mSocketRequestBean.getUrlName(), fieldName, outKey);

        if (fieldBean != null) { //每次请求都看接口有没有单独配置字段，如果有直接返回，如果没有，返回默认的字段
            return fieldBean;
        }

        // The defaults come from the packet-type table when mQuotationPacketType is set, otherwise
        // from the socket-type table; KFIELD only ever uses the socket type.
        switch (fieldType) {
            case FIELD: //从缓存中取出字段的类型、长度
                if (mQuotationPacketType != null) {
                    fieldBean = ConfigManager.getInstance().getFieldBean(outKey, mQuotationPacketType);
                } else {
                    fieldBean = ConfigManager.getInstance().getFieldBean(outKey, mSocketRequestBean.getSocketType());
                }
                break;
            case KFIELD:
                fieldBean = ConfigManager.getInstance().getKFieldBean(outKey, mSocketRequestBean.getSocketType());
                break;
            case SFIELD:
                if (mQuotationPacketType != null) {
                    fieldBean = ConfigManager.getInstance().getSFieldBean(outKey, mQuotationPacketType);
                } else {
                    fieldBean = ConfigManager.getInstance().getSFieldBean(outKey, mSocketRequestBean.getSocketType());
                }
                break;
            case HFIELD:
                if (mQuotationPacketType != null) {
                    fieldBean = ConfigManager.getInstance().getHFieldBean(outKey, mQuotationPacketType);
                } else {
                    fieldBean = ConfigManager.getInstance().getHFieldBean(outKey, mSocketRequestBean.getSocketType());
                }
                break;
        }
        return fieldBean;
    }

    /**
     * 解析并组织交易socket通讯的返回数据
     *
     * @param in         响应数据的byteBuffer
     * @param encode     加密类型
     * @param bodyLength 业务包剩余长度
     * @return json对象
     * @throws Exception 抛出异常
     */
    public JSONObject parseTradeData(ByteBuffer in, int bodyLength, int encode) throws Exception {
        // An empty body yields null rather than an empty JSON object.
        if (bodyLength == 0) {
            return null;
        }
        // The whole body is read at once, so a length beyond the buffer is rejected before
        // allocating.
        checkBodyLength(in, bodyLength);
        byte[] data = new byte[bodyLength];
        in.get(data);

        JSONObject resultJson = null;
        // trim removes characters at or below space, including NUL padding, before JSON parsing; a
        // flag outside 0–3 returns null after the bytes are consumed.
        if (encode == 0) { // 对应socket中不加密加压
            String outPutStr = new String(data, "GBK");
            resultJson = new JSONObject(outPutStr.trim());
        } else if (encode == 1) { // 对应socket加密不加压
            // The AES key string is turned into bytes with the platform default charset before
            // decrypting.
            byte[] newArray = AESUtil.decrypt(data, TradeSocketManager.getInstance().getAESKey().getBytes());
            String outPutStr = new String(newArray, "GBK");
            resultJson = new JSONObject(outPutStr.trim());
        } else if (encode == 2) { // 对应socket不加密加压
            byte[] newData = ZLibUtil.decompress(data);
            String outPutStr = new String(newData, "GBK");
            resultJson = new JSONObject(outPutStr.trim());
        } else if (encode == 3) { // 对应socket加密加压

            // When both apply, the body is inflated first and the result decrypted, the reverse
            // order of decrypt-then-inflate.
            byte[] newData1 = ZLibUtil.decompress(data);
            byte[] newData2 = AESUtil.decrypt(newData1, TradeSocketManager.getInstance().getAESKey().getBytes());
            String outPutStr = new String(newData2, "GBK");
            resultJson = new JSONObject(outPutStr.trim());
        }
        return resultJson;
    }

    /**
     * 资讯接口数据解析
     *
     * @param in       数据
     * @param dataSize 长度
     * @param encTag   加密类型
     * @return json对象
     * @throws Exception 抛出异常
     */
    public JSONObject parseInfoData(ByteBuffer in, int dataSize, int encTag) throws Exception {
        // Info flags differ from trade flags: here 1 means compressed only, and any flag other
        // than 0 or 1 returns null.
        if (dataSize == 0) {
            return null;
        }
        checkBodyLength(in, dataSize);
        byte[] data = new byte[dataSize];
        in.get(data);
        JSONObject resultJson = null;
        if (encTag == 0) { // 对应socket中不加密加压
            String outPutStr = new String(data, "GBK");
            resultJson = new JSONObject(outPutStr.trim());
        } else if (encTag == 1) { // 对应socket不加密加压
            byte[] newData = ZLibUtil.decompress(data);
            String outPutStr = new String(newData, "GBK");
            resultJson = new JSONObject(outPutStr.trim());
        }
        return resultJson;
    }


    /**
     * 返回处理数据到jsonObject中
     */
    private void buildServiceResultDataMap(JSONObject jsonObject, String type, ByteBuffer inBuffer, int length, String key) throws Exception {
        // A type not matched here reads no bytes, so any configured type missing from this switch
        // would misalign the following fields.
        switch (type) {
            case "bool":
                byte[] data = new byte[length];
                inBuffer.get(data);
                // The full configured length is consumed but only the first byte decides the
                // value; a length of 0 throws ArrayIndexOutOfBoundsException.
                jsonObject.put(key, data[0] >= 1);
                break;
            case "char":
                byte[] data2 = new byte[length];
                inBuffer.get(data2);
                jsonObject.put(key, new String(data2, "GBK").trim());
                break;
            case "byte":
                byte[] data3 = new byte[length];
                inBuffer.get(data3);
                jsonObject.put(key, data3[0]);
                break;
            case "short":
                short dataShort = inBuffer.getShort();
                jsonObject.put(key, dataShort);
                break;
            case "int":
                int dataInt = inBuffer.getInt();
                jsonObject.put(key, dataInt);
                break;
            case "long":
                long dataLong = inBuffer.getLong();
                jsonObject.put(key, dataLong);
                break;
            case "float":
                float dataFloat = inBuffer.getFloat();
                jsonObject.put(key, dataFloat);
                break;
            case "double":
                double dataDouble = inBuffer.getDouble();
                jsonObject.put(key, dataDouble);
                break;
            case "stock":
                byte[] data4 = new byte[length];//正常stock
                inBuffer.get(data4);
                String tempStr = new String(data4, "UTF-8");
                StringBuilder tempStr2 = new StringBuilder(tempStr);
                // Inserts ':' after the first two characters, e.g. "AB123456" becomes "AB:123456";
                // a decoded string shorter than two characters makes insert throw.
                tempStr2.insert(2, ":");
                jsonObject.put(key, tempStr2.toString());//insert 标识符使用:
                break;
            case "count":
                // A count is stored for a later fieldData read instead of being written to the
                // JSON.
                mKCount = readCount(inBuffer);
                break;
        }
    }

    private void checkBodyLength(ByteBuffer inBuffer, int length) {
        // Throwing BufferUnderflowException here makes bad lengths fail the same way an over-read
        // of the ByteBuffer would.
        if (length < 0 || length > inBuffer.remaining()) {
            throw new BufferUnderflowException();
        }
    }

    private int readCount(ByteBuffer inBuffer) {
        int count = inBuffer.getInt();
        // A count larger than the bytes left is rejected, which caps loop sizes at the buffer
        // size; a negative count passes and makes loops run zero times.
        if (count > inBuffer.remaining()) {
            throw new BufferUnderflowException();
        }
        return count;
    }

    /**
     * Adds one default per key with a known bean: "-" for char, false for bool, "0" for every
     * other type. Keys without a bean add nothing, so the placeholder count can be smaller than
     * the key count.
     */
    private void initJsonArray(JSONArray resultDataJsonArray, String[] keyArray, FieldType fieldType) {
        for (String key : keyArray) {
            FieldBean fieldBean = getFieldBean(key, fieldType);
            if (fieldBean != null) { //无此落地字段返回null
                String type = fieldBean.getType();
                if (type != null) {
                    if ("char".equals(type)) {
                        resultDataJsonArray.put("-");
                    } else if ("bool".equals(type)) {
                        resultDataJsonArray.put(false);
                    } else {
                        resultDataJsonArray.put("0");
                    }
                }
            }
        }
    }

    private void buildIndexMap(ArrayList<String> fields) {// 记录请求的字段id和给客户端字段索引的对应关系
        // Duplicate ids keep the position of their last occurrence.
        for (int i = 0; i < mFieldParamArray.length; i++) {
            mIndexMap.put(mFieldParamArray[i], i);
        }
    }

    private void buildJsonArray(JSONArray resultDataJsonArray, String type, ByteBuffer inBuffer, int length, boolean isUnsigned) throws Exception {

        if (type.equals("int")) {
            int dataInt = inBuffer.getInt();
            if (isUnsigned) {
                // An unsigned flag widens the raw int to long, so -1 is reported as 4294967295.
                long longValue = getUnsignedInt(dataInt);
                resultDataJsonArray.put(longValue);
            } else {
                resultDataJsonArray.put(dataInt);
            }
        } else if (type.equals("count")) {
            // Counts are not emitted; the value is kept for the fieldData entry that follows.
            mKCount = readCount(inBuffer);
        } else if (type.equals("short")) {
            short data = inBuffer.getShort();
            resultDataJsonArray.put(data);
        } else if (type.equals("long")) {
            long data = inBuffer.getLong();
            resultDataJsonArray.put(data);
        } else if (type.equals("float")) {
            double data = inBuffer.getFloat();
            // JSONArray rejects NaN and infinite numbers, so such values are replaced with 0.0
            // rather than letting the put throw.
            if (Double.isInfinite(data) || Double.isNaN(data)) {
                resultDataJsonArray.put(0.0);
            } else {
                resultDataJsonArray.put(data);
            }
        } else if (type.equals("double")) {
            double data = inBuffer.getDouble();
            if (Double.isInfinite(data) || Double.isNaN(data)) {
                resultDataJsonArray.put(0.0);
            } else {
                resultDataJsonArray.put(data);
            }
        } else if (type.equals("byte")) {
            byte[] data = new byte[length];
            inBuffer.get(data);
            resultDataJsonArray.put(data[0]);
        } else if (type.equals("char")) {
            byte[] data2 = new byte[length];
            inBuffer.get(data2);
            resultDataJsonArray.put(new String(data2, "GBK").trim());
        } else if (type.equals("bool")) {
            byte[] data = new byte[length];
            inBuffer.get(data);
            resultDataJsonArray.put(data[0] >= 1);
        } else if (type.equals("stock")) {
            byte[] data3 = new byte[length];
            inBuffer.get(data3);//正常stock
            String tempStr = new String(data3, "UTF-8");
            StringBuffer tempStr2 = new StringBuffer(tempStr);
            tempStr2.insert(2, ":");
            resultDataJsonArray.put(tempStr2.toString());//insert 标识符使用:
        } else if (type.equals("fieldData")) {
            JSONArray kDataArray = new JSONArray();
            for (int j = 0; j < mKCount; j++) {
                JSONArray kTempArray = new JSONArray();
                int index = 0;
                // Each item starts from fresh placeholders, so missing values fall back to KFIELD
                // defaults per item.
                initJsonArray(kTempArray, mKFieldParamArray, FieldType.KFIELD);
                for (ArrayList<String> fieldServerSeriesResultList : mFieldServerResultRowsList) {
                    JSONObject jsonObject = new JSONObject();
                    for (String outKey : fieldServerSeriesResultList) {
                        FieldBean fieldBean = getFieldBean(outKey, FieldType.KFIELD);
                        // Every server field reached here needs a KFIELD bean; a missing one
                        // throws NullPointerException.
                        int length1 = fieldBean.getLength();

                        buildServiceResultDataMap(jsonObject, fieldBean.getType(), inBuffer, length1, outKey);
                    }

                    for (String transferKey : mKFieldParamArray) {
                        kTempArray.put(index, jsonObject.opt(transferKey));
                        index++;
                    }
                }
                kDataArray.put(kTempArray);
            }
            resultDataJsonArray.put(kDataArray);
        }
    }

    private void buildJsonArray(JSONArray resultDataJsonArray, String type, ByteBuffer inBuffer, int length, String outKey) throws Exception {
        // Values are put at the request position of outKey; an id absent from mIndexMap unboxes
        // null and throws NullPointerException.
        int index = mIndexMap.get(outKey);
        if (type.equals("int")) {
            int dataInt = inBuffer.getInt();
            resultDataJsonArray.put(index, dataInt);
        } else if (type.equals("short")) {
            short data = inBuffer.getShort();
            resultDataJsonArray.put(index, data);
        } else if (type.equals("long")) {
            long data = inBuffer.getLong();
            resultDataJsonArray.put(index, data);
        } else if (type.equals("float")) {
            double data = inBuffer.getFloat();
            if (Double.isInfinite(data) || Double.isNaN(data)) {
                resultDataJsonArray.put(0.0);
            } else {
                resultDataJsonArray.put(index, data);
            }
        } else if (type.equals("double")) {
            double data = inBuffer.getDouble();
            if (Double.isInfinite(data) || Double.isNaN(data)) {
                resultDataJsonArray.put(0.0);
            } else {
                resultDataJsonArray.put(index, data);
            }
        } else if (type.equals("byte")) {
            byte[] data = new byte[length];
            inBuffer.get(data);
            resultDataJsonArray.put(index, data[0]);
        } else if (type.equals("char")) {
            byte[] data2 = new byte[length];
            inBuffer.get(data2);
            resultDataJsonArray.put(index, new String(data2, "GBK").trim());
        } else if (type.equals("bool")) {
            byte[] data = new byte[length];
            inBuffer.get(data);
            resultDataJsonArray.put(index, data[0] >= 1);
        } else if (type.equals("stock")) {
            byte[] data3 = new byte[length];
            inBuffer.get(data3);//正常stock
            String tempStr = new String(data3, "UTF-8");
            StringBuffer tempStr2 = new StringBuffer(tempStr);
            tempStr2.insert(2, ":");
            resultDataJsonArray.put(index, tempStr2.toString());//insert 标识符使用:
        }
    }

    /**
     * 通过json方式来返回到客户端
     *
     * @param resultDataJson 结果json对象
     * @param outKey         输出字段名
     * @param type           字段类型
     * @param inBuffer       响应数据的byteBuffer
     * @param length         字段长度
     * @param isUnsigned     是否无符号
     * @throws Exception 抛出异常
     */
    private void buildJsonObject(JSONObject resultDataJson, String outKey, String type, ByteBuffer inBuffer, int length, boolean isUnsigned) throws Exception {
        // Same decoding as the positional builder, but each value is stored under outKey; a later
        // output with the same name replaces the earlier one.
        if (type.equals("int")) {
            int dataInt = inBuffer.getInt();

            if (isUnsigned) {
                long longValue = getUnsignedInt(dataInt);
                resultDataJson.put(outKey, longValue);
            } else {
                resultDataJson.put(outKey, dataInt);
            }
        } else if (type.equals("short")) {
            short data = inBuffer.getShort();
            resultDataJson.put(outKey, data);
        } else if (type.equals("long")) {
            long data = inBuffer.getLong();
            resultDataJson.put(outKey, data);
        } else if (type.equals("float")) {
            double data = inBuffer.getFloat();
            // JSONObject rejects NaN and infinite numbers, so they are stored as 0.0 instead.
            if (Double.isInfinite(data) || Double.isNaN(data)) {
                resultDataJson.put(outKey, 0.0);
            } else {
                resultDataJson.put(outKey, data);
            }
        } else if (type.equals("double")) {
            double data = inBuffer.getDouble();
            if (Double.isInfinite(data) || Double.isNaN(data)) {
                resultDataJson.put(outKey, 0.0);
            } else {
                resultDataJson.put(outKey, data);
            }
        } else if (type.equals("byte")) {
            byte[] data = new byte[length];
            inBuffer.get(data);
            resultDataJson.put(outKey, data[0]);
        } else if (type.equals("char")) {
            byte[] data2 = new byte[length];
            inBuffer.get(data2);
            resultDataJson.put(outKey, new String(data2, "GBK").trim());
        } else if (type.equals("bool")) {
            byte[] data = new byte[length];
            inBuffer.get(data);
            resultDataJson.put(outKey, data[0] >= 1);
        } else if (type.equals("stock")) {
            byte[] data3 = new byte[length];
            inBuffer.get(data3);//正常stock
            String tempStr = new String(data3, "UTF-8");
            StringBuffer tempStr2 = new StringBuffer(tempStr);
            tempStr2.insert(2, ":");
            resultDataJson.put(outKey, tempStr2.toString());//insert 标识符使用:
        }
    }

    private void parseOutSet(ByteBuffer inBuffer1, ArrayList<FunctionBean.OutSetBean> setList, JSONObject resultObj) throws Exception {

        // 解析输出集
        for (int i = 0; i < setList.size(); i++) {
            // Header entries are read strictly in configured order, each advancing the buffer by
            // its own width.
            FunctionBean.OutSetBean outSetBean = setList.get(i);
            String type = outSetBean.getType();
            int length = outSetBean.getLength();
            String name = outSetBean.getName();
            if (type.equals("count")) {
                mCount = readCount(inBuffer1);
            } else if (type.endsWith("field")) {
                byte[] data = new byte[length];
                inBuffer1.get(data);
                fieldList = parseFieldBytes(data);
                fieldName = type;
                fieldNameType = obtainFieldNameType(type);

                // Exact names also fill their dedicated list; other names ending in "field" only
                // set fieldList and the override lookup.
                if (type.equals("field")) {
                    mResponseFieldList = parseFieldBytes(data);
                } else if (type.equals("kfield")) {
                    mKFieldList = parseFieldBytes(data);
                } else if (type.equals("sfield")) {
                    mSFieldList = parseFieldBytes(data);
                } else if (type.equals("hfield")) {
                    mHFieldList = parseFieldBytes(data);
                }

            } else {

                if (type.equals("bool")) {
                    byte[] data = new byte[length];
                    inBuffer1.get(data);
                    resultObj.put(name, data[0] >= 1);
                } else if (name.equals("StockKey") && type.equals("char")) {  // 跳过StockKey
                    byte[] data = new byte[length];
                    inBuffer1.get(data);
                } else if (type.equals("int")) {
                    resultObj.put(name, inBuffer1.getInt());
                } else if (type.equals("short")) {
                    resultObj.put(name, inBuffer1.getShort());
                } else if (type.equals("long")) {
                    resultObj.put(name, inBuffer1.getLong());
                } else if (type.equals("float")) {
                    double data = inBuffer1.getFloat();
                    if (Double.isInfinite(data) || Double.isNaN(data)) {
                        resultObj.put(name, 0.0);
                    } else {
                        resultObj.put(name, data);
                    }
                } else if (type.equals("double")) {
                    double data = inBuffer1.getDouble();
                    if (Double.isInfinite(data) || Double.isNaN(data)) {
                        resultObj.put(name, 0.0);
                    } else {
                        resultObj.put(name, data);
                    }
                } else if (type.equals("byte")) {
                    byte[] data = new byte[length];
                    inBuffer1.get(data);
                    resultObj.put(name, data[0]);
                } else if (type.equals("char")) {
                    byte[] data = new byte[length];
                    inBuffer1.get(data);
                    resultObj.put(name, new String(data, "GBK").trim());
                } else if (type.equals("stock")) {
                    byte[] data3 = new byte[length];
                    inBuffer1.get(data3); //正常stock
                    String tempStr = new String(data3, "UTF-8");
                    StringBuffer tempStr2 = new StringBuffer(tempStr);
                    tempStr2.insert(2, ":");
                    resultObj.put(name, tempStr2.toString());  //insert 标识符使用:
                }
            }
            // mStart adds up the configured length of each entry, including those read with a
            // fixed width, such as int, whose length may differ.
            mStart += length;
        }
    }

    // 解析字段类型
    private ArrayList<String> parseFieldBytes(byte[] bufByte) {
        // Bits are scanned most significant first, and each set bit becomes a 1-based field id.
        // Bytes 0xA0, 0x01 give "1" and "3" from the first byte and "16" from the last bit of the
        // second.
        ArrayList<String> fieldList = new ArrayList<>();
        for (int i = 0; i < bufByte.length; i++) {
            for (int j = 7; j >= 0; j--) {
                int bit = (bufByte[i] >> j) & 1;
                if (bit == 1) {
                    int fieldID = i * 8 + 7 - j + 1;
                    fieldList.add(String.valueOf(fieldID));
                }
            }
        }
        return fieldList;
    }

    private FieldNameType obtainFieldNameType(String type) {
        // Without a quotation config for the URL name, or when the type is in neither map, the
        // result is NOFIELD; the plain field map is checked before the K-field map.
        FieldNameType fieldNameType = FieldNameType.NOFIELD;
        QuotationConfigBean quotationConfigBean = ConfigManager.getInstance().getQuotationConfigBean(mSocketRequestBean.getUrlName());
        if (quotationConfigBean != null) {
            if (quotationConfigBean.getmFieldsMap() != null && quotationConfigBean.getmFieldsMap().containsKey(type)) {
                fieldNameType = FieldNameType.FIELD;
            } else {
                if (quotationConfigBean.getmKFieldsMap() != null && quotationConfigBean.getmKFieldsMap().containsKey(type)) {
                    fieldNameType = FieldNameType.KFIELD;
                }
            }
        }
        return fieldNameType;
    }

    private long getUnsignedInt(int value) {
        // Masking with a long constant keeps the 32 bits unsigned, so 0x80000000 becomes
        // 2147483648.
        return (value & 0xFFFFFFFFl);
    }

    /**
     * Masking to 16 bits maps the short -1 to 65535.
     */
    private int getUnsignedShort(short value) {
        return value & 0xFFFF;
    }
}
