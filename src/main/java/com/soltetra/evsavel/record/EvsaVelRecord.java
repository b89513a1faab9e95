/*
 * Runs one recording session on the core SDK. It turns an EvsaVelRecordOpt into a JSON user string
 * (szUserStr) and an integer flag word, then starts and stops the recording through
 * StreamRecordCtrlEx. It drives segment recordings and live updates through SDKControl.
 * startRecord must run first, because it fills the fields szUserStr, flags, mRecordFlags,
 * evsaVelRecordLayoutOPt and evsaVelCoreSDK that uploadRecordOpt, the segment methods and
 * completeRecord read or change. The layout choice feeds both outputs at once: setRecordlayoutMode
 * returns layout bits and writes recordlayout and layoutstyle keys into szUserStr. SDK callbacks
 * come in through the On... methods, which report the start and end times kept here, forward
 * results to the EvsaVelRecordEvent listener, and start or collect record-tag data.
 */
package com.soltetra.evsavel.record;

import android.text.TextUtils;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.main.EvsaVelJournal;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.record.EvsaVelRecordOpt.EvsaVelRecordContent;
import com.soltetra.evsavel.record.EvsaVelRecordOpt.EvsaVelRecordLayoutType;
import com.soltetra.evsavel.record.EvsaVelRecordOpt.EvsaVelRecordMode;
import com.soltetra.evsavel.record.recordtag.EvsaVelRecordTag;
import com.soltetra.evsavel.record.recordtag.StartRecordTagOpt;
import com.soltetra.evsavel.util.EvsaVelErrorMsg;
import com.soltetra.evsavel.util.json.JSONArray;
import com.soltetra.evsavel.util.json.JSONException;
import com.soltetra.evsavel.util.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import static com.soltetra.evsavel.record.EvsaVelRecordOpt.EvsaVelRecordLayoutType.*;

/**
 * The class Evsavel record.
 */
public class EvsaVelRecord {

    /**
     * Core SDK instance fetched by startRecord and completeRecord. uploadRecordOpt and both
     * startSegmentRecord overloads call SDKControl on it, so one of those two methods has to have
     * run first.
     */
    private EvsaVelCoreSDK evsaVelCoreSDK;

    /**
     * Flag word passed to StreamRecordCtrlEx when recording starts. completeRecord passes the same
     * value back when stopping, so it has to stay unchanged between the two calls.
     */
    private int mRecordFlags;
    /**
     * Recording options JSON sent as the user string. startRecord rebuilds it, while
     * setRecordlayoutMode and uploadRecordOpt add keys to it in place. The segment methods copy it
     * before changing the file name.
     */
    private JSONObject szUserStr;
    /**
     * Layout options kept across calls. startRecord and getUserStr overwrite it only with a
     * non-null value, so a layout from an earlier call stays in force when later options carry
     * none.
     */
    private EvsaVelRecordLayoutOpt evsaVelRecordLayoutOPt;
    private EvsaVelRecordOpt recordOpt;
    private EvsaVelRecordEvent recordEvent;
    /**
     * Local wall-clock times in yyyy-MM-dd HH:mm:ss form, reported in OnEvsaVelRecordEvent. They
     * stay null until a start or stop call stamps them; startRecord and completeRecord stamp them
     * only on a zero result.
     */
    private String startTime;
    private String endTime;
    /**
     * User string last built by getUserStr for the options-based startSegmentRecord.
     */
    private String segmentRecordUserStr;
    /**
     * Layout and check bits from startRecord, without the content, mode and 8192 parts.
     * startSegmentRecord(String), completeSegmentRecord and uploadRecordOpt send this value as it
     * stands.
     */
    private int flags;

    /**
     * Instantiates a new Evsavel record.
     */
    public EvsaVelRecord() {

    }

    /**
     * Instantiates a new Evsavel record.
     *
     * @param recordOpt    the record opt
     * @param recordEvent  the record event
     */
    public EvsaVelRecord(EvsaVelRecordOpt recordOpt, EvsaVelRecordEvent recordEvent) {
        // startRecord returns 100701 when this is null. The segment, stop and callback methods
        // expect it to be non-null.
        this.recordOpt = recordOpt;
        // May be null. Each On... callback checks it before forwarding, and OnEvsaVelRecordStart
        // then also skips starting the record tag.
        this.recordEvent = recordEvent;
    }

    /**
     * Start record int.
     *
     * @return the int
     * @throws  JSONException                           the json exception
     */
    public int startRecord() throws JSONException {
        // Builds szUserStr and the flag words, sets the global SDK options, then starts the
        // recording. Every SDK option and every key of szUserStr has to be in place before
        // StreamRecordCtrlEx reads them. Returns 100701 for missing options, -2 for an empty
        // layout stream list, and otherwise the SDK result, where 0 means success.
        if (recordOpt == null) {
            EvsaVelJournal.error("\u5f55\u5236\u5931\u8d25\u53c2\u6570\u9519\u8bef");
            return 100701;
        }

        // 一些录制的配置属性
        szUserStr = new JSONObject();

        // 录像加密密钥设置
        if (!((recordOpt.getEncryptionKey() == null) || ("".equals(recordOpt.getEncryptionKey().trim())))) {
            // The key is sent trimmed, and only when something remains after trimming.
            szUserStr.put("enckey", recordOpt.getEncryptionKey().trim());
        }

        // 是否实时上报视频状态数据
        szUserStr.put("statusnotify", recordOpt.getStatusnotify());
        // 设置录制凭证文件名
        szUserStr.put("tagfilename", recordOpt.getTagFilename());

        // 设置文件保存路径
        EvsaVelCoreSDK.SetSDKOptionString(12, recordOpt.getLocalFilePath());
        // 设置录制文件类型
        EvsaVelCoreSDK.SetSDKOptionInt(140,recordOpt.getFileType().type -1);

        // 设置录制后文件需要重新编码
        EvsaVelCoreSDK.SetSDKOptionString(73, "1");

        // 设置录制MP4文件录制过程中文件分片裁剪模式
        EvsaVelCoreSDK.SetSDKOptionInt(144, recordOpt.getRecordClipMode().clipMode - 2);

        if (recordOpt != null) {
            // Height and width are set only as a pair: if either is zero, neither option is set
            // here. recordparam below still carries both values.
            if (recordOpt.getHeigh() != 0 && recordOpt.getWidth() != 0) {
                // 设置录制时用于保存文件视频的高度
                EvsaVelCoreSDK.SetSDKOptionInt(142, recordOpt.getHeigh());

                // 设置录制时用于保存文件视频的宽度
                EvsaVelCoreSDK.SetSDKOptionInt(141, recordOpt.getWidth());
            }
        }
        // The field set here is what uploadRecordOpt and the segment methods use later.
        evsaVelCoreSDK = EvsaVelCoreSDK.getInstance(null);
        if (recordOpt.getFileName() != null) {
            szUserStr.put("filename", recordOpt.getFileName());
        }
        // Unlike the encryption key, the category is not trimmed before it is sent.
        if (!((recordOpt.getCategory() == null) || ("".equals(recordOpt.getCategory())))) {
            szUserStr.put("category", recordOpt.getCategory());
        }
        // 设置图片水印参数
        JSONObject picWatermark = recordOpt.setPicWatermark(recordOpt.getPicAlpha(),recordOpt.getPicPosx() ,recordOpt.getPicPosy() ,recordOpt.getOverlayimgwidth() ,recordOpt.getOverlayimgheight() ,recordOpt.getImagepath());
        // 设置文字水印参数
        JSONObject textWatermark = recordOpt.setTextWatermark(recordOpt.getFontcolor(), recordOpt.getTextAlpha(),recordOpt.getTextPosx(),recordOpt.getTextPosy(),recordOpt.getFontsize(),recordOpt.getText(),recordOpt.getFontfile(), recordOpt.getUseservertTime());
        // 根据参数需求进行设置
        if (picWatermark.optString("imagepath").length() > 0 && textWatermark.optString("text").length() > 0) {
            // 设置图片文字水印
            szUserStr.put("watermark", picWatermark);
            szUserStr.put("textoverlay", textWatermark);
        } else if (picWatermark.optString("imagepath").length() > 0) {
            // 设置图片水印
            szUserStr.put("watermark", picWatermark);
        } else if (textWatermark.optString("text").length() > 0) {
            // 设置文字水印
            szUserStr.put("textoverlay", textWatermark);
        }
        // 设置录制的参数
        JSONObject recordParam = recordOpt.setRecordParam(recordOpt.getVideobitrate(),recordOpt.getAudiobitrate() , recordOpt.getFps(),recordOpt.getChannels() ,recordOpt.getSamplepersec() ,recordOpt.getWidth() ,recordOpt.getHeigh() , recordOpt.getRecordClipMode().clipMode -2);
        // recordparam is always sent, even when width and height are zero. Its clip mode is
        // shifted by 2 in the same way as the value for option 144.
        szUserStr.put("recordparam", recordParam);
        // Only a non-null layout object replaces the field. Otherwise an older one stays in use
        // and also supplies the stream list below.
        if (recordOpt.getEvsaVelRecordLayoutOPt() != null) {
            evsaVelRecordLayoutOPt = recordOpt.getEvsaVelRecordLayoutOPt();
        }
        JSONArray array = new JSONArray();
        // 优先使用AnyChatRecordLayoutOpt中的流列表
        if (evsaVelRecordLayoutOPt != null && evsaVelRecordLayoutOPt.getStreamlist() != null) {
            // A layout object with an empty stream list aborts the start with -2. By then the
            // global SDK options above are already set, but no recording has been requested.
            if (evsaVelRecordLayoutOPt.getStreamlist().size() > 0) {
                for (int i = 0; i < evsaVelRecordLayoutOPt.getStreamlist().size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userid", evsaVelRecordLayoutOPt.getStreamlist().get(i).getUserID());
                    jsonObject.put("streamindex", evsaVelRecordLayoutOPt.getStreamlist().get(i).getStreamindex());
                    jsonObject.put("recordindex", evsaVelRecordLayoutOPt.getStreamlist().get(i).getRecordindex());
                    array.put(jsonObject);
                }
                szUserStr.put("streamlist", array);
            } else {
                EvsaVelJournal.error("streamlist = " + evsaVelRecordLayoutOPt.getStreamlist());
                array.put(evsaVelRecordLayoutOPt.getStreamlist());
                return -2;
            }
        } else {
            // Fallback list taken from the options themselves. Null entries are skipped, and a
            // null or empty list leaves streamlist out rather than failing.
            if (recordOpt != null && recordOpt.getStreamlist() != null && !recordOpt.getStreamlist().isEmpty()) {
                for (EvsaVelRecordStreamOpt s : recordOpt.getStreamlist()) {
                    if (s != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("userid", s.getUserID());
                        jsonObject.put("streamindex", s.getStreamindex());
                        jsonObject.put("recordindex", s.getRecordindex());
                        array.put(jsonObject);
                    }
                }
                szUserStr.put("streamlist", array);
            }
        }
        szUserStr.put("strJson", recordOpt.getStrJson());
        // Caller extras are merged after the built keys and can overwrite any of them; a filename
        // entry in recordExParam, for example, replaces the filename from the options. A parse
        // error is only printed, and keys copied before it stay in place.
        if (recordOpt != null && recordOpt.getRecordExParam() != null) {
            try {
                JSONObject extParams = new JSONObject(recordOpt.getRecordExParam());
                for (Iterator iterator = extParams.keys(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    String value = extParams.getString(key);
                    szUserStr.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Layout bits start from zero. setRecordlayoutMode both returns them and writes layout
        // keys into szUserStr, so it runs after szUserStr is built, and its keys win over the
        // extras above.
        flags = 0;
        // 录制模版
        if (evsaVelRecordLayoutOPt != null) {
            // Maps the layout object's raw numbers. Above 9 means sixteen views, 5 to 8 eight, and
            // 9 nine; 1 to 4 choose by layoutstyle. Unlisted pairs such as 0, a negative count, or
            // recordlayout 3 with layoutstyle 3 leave flags at 0 and add no keys. Example:
            // recordlayout 4 with layoutstyle 1 selects FOUR_VIEW_AND_PIP_VIEW, which writes
            // layoutstyle 1 and recordlayout 4 and returns 2864.
            int recordlayout = evsaVelRecordLayoutOPt.getRecordlayout();
            int layoutstyle = evsaVelRecordLayoutOPt.getLayoutstyle();
            if (recordlayout > 9) {
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_SIXTEEN_VIEW);
            } else if (recordlayout > 4 && recordlayout < 9) {
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_EIGHT_VIEW);
            } else if (recordlayout == 1) {
                // With one view, layoutstyle 1 picks the single picture-in-picture layout (2608,
                // keys 1 and 1). Any other style gives the plain single view: 2048 and no keys.
                if (layoutstyle == 1) {
                    flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_DOUBLE_PIP_SINGLE_VIEW);
                } else {
                    flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_SINGLE_VIEW);
                }
            } else if (recordlayout == 2) {
                // With two views, style 0 yields 2864 and styles 1 to 4 yield 2608. Any other
                // style leaves flags at 0.
                if (layoutstyle == 0) {
                    flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_DOUBLE_VIEW);
                } else if (layoutstyle == 1) {
                    flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW);
                } else if (layoutstyle == 2) {
                    flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW_RIGHT_UP);
                } else if (layoutstyle == 3) {
                    flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW_LEFT_DOWN);
                } else if (layoutstyle == 4) {
                    flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW_LEFT_UP);
                }
            } else if (recordlayout == 3 && layoutstyle == 0) {
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_THREE_VIEW);
            } else if (recordlayout == 3 && layoutstyle == 1) {
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_THREE_VIEW_AND_PIP_VIEW);
            } else if (recordlayout == 3 && layoutstyle == 2) {
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_THREE_VIEW_AND_VIEW);
            } else if (recordlayout == 4 && layoutstyle == 0) {
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_FOUR_VIEW);
            } else if (recordlayout == 4 && layoutstyle == 1) {
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_FOUR_VIEW_AND_PIP_VIEW);
            } else if(recordlayout == 9){
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_NINE_VIEW);
            }
        } else if (recordOpt.getRecordlayout() != null) {
            flags = setRecordlayoutMode(recordOpt.getRecordlayout());
        }
        // 根据录制选项追加标志位
        if(recordOpt.isOpenMD5()) {
            // Check bits are added on top of the layout bits. Each is a single power of two (2^18,
            // 2^23, 2^26, 2^27), so they never overlap one another.
            flags = flags + 262144;   //开启MD5录制，用于文件的md5检验
        }
        if(recordOpt.isOpenSM3()) {
            flags = flags + 8388608; //开启sm3录制，用于文件的sm3检验
        }
        if(recordOpt.isDealException()){
            flags = flags+ 67108864;   //开启视频异常处理，用于视频的异常指纹校验
        }
        // Inverted test: this bit is added when strict mode is off.
        if(!recordOpt.isStrict()){
            flags = flags + 134217728; //关闭时间戳校验，用于放宽视频的异常校验条件
        }
        if (szUserStr == null) {
            szUserStr = new JSONObject();
        }
        // 操作录像的标志
        if(recordOpt.getRecordFlags()!=0){
            // A non-zero caller value is used verbatim, which drops the content, mode, layout and
            // check bits. The flags field is still computed above and still used by the segment
            // and upload calls.
            mRecordFlags = recordOpt.getRecordFlags();
        }else{
            // Example: default content (3), stream mode with SINGLE_VIEW (4148), the constant 8192
            // and layout bits 2048 with strict on give 3 + 4148 + 8192 + 2048 = 14391. The parts
            // are summed, not ORed.
            mRecordFlags = setRecordContent(recordOpt.getContent()) + setModeFlag(recordOpt.getMode()) + 8192 + flags;
        }
        // Second argument 1 starts the recording. completeRecord makes the same call with 0 and
        // the same flags and user string.
        int result = evsaVelCoreSDK.StreamRecordCtrlEx(recordOpt.getUserID(), 1, mRecordFlags, 0, szUserStr.toString());
        if(result == 0){
            Date myDatePublished = new Date();
            // Stamped only on success, using the device's default time zone and locale.
            startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(myDatePublished);
        }else{
            EvsaVelJournal.error("\u5f55\u5236\u5931\u8d25");
        }
        EvsaVelJournal.info("===\u5f00\u59cb\u5f55\u5236\uff1a" + result + "===");
        return result;
    }

    /**
     * Upload record opt int.
     *
     * @param recordOpt the record opt
     * @return the int
     */
    public int uploadRecordOpt(EvsaVelRecordOpt recordOpt) {
        // Sends updated stream and layout settings for a running recording through SDKControl 98
        // and returns the errorcode field of the JSON reply. It builds on the szUserStr and flags
        // left by startRecord and needs the evsaVelCoreSDK field that startRecord sets. Returns
        // 100701 for null options and -2 for an empty stream list.
        if (recordOpt == null) {
            EvsaVelJournal.error("\u5f55\u5236\u5931\u8d25\u53c2\u6570\u9519\u8bef");
            return 100701;
        }

        // Keys are added to, or overwrite, the existing szUserStr, so the later completeRecord
        // call also sends these changes.
        if (szUserStr == null) {
            szUserStr = new JSONObject();
        }


        JSONArray array = new JSONArray();
        int errCode = 0;
        // This local variable shadows the field, so the field is left untouched; later startRecord
        // or getFlags calls still see the older layout object.
        EvsaVelRecordLayoutOpt evsaVelRecordLayoutOPt = recordOpt.getEvsaVelRecordLayoutOPt();
        // 优先使用AnyChatRecordLayoutOpt中的流列表
        if (evsaVelRecordLayoutOPt != null && evsaVelRecordLayoutOPt.getStreamlist() != null) {
            // The layout object's raw recordlayout and layoutstyle numbers are written as they
            // are, without startRecord's mapping; for example, recordlayout 12 is sent as 12, not
            // 16.
            if (evsaVelRecordLayoutOPt.getStreamlist().size() > 0) {
                for (int i = 0; i < evsaVelRecordLayoutOPt.getStreamlist().size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userid", evsaVelRecordLayoutOPt.getStreamlist().get(i).getUserID());
                    jsonObject.put("streamindex", evsaVelRecordLayoutOPt.getStreamlist().get(i).getStreamindex());
                    jsonObject.put("recordindex", evsaVelRecordLayoutOPt.getStreamlist().get(i).getRecordindex());
                    array.put(jsonObject);
                }
                szUserStr.put("streamlist", array);
                szUserStr.put("layoutstyle", evsaVelRecordLayoutOPt.getLayoutstyle());
                szUserStr.put("recordlayout", evsaVelRecordLayoutOPt.getRecordlayout());
            } else {
                EvsaVelJournal.error("streamlist = " + evsaVelRecordLayoutOPt.getStreamlist());
                array.put(evsaVelRecordLayoutOPt.getStreamlist());
                return -2;
            }
        }else {
            // Fallback to the options' own list, whose entries are read without a null check; an
            // empty list returns -2. When neither list exists, szUserStr goes out without stream
            // changes.
            if (recordOpt != null && recordOpt.getStreamlist() != null) {
                if (recordOpt.getStreamlist().size() > 0) {
                    for (int i = 0; i < recordOpt.getStreamlist().size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("userid", recordOpt.getStreamlist().get(i).getUserID());
                        jsonObject.put("streamindex", recordOpt.getStreamlist().get(i).getStreamindex());
                        jsonObject.put("recordindex", recordOpt.getStreamlist().get(i).getRecordindex());
                        array.put(jsonObject);
                    }
                    szUserStr.put("streamlist", array);
                    if (recordOpt.getRecordlayout() != null) {
                        // The return value is dropped. The call is made only for the layoutstyle
                        // and recordlayout keys it writes into szUserStr.
                        setRecordlayoutMode(recordOpt.getRecordlayout());
                    }
                } else {
                    EvsaVelJournal.error("streamlist = " + recordOpt.getStreamlist());
                    array.put(recordOpt.getStreamlist());
                    return -2;
                }
            }
        }

        // The request nests the whole szUserStr as strparam and sends the flags field as
        // recordflags. flags is not recomputed here, so it still holds the value from the last
        // startRecord.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userid", recordOpt.getUserID());
        jsonObject.put("strparam", szUserStr);
        jsonObject.put("recordflags", flags);

        String json = evsaVelCoreSDK.SDKControl(98, jsonObject.toString());
        EvsaVelJournal.info("===\u66f4\u65b0\u5f55\u50cf\u53c2\u6570\uff1a" + json + "===");
        EvsaVelCoreSDK.Log("uploadRecordOpt result: " + json);
        // A reply that fails to parse is ignored, and the method then returns 0, the same value as
        // success.
        try {
            JSONObject object = new JSONObject(json);
            errCode = object.optInt("errorcode");
        } catch (JSONException e) {

        }
        return errCode;
    }

    /**
     * Builds the same flag word as startRecord for a segment start, but without the caller
     * override. It reads the evsaVelRecordLayoutOPt field as left by an earlier startRecord or
     * getUserStr call. Layout keys go into the field szUserStr, not into the string getUserStr
     * returns.
     */
    private int getFlags(EvsaVelRecordOpt recordOpt){
        int flags = 0;
        // 录制模版
        if (evsaVelRecordLayoutOPt != null) {
            int recordlayout = evsaVelRecordLayoutOPt.getRecordlayout();
            int layoutstyle = evsaVelRecordLayoutOPt.getLayoutstyle();
            if (recordlayout > 9) {
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_SIXTEEN_VIEW);
            } else if (recordlayout > 4 && recordlayout < 9) {
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_EIGHT_VIEW);
            } else if (recordlayout == 1) {
                // Unlike startRecord, recordlayout 1 always maps to the plain single view here;
                // layoutstyle 1 does not pick the picture-in-picture single layout.
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_SINGLE_VIEW);
            } else if (recordlayout == 2) {
                if (layoutstyle == 0) {
                    flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_DOUBLE_VIEW);
                } else if (layoutstyle == 1) {
                    flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW);
                } else if (layoutstyle == 2) {
                    flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW_RIGHT_UP);
                } else if (layoutstyle == 3) {
                    flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW_LEFT_DOWN);
                } else if (layoutstyle == 4) {
                    flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW_LEFT_UP);
                }
            } else if (recordlayout == 3 && layoutstyle == 0) {
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_THREE_VIEW);
            } else if (recordlayout == 3 && layoutstyle == 1) {
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_THREE_VIEW_AND_PIP_VIEW);
            } else if (recordlayout == 3 && layoutstyle == 2) {
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_THREE_VIEW_AND_VIEW);
            } else if (recordlayout == 4 && layoutstyle == 0) {
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_FOUR_VIEW);
            } else if (recordlayout == 4 && layoutstyle == 1) {
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_FOUR_VIEW_AND_PIP_VIEW);
            } else if(recordlayout == 9){
                flags = setRecordlayoutMode(BRAC_RECORD_LAYOUT_NINE_VIEW);
            }
        } else if (recordOpt.getRecordlayout() != null) {
            flags = setRecordlayoutMode(recordOpt.getRecordlayout());
        }

        if(recordOpt.isOpenMD5()) {
            flags = flags + 262144;   //开启MD5录制，用于文件的md5检验
        }
        if(recordOpt.isOpenSM3()) {
            flags = flags + 8388608; //开启sm3录制，用于文件的sm3检验
        }
        if(recordOpt.isDealException()){
            flags = flags+ 67108864;   //开启视频异常处理，用于视频的异常指纹校验
        }
        if(!recordOpt.isStrict()){
            flags = flags + 134217728; //关闭时间戳校验，用于放宽视频的异常校验条件
        }

        // Content, mode and 8192 are always added, and any recordFlags value set by the caller is
        // ignored. setModeFlag reads the layout from the recordOpt field, not from this parameter.
        flags = setRecordContent(recordOpt.getContent()) + setModeFlag(recordOpt.getMode()) + 8192 + flags;
        return flags;
    }

    /**
     * Builds a user string from the given options with the same keys as startRecord, but into a
     * local object that is returned as text. It sets no global SDK options and leaves flags and
     * the szUserStr field unchanged.
     */
    private String getUserStr(EvsaVelRecordOpt recordOpt){
        // 一些录制的配置属性
        JSONObject szUserStr = new JSONObject();

        // 录像加密密钥设置
        if (!((recordOpt.getEncryptionKey() == null) || ("".equals(recordOpt.getEncryptionKey().trim())))) {
            szUserStr.put("enckey", recordOpt.getEncryptionKey().trim());
        }

        // 是否实时上报视频状态数据
        szUserStr.put("statusnotify", recordOpt.getStatusnotify());
        // 设置录制凭证文件名
        szUserStr.put("tagfilename", recordOpt.getTagFilename());
        if (recordOpt.getFileName() != null) {
            szUserStr.put("filename", recordOpt.getFileName());
        }
        if (!((recordOpt.getCategory() == null) || ("".equals(recordOpt.getCategory())))) {
            szUserStr.put("category", recordOpt.getCategory());
        }
        // 设置图片水印参数
        JSONObject picWatermark = recordOpt.setPicWatermark(recordOpt.getPicAlpha(),recordOpt.getPicPosx() ,recordOpt.getPicPosy() ,recordOpt.getOverlayimgwidth() ,recordOpt.getOverlayimgheight() ,recordOpt.getImagepath());
        // 设置文字水印参数
        JSONObject textWatermark = recordOpt.setTextWatermark(recordOpt.getFontcolor(), recordOpt.getTextAlpha(),recordOpt.getTextPosx(),recordOpt.getTextPosy(),recordOpt.getFontsize(),recordOpt.getText(),recordOpt.getFontfile(), recordOpt.getUseservertTime());
        // 根据参数需求进行设置
        if (picWatermark.optString("imagepath").length() > 0 && textWatermark.optString("text").length() > 0) {
            // 设置图片文字水印
            szUserStr.put("watermark", picWatermark);
            szUserStr.put("textoverlay", textWatermark);
        } else if (picWatermark.optString("imagepath").length() > 0) {
            // 设置图片水印
            szUserStr.put("watermark", picWatermark);
        } else if (textWatermark.optString("text").length() > 0) {
            // 设置文字水印
            szUserStr.put("textoverlay", textWatermark);
        }
        // 设置录制的参数
        JSONObject recordParam = recordOpt.setRecordParam(recordOpt.getVideobitrate(),recordOpt.getAudiobitrate() , recordOpt.getFps(),recordOpt.getChannels() ,recordOpt.getSamplepersec() ,recordOpt.getWidth() ,recordOpt.getHeigh() , recordOpt.getRecordClipMode().clipMode -2);
        szUserStr.put("recordparam", recordParam);
        // Side effect: replaces the evsaVelRecordLayoutOPt field, which later startRecord and
        // getFlags calls read.
        if (recordOpt.getEvsaVelRecordLayoutOPt() != null) {
            evsaVelRecordLayoutOPt = recordOpt.getEvsaVelRecordLayoutOPt();
        }
        JSONArray array = new JSONArray();
        // 优先使用AnyChatRecordLayoutOpt中的流列表
        if (evsaVelRecordLayoutOPt != null && evsaVelRecordLayoutOPt.getStreamlist() != null) {
            if (evsaVelRecordLayoutOPt.getStreamlist().size() > 0) {
                for (int i = 0; i < evsaVelRecordLayoutOPt.getStreamlist().size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userid", evsaVelRecordLayoutOPt.getStreamlist().get(i).getUserID());
                    jsonObject.put("streamindex", evsaVelRecordLayoutOPt.getStreamlist().get(i).getStreamindex());
                    jsonObject.put("recordindex", evsaVelRecordLayoutOPt.getStreamlist().get(i).getRecordindex());
                    array.put(jsonObject);
                }
                szUserStr.put("streamlist", array);
            } else {
                // Unlike startRecord, an empty layout stream list does not abort here. The error
                // is logged, and a one-element array holding that list is sent as streamlist.
                EvsaVelJournal.error("streamlist = " + evsaVelRecordLayoutOPt.getStreamlist());
                array.put(evsaVelRecordLayoutOPt.getStreamlist());
                szUserStr.put("streamlist", array);
            }
        } else {
            if (recordOpt != null && recordOpt.getStreamlist() != null && !recordOpt.getStreamlist().isEmpty()) {
                for (EvsaVelRecordStreamOpt s : recordOpt.getStreamlist()) {
                    if (s != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("userid", s.getUserID());
                        jsonObject.put("streamindex", s.getStreamindex());
                        jsonObject.put("recordindex", s.getRecordindex());
                        array.put(jsonObject);
                    }
                }
                szUserStr.put("streamlist", array);
            }
        }
        szUserStr.put("strJson", recordOpt.getStrJson());
        if (recordOpt != null && recordOpt.getRecordExParam() != null) {
            try {
                JSONObject extParams = new JSONObject(recordOpt.getRecordExParam());
                for (Iterator iterator = extParams.keys(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    // Values are read with optString here, where startRecord uses getString.
                    String value = extParams.optString(key);
                    szUserStr.put(key,value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return szUserStr.toString();
    }

    /**
     * Start segment record string.
     *
     * @param fileName the file name
     * @return the string
     */
    public String startSegmentRecord(String fileName) {
        // Reads the task id before marking the sub-record type, and returns it for
        // completeSegmentRecord. szUserStr, recordOpt, flags and evsaVelCoreSDK all come from an
        // earlier startRecord.
        String taskId = EvsaVelCoreSDK.GetSDKOptionString(29);
        // 设置子录制的类型
        EvsaVelCoreSDK.SetSDKOptionString(135, "startSegmentRecord");

        // Request fields: the task id, the flags field (layout and check bits only, not
        // mRecordFlags), the options' user id and start "1". completeSegmentRecord sends the same
        // shape with start "0".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskguid", taskId);//任务id
        jsonObject.put("flags", flags);
        jsonObject.put("userid", recordOpt.getUserID());
        jsonObject.put("start", "1");
        // Copied by a round trip through text, so the new filename changes only this request.
        // szUserStr itself, which completeRecord sends later, keeps its original file name.
        String szUserStrTemp = szUserStr.toString();
        JSONObject szUserStr = new JSONObject(szUserStrTemp);
        szUserStr.put("filename", fileName);
        jsonObject.put("userstr", szUserStr);

        String json = evsaVelCoreSDK.SDKControl(5, jsonObject.toString());
        Date myDatePublished = new Date();
        // Overwritten for each segment whatever the SDK reply, so the done callback reports the
        // latest segment start.
        startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(myDatePublished);
        EvsaVelJournal.info("===\u5b50\u5f55\u50cf\u4efb\u52a1\u5f00\u59cb\u5f55\u5236\uff1a" + json + "===");
        return taskId;
    }

    /**
     * Start segment record string.
     *
     * @param recordOpt the record opt
     * @return the string
     */
    public String startSegmentRecord(EvsaVelRecordOpt recordOpt) {
        // 设置文件保存路径
        EvsaVelCoreSDK.SetSDKOptionString(12, recordOpt.getLocalFilePath());
        // 设置录制文件类型
        EvsaVelCoreSDK.SetSDKOptionInt(140,recordOpt.getFileType().type -1);

        // 设置录制后文件需要重新编码
        EvsaVelCoreSDK.SetSDKOptionString(73, "1");

        // 设置录制MP4文件录制过程中文件分片裁剪模式
        EvsaVelCoreSDK.SetSDKOptionInt(144, recordOpt.getRecordClipMode().clipMode - 2);

        // Sets the same global path, file type, re-encode, clip and size options as startRecord
        // before the segment request. Unlike the other overload, it rebuilds flags and the user
        // string from the given options, but it still needs the evsaVelCoreSDK and szUserStr
        // fields from startRecord.
        if (recordOpt != null) {
            if (recordOpt.getHeigh() != 0 && recordOpt.getWidth() != 0) {
                // 设置录制时用于保存文件视频的高度
                EvsaVelCoreSDK.SetSDKOptionInt(142, recordOpt.getHeigh());

                // 设置录制时用于保存文件视频的宽度
                EvsaVelCoreSDK.SetSDKOptionInt(141, recordOpt.getWidth());
            }
        }
        // As in the other overload, the task id is read before option 135 is set, and it is the
        // value returned.
        String taskId = EvsaVelCoreSDK.GetSDKOptionString(29);
        // 设置子录制的类型
        EvsaVelCoreSDK.SetSDKOptionString(135, "startSegmentRecord");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskguid", taskId);//任务id
        // getFlags runs before getUserStr, so it sees the layout object left by an earlier call
        // rather than the one in these options. It may also write layout keys into the shared
        // szUserStr field.
        jsonObject.put("flags", getFlags(recordOpt));
        jsonObject.put("userid", recordOpt.getUserID());
        jsonObject.put("start", "1");

        segmentRecordUserStr = getUserStr(recordOpt);
        JSONObject szUserStr = new JSONObject();
        szUserStr.put("filename", recordOpt.getFileName());
        // userstr is the text from getUserStr, so it goes into the request as a JSON string value,
        // whereas the other overload nests an object.
        jsonObject.put("userstr", segmentRecordUserStr);

        String json = evsaVelCoreSDK.SDKControl(5, jsonObject.toString());
        Date myDatePublished = new Date();
        startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(myDatePublished);
        EvsaVelJournal.info("===\u5b50\u5f55\u50cf\u4efb\u52a1\u5f00\u59cb\u5f55\u5236\uff1a" + json + "===");
        return taskId;
    }

    /**
     * 结束子录制
     * @param taskId 子录制任务ID
     * @param fileName 子录制任务名
     */
    public void completeSegmentRecord(String taskId,String fileName) {
        // 设置子录制的类型
        EvsaVelCoreSDK.SetSDKOptionString(135, "completeSegmentRecord");
        // Ends the sub-recording named by taskId with start "0". It sends the flags field and a
        // copy of szUserStr from startRecord, so it expects that call to have run, whichever
        // overload started the segment.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskguid", taskId);
        jsonObject.put("flags", flags);
        jsonObject.put("userid", recordOpt.getUserID());
        jsonObject.put("start", "0");
        String szUserStrTemp = szUserStr.toString();
        JSONObject szUserStr = new JSONObject(szUserStrTemp);
        szUserStr.put("filename", fileName);
        jsonObject.put("userstr", szUserStr);
        String json = evsaVelCoreSDK.SDKControl(5, jsonObject.toString());
        Date myDatePublished = new Date();
        // Stamped whatever the reply, unlike in completeRecord, which stamps only on success.
        endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(myDatePublished);
        EvsaVelJournal.info("===\u5b50\u5f55\u50cf\u4efb\u52a1\u7ed3\u675f\u5f55\u5236\uff1a" + json + "===");
    }

    /**
     * Complete record int.
     *
     * @return the int
     */
    public int completeRecord() {
        // Stops the recording begun by startRecord; here the second argument 0 means stop.
        // mRecordFlags and szUserStr are sent as they stand, including any keys uploadRecordOpt
        // added. Before any startRecord, szUserStr is still null.
        evsaVelCoreSDK = EvsaVelCoreSDK.getInstance(null);
        int result = evsaVelCoreSDK.StreamRecordCtrlEx(recordOpt.getUserID(), 0, mRecordFlags, 0, szUserStr.toString());
        if (result == 0) {
            Date myDatePublished = new Date();
            endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(myDatePublished);
        } else {
            EvsaVelJournal.error("\u5f55\u5236\u5931\u8d25");
        }
        EvsaVelJournal.info("===\u7ed3\u675f\u5f55\u5236\uff1a" + result + "===");
        return result;
    }

    /**
     * On evsavel record prepare.
     *
     * @param evsaVelResult the any chat result
     * @param jsonObject    the json object
     */
    public void OnEvsaVelRecordPrepare(EvsaVelResult evsaVelResult, JSONObject jsonObject) {
        // Forwards the prepare event unchanged and does nothing without a listener.
        if (recordEvent != null) {
            recordEvent.onRecordPrepare(evsaVelResult, jsonObject);
        }
    }

    /**
     * On evsavel record start.
     *
     * @param evsaVelResult the any chat result
     * @param jsonObject    the json object
     */
    public void OnEvsaVelRecordStart(EvsaVelResult evsaVelResult, JSONObject jsonObject) {
        // The record tag is started only when a listener exists, after onRecordStart returns. The
        // tag gets the tag file name and, when strJson parses, its tradeNo field.
        if (recordEvent != null) {
            recordEvent.onRecordStart(evsaVelResult, jsonObject);
            // 开始录制凭证
            StartRecordTagOpt startRecordTagOpt = new StartRecordTagOpt();
            startRecordTagOpt.setTagFileName(recordOpt.getTagFilename());
            // strJson counts as absent when it is null, empty or the literal text null. A parse
            // failure is printed, and the tag still starts without a trade number.
            if (recordOpt.getStrJson() != null && !"".equals(recordOpt.getStrJson()) && !"null".equals(recordOpt.getStrJson())) {
                try {
                    JSONObject object = new JSONObject(recordOpt.getStrJson());
                    String tradeNo = object.optString("tradeNo");
                    startRecordTagOpt.setTradeNo(tradeNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            EvsaVelRecordTag.getInstance().startRecordTag(startRecordTagOpt);
        }
    }

    /**
     * On evsavel record event.
     *
     * @param dwUserId     the dw user id
     * @param dwErrorCode  the dw error code
     * @param csFilePath   the cs file path
     * @param dwElapse     the dw elapse
     * @param dwFlags      the dw flags
     * @param dwParam      the dw param
     * @param userStr      the user str
     */
    public void OnEvsaVelRecordEvent(int dwUserId, int dwErrorCode, String csFilePath, int dwElapse, int dwFlags,
                                     int dwParam, String userStr) {
        // Turns the SDK's done event into one result, with the error code mapped to text by
        // EvsaVelErrorMsg, plus a JSON object for onRecordDone. startTime and endTime are the last
        // values stamped here, so they may come from a segment or be null.
        EvsaVelResult evsaVelResult = new EvsaVelResult(dwErrorCode, EvsaVelErrorMsg.getErrorMsg(dwErrorCode));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("filePath", csFilePath);
        jsonObject.put("elapse", dwElapse);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        jsonObject.put("userStr", userStr);

        // filemd5 is set only when userStr is non-empty, valid JSON: its value when present,
        // otherwise an empty string. An unparseable userStr leaves the key out.
        if (!TextUtils.isEmpty(userStr)) {
            try {
                JSONObject userStrJsonObject = new JSONObject(userStr);
                if (userStrJsonObject.has("filemd5")) {
                    jsonObject.put("filemd5", userStrJsonObject.optString("filemd5"));
                } else {
                    jsonObject.put("filemd5", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Record-tag data is collected only when the options ask for it. completeRecordTag has
            // to return JSON array text; if it does not, the key is omitted and the event still
            // fires.
            if (recordOpt.isTagFlag()) {
                String completeRecordTag = EvsaVelRecordTag.getInstance().completeRecordTag();
                JSONArray jsonArray = new JSONArray(completeRecordTag);
                jsonObject.put("recordTagData", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (recordEvent != null) {
            recordEvent.onRecordDone(evsaVelResult, jsonObject);
        }
        EvsaVelJournal.info("onRecordDoneresult:" + evsaVelResult.toString() + "JSONObject:" + jsonObject.toString());
    }

    /**
     * 录制之中的插入文件
     *
     * @param recordIndex 录制索引号
     * @param streamIndex 流索引号
     * @param fileName    需要插入的文件路径
     * @return 返回插入结果
     */
    public int insertFileDuringRecord(int recordIndex, int streamIndex, String fileName) {
        if (String.valueOf(recordIndex) == null) {
            EvsaVelJournal.error("recordindex=" + recordIndex);
        }

        // Builds the insert request from the record index, stream index and file path, and sends
        // it through option 146. A JSON error is only printed, and whatever keys were set still go
        // out.
        JSONObject json = new JSONObject();
        try {
            json.put("recordindex", recordIndex);
            json.put("filename", fileName);
            // Uses this client's own user id from EvsaVelSDK, not the user in recordOpt.
            json.put("userid", EvsaVelSDK.getInstance().myUserid);
            json.put("streamindex", streamIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int result = EvsaVelCoreSDK.SetSDKOptionString(146, json.toString());
        EvsaVelJournal.info("===" + result + "===");
        return result;
    }

    /**
     * Set mode flag.
     *
     * @param evsaVelRecordMode the evsavel record mode
     * @return the int
     */
    public int setModeFlag(EvsaVelRecordMode evsaVelRecordMode) {
        // Stream and server modes yield the same values, chosen by the layout enum on the
        // recordOpt field: 4100 for double or double picture-in-picture, 4148 for single, and 4
        // for any other layout. Every other mode gives 0, and a null mode throws
        // NullPointerException at the switch.
        int flags = 0;
        switch (evsaVelRecordMode) {
            case BRAC_RECORD_STREAM_MODE:
                flags = 4;
                if (recordOpt.getRecordlayout() == BRAC_RECORD_LAYOUT_DOUBLE_VIEW || recordOpt.getRecordlayout() == BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW) {
                    flags = 4100;
                } else if (recordOpt.getRecordlayout() == BRAC_RECORD_LAYOUT_SINGLE_VIEW) {
                    flags = 4148;
                }
                break;
            case BRAC_RECORD_SERVER_MODE:
                flags = 4;
                if (recordOpt.getRecordlayout() == BRAC_RECORD_LAYOUT_DOUBLE_VIEW || recordOpt.getRecordlayout() == BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW) {
                    flags = 4100;
                } else if (recordOpt.getRecordlayout() == BRAC_RECORD_LAYOUT_SINGLE_VIEW) {
                    flags = 4148;
                }
                break;
            default:
                break;
        }
        return flags;
    }

    /**
     * Set record content int.
     *
     * @param evsaVelRecordContent the evsavel record content
     * @return the int
     */
    public int setRecordContent(EvsaVelRecordContent evsaVelRecordContent) {
        // Returns 3 for the default content, 2 for audio and 1 for any other value. A null
        // argument throws NullPointerException at the switch.
        int content = 1;
        switch (evsaVelRecordContent) {
            case BRAC_RECORD_DEFAULT_CONTENT:
                content = 3;
                break;
            case BRAC_RECORD_AUDIO:
                content = 2;
                break;
            default:
                break;
        }
        return content;
    }

    /**
     * Returns layout bits and, for most layouts, writes recordlayout and layoutstyle into the
     * szUserStr field, which therefore has to be non-null. Single view returns 2048 with no keys.
     * The picture-in-picture cases return 2608, sixteen views 6960, and any other value 0 with no
     * keys. Eight, nine and sixteen views write only recordlayout.
     */
    private int setRecordlayoutMode(EvsaVelRecordLayoutType recordLayoutType) {
        switch (recordLayoutType) {
            case BRAC_RECORD_LAYOUT_SINGLE_VIEW:
                return 2048;
            case BRAC_RECORD_LAYOUT_DOUBLE_VIEW:
                szUserStr.put("layoutstyle", 0);
                szUserStr.put("recordlayout", 2);
                break;
            case BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW:
                szUserStr.put("layoutstyle", 1);
                szUserStr.put("recordlayout", 2);
                return 2608;
            case BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW_RIGHT_UP:
                szUserStr.put("layoutstyle", 2);
                szUserStr.put("recordlayout", 2);
                return 2608;
            case BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW_LEFT_DOWN:
                szUserStr.put("layoutstyle", 3);
                szUserStr.put("recordlayout", 2);
                return 2608;
            case BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW_LEFT_UP:
                szUserStr.put("layoutstyle", 4);
                szUserStr.put("recordlayout", 2);
                return 2608;
            case BRAC_RECORD_LAYOUT_DOUBLE_PIP_SINGLE_VIEW:
                szUserStr.put("layoutstyle", 1);
                szUserStr.put("recordlayout", 1);
                return 2608;
            case BRAC_RECORD_LAYOUT_THREE_VIEW:
                szUserStr.put("layoutstyle", 0);
                szUserStr.put("recordlayout", 3);
                break;
            case BRAC_RECORD_LAYOUT_THREE_VIEW_AND_VIEW:
                szUserStr.put("layoutstyle", 2);
                szUserStr.put("recordlayout", 3);
                break;
            case BRAC_RECORD_LAYOUT_THREE_VIEW_AND_PIP_VIEW:
                szUserStr.put("layoutstyle", 1);
                szUserStr.put("recordlayout", 3);
                break;
            case BRAC_RECORD_LAYOUT_FOUR_VIEW:
                szUserStr.put("layoutstyle", 0);
                szUserStr.put("recordlayout", 4);
                break;
            case BRAC_RECORD_LAYOUT_FOUR_VIEW_AND_PIP_VIEW:
                szUserStr.put("layoutstyle", 1);
                szUserStr.put("recordlayout", 4);
                break;
            case BRAC_RECORD_LAYOUT_EIGHT_VIEW:
                szUserStr.put("recordlayout", 8);
                break;
            case BRAC_RECORD_LAYOUT_NINE_VIEW:
                szUserStr.put("recordlayout", 9);
                break;
            case BRAC_RECORD_LAYOUT_SIXTEEN_VIEW:
                szUserStr.put("recordlayout", 16);
                return 6960;
            default:
                return 0;
        }
        // Shared result of every case that breaks out of the switch. For example, THREE_VIEW
        // writes layoutstyle 0 and recordlayout 3 and returns 2864.
        return 2864;
    }

}
