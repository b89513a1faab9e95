/*
 * Loads indicator cover images in two stages: a shared config download, then per-tech images.
 * loadCover starts the config request when configLoaded is false; startDownload drops duplicate
 * URLs through the downloading map and runs a DownloadTask2 on the thread pool. Its callback posts
 * a MSG_CONFIG message to the main-thread handler, which fills modelMap through parseConfig and
 * calls showCover. showCover picks the day or night image URL for the tech and either passes a
 * cached bitmap to CurveCtrlNew or requests one through BitmapCacheManager. A MSG_BITMAP message
 * also hands its bitmap to CurveCtrlNew. The static configLoaded, modelMap and downloading fields
 * are shared by every caller.
 */
package com.evtanix.android.component.curve.indicatorcover;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evtanix.android.component.curve.YunYingTechManager;
import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.android.component.indicatorcover.IndicatorCoverModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinThreadPool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndicatorCoverManager {

    public static final String TAG = "IndicatorCoverManager";

    /**
     * Set by DownloadCallback on a non-empty config body; once true, loadCover skips the download
     * and shows the cover straight from modelMap.
     */
    public static Boolean configLoaded = false;

    /**
     * Cover entries keyed by the flag taken from each config item's special_sign; filled by
     * parseConfig and read by the getCover lookups.
     */
    public static HashMap<String, IndicatorCoverModel> modelMap = new HashMap<String, IndicatorCoverModel>();


    /**
     * URLs with a request in flight; startDownload adds and DownloadCallback removes, both while
     * holding this map's lock. A URL present here is not requested again until its entry is
     * removed.
     */
    public static HashMap<String, Boolean> downloading = new HashMap<String, Boolean>();

    /**
     * Message codes, stored in DownloadModel.type and used as Message.what.
     */
    public static final int MSG_CONFIG = 0;

    public static final int MSG_BITMAP = 1;


    /**
     * Bound to the main looper, so config parsing, showCover and the cover notification run on the
     * UI thread whichever thread sent the message. Messages with no model, data or page are
     * dropped.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONFIG: {
                    DownloadModel model = (DownloadModel) msg.obj;
                    if (model == null || model.data == null || model.page == null) {
                        return;
                    }
                    String page = model.page;
                    int curveId = model.curveId;

                    String response = (String) model.data;
                    parseConfig(response);
                    showCover(page, curveId);
                }
                break;

                case MSG_BITMAP: {
                    DownloadModel model = (DownloadModel) msg.obj;
                    if (model == null || model.data == null
                            || model.page == null) {
                        return;
                    }
                    String page = model.page;
                    int curveId = model.curveId;
                    Bitmap bitmap = (Bitmap) model.data;

                    CurveCtrlNew.getInstance().notifyIndicatorCover(page, curveId, bitmap);
                }
                break;
            }
        }
    };

    /**
     * Splits on SEPARATOR and keeps each piece holding '=' as key and value around its first '=';
     * pieces without '=' are skipped, and a repeated key keeps its last value. For example
     * "flag=abc^k=1" gives {flag=abc, k=1}. Returns null for null or empty input.
     */
    public static Map<String, String> parseParams(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        Map<String, String> result = new HashMap<String, String>();
        String[] p = StringUtils.split(uri, SEPARATOR);
        for (int i = 0; i < p.length; i++) {
            int equIndex = p[i].indexOf("=");
            if (equIndex != -1) {
                String key = p[i].substring(0, equIndex);
                String value = p[i].substring(equIndex + 1, p[i].length());
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Expects an object whose "content" array holds nodes with a "data" field, read as text and
     * parsed as a JSON array of cover items. modelMap is not cleared first, so a later item with
     * the same flag replaces an earlier one. Any parse or cast error stops the loop and keeps the
     * items already stored.
     */
    public static void parseConfig(String content) {
        JSONObject json;
        try {
            json = new JSONObject(content);
            JSONArray contentJson = json.getJSONArray("content");
            if (contentJson != null) {
                int count = contentJson.length();
                if (count <= 0) {
                    return;
                }
                for (int i = 0; i < count; i++) {
                    JSONObject contentNode = (JSONObject) contentJson.get(i);
                    JSONArray solutionArray = new JSONArray(
                            contentNode.optString("data"));
                    int numSet = solutionArray.length();
                    if (numSet <= 0) {
                        // An empty data array skips only this content node.
                        continue;
                    }
                    for (int p = 0; p < numSet; p++) {
                        JSONObject jsonObj = (JSONObject) solutionArray.get(p);
                        IndicatorCoverModel model = new IndicatorCoverModel();
                        String flag = jsonObj.optString("special_sign");
                        // When special_sign holds key=value pairs, its "flag" value becomes the
                        // type and the map key; otherwise the raw special_sign is used.
                        Map<String, String> map = parseParams(flag);
                        if (map != null) {
                            flag = map.get("flag");
                        }
                        model.setType(flag);
                        model.setDayImgUrl(jsonObj.optString("imgurl"));
                        model.setNightImgUrl(jsonObj.optString("night_server_url"));
                        model.setJumpUrl(jsonObj.optString("jumpurl"));
                        modelMap.put(flag, model);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the request when the model lacks a handler or URL, or when the same URL is already
     * downloading. The check and the put share one lock, so two callers cannot both start the same
     * URL.
     */
    public static void startDownload(final DownloadModel model) {
        if (model == null || model.handler == null || model.url == null) {
            return;
        }
        String url = model.url;
        Handler handler = model.handler;

        synchronized (downloading) {
            if (downloading.get(url) != null) {
                return;
            }

            downloading.put(url, true);
        }

        Runnable task = new DownloadTask2(url, handler, model);
        HexinThreadPool.getInstance().execute(task);
    }

    /**
     * Carries one request through the thread pool, the callback and the handler; data is filled in
     * with the result before the message is sent.
     */
    public static class DownloadModel {
        public String page;
        public String url;
        // 接收下载数据的handler，下载完成后向该handler发消息
        public Handler handler;

        // 当前指标的id
        public int curveId;

        // 标识下载的类型，配置、图片，便于handler对相应的msg进行处理
        public int type;

        // 接收下载内容的变量
        public Object data;

        public static DownloadModel create(String page, Handler handler, String url,
                                           int curveId, int type) {
            DownloadModel model = new DownloadModel();
            model.page = page;
            model.handler = handler;
            model.url = url;
            model.curveId = curveId;
            model.type = type;
            model.data = null;
            return model;
        }
    }


    /**
     * Looks up the entry by the cover name for the tech id; null when the config has no such entry
     * or has not been loaded yet.
     */
    public static String getCoverJumpUrl(int curveId) {
        String techFlag = YunYingTechManager.getTechCoverName(curveId);
        IndicatorCoverModel model = modelMap.get(techFlag);
        if (model == null) {
            return null;
        } else {
            return model.getJumpUrl();
        }
    }

    public static String getCoverTitle(int curveId) {
        String techFlag = YunYingTechManager.getTechCoverName(curveId);
        IndicatorCoverModel model = modelMap.get(techFlag);
        if (model == null) {
            return null;
        } else {
            return model.getTitle();
        }
    }

    /**
     * Theme 0 picks the day image and theme 1 the night image; any other theme, or a missing
     * entry, gives null.
     */
    public static String getCoverImageUrl(int curveId) {
        String techFlag = YunYingTechManager.getTechCoverName(curveId);
        IndicatorCoverModel model = modelMap.get(techFlag);
        String url = null;
        if (model != null) {
            if (ThemeManager.getCurrentTheme() == 0) {
                url = model.getDayImgUrl();
            } else if (ThemeManager.getCurrentTheme() == 1) {
                url = model.getNightImgUrl();
            }
        }
        return url;
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String s) {
        if (s == null || s.trim().equals("")) {
            return true;
        }
        return false;
    }


    /**
     * Before the config is loaded this only starts the config download, and the cover is shown
     * when the MSG_CONFIG message arrives. After that it shows the cover at once.
     */
    public static void loadCover(String page, int curveId) {
        if (!configLoaded) {
            String url = Utils.getContext().getResources()
                    .getString(R.string.hx_hangqing_indicator_cover_config_download_url);
            DownloadModel model = DownloadModel
                    .create(page, handler, url, curveId, MSG_CONFIG);
            startDownload(model);
        } else {
            showCover(page, curveId);
        }
    }

    /**
     * Uses cache slot 0 for cover images. A missing or recycled bitmap is requested through
     * BitmapCacheManager with a MSG_BITMAP model on the main-thread handler, and a cached one goes
     * to CurveCtrlNew at once. Does nothing when no image URL is known.
     */
    public static void showCover(String page, int curveId) {
        String url = getCoverImageUrl(curveId);
        if (isBlank(url)) {
            return;
        }

        Bitmap bitmap = BitmapCacheManager.getInstance().getBitmap(0, url);
        if (bitmap == null || bitmap.isRecycled()) {
            DownloadModel model = DownloadModel
                    .create(page, handler, url, curveId, MSG_BITMAP);
            BitmapCacheManager.getInstance().requestBitmap(0, model);
        } else {
            CurveCtrlNew.getInstance().notifyIndicatorCover(page, curveId, bitmap);
        }
    }

    public static final String SEPARATOR = "^";
}
