/*
 * Shows one company notice: title, time, a collapsible summary and a tap area that either
 * downloads the notice file into a cache folder on external storage and opens it, or opens the
 * notice page in a browser. Data arrives either as an id in parseRuntimeParam, which starts a
 * request whose parsed struct comes back through handleStruct, or as a ready model; both paths
 * post message 1 to uiHandler, which also receives download completion (2), progress (3) and
 * errors (4) from downloadListener. loadState, set by updateLoadState and onClick and mirrored on
 * screen by setLoadView, decides what a tap does. onFinishInflate must have found the views before
 * any message is handled.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.service.update.EQDownloadManager;
import com.evtanix.android.service.update.EQDownloadResult;
import com.evtanix.android.service.update.download.PDFDialogDownloadHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.downloader.DownloadTask;
import com.evtanix.lib.downloader.core.listener.SimpleDownloadListener;
import com.evtanix.lib.downloader.core.status.EndResult;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.middleware.data.news.CompanyNoticeNodeProcess;
import com.evtanix.middleware.data.news.StuffBaseNewsStruct;
import com.evtanix.middleware.data.news.StuffCompanyNoticeNodeStuct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.Log;
import com.evtanix.util.business.InformationUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * 公司公告详情
 */
public class CompanyNoticeContent extends LinearLayout implements View.OnClickListener, Component, ComponentContainer, InformationUtils.InformationListener {

    public static final String TAG = "CompanyNoticeContent";
    public static final String PDF_DIR_NAME = "pdf";
    public static final String APP_DIR_NAME = "10jqka";
    public static final String PDF_MODULE_VERSION = "2265.0.2";
    /**
     * 15 * 1024 * 1024 = 15,728,640 bytes, a cap on the combined size of all files in pdfDirPath
     * that is checked before each download starts.
     */
    public static final long MAX_CACHE_SIZE = 15 * 1024 * 1024;//15M

    public TextView titleView;
    public TextView timeView;
    public TextView jieduContentView;
    public RelativeLayout jieduSpaceLayout;
    public RelativeLayout loadViewLayout;
    public TextView loadingTipView;
    public TextView split1View;
    public TextView split2View;
    public TextView statusButton;
    public ImageView fileImageView;
    public ImageView loadProcessView;
    public InformationUtils informationUtils;
    public CompanyNoticeNodeProcess companyNoticeNodeProcess;

    /**
     * Stays null when no external storage folder is found; it is set only in initPdfDir.
     */
    public String pdfDirPath;
    /**
     * Taken from the model's URL-derived name, so the same notice URL always maps to the same
     * cached file.
     */
    public String pdfFileName = null;
    public DownloadTask downloadTask;
    public boolean isContentExpanded = false; //解读内容展开折叠
    public CompanyNoticeContentModel companyNoticeContentModel;
    /**
     * Holds one of the STATE_* values; onClick, onBackground and onRemove branch on it.
     */
    public int loadState = STATE_IDLE;
    public int fileType = FILE_TYPE_UNKNOWN;

    /**
     * STATE_* and LOAD_VIEW_* use the same values 1 to 4, so setLoadView, which compares against
     * STATE_*, accepts either set.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_IDLE = 2;//能下载
    public static final int STATE_SAVED_FILE = 3;//可以看到PDF
    public static final int STATE_VIEW_HTML = 4;//用浏览器打开详情页面

    /**
     * FILE_TYPE_1 and FILE_TYPE_3 send the tap area to the web page; every other type, unknown
     * included, goes the download route.
     */
    public static final int FILE_TYPE_0 = 0;
    public static final int FILE_TYPE_1 = 1;
    public static final int FILE_TYPE_2 = 2;
    public static final int FILE_TYPE_3 = 3;
    public static final int FILE_TYPE_UNKNOWN = -1;
    public static final String TYPE_KEY_0 = "0";
    public static final String TYPE_KEY_1 = "1";
    public static final String TYPE_KEY_2 = "2";
    public static final String TYPE_KEY_3 = "3";

    //页面显示状态
    public static final int LOAD_VIEW_LOADING = 1;
    public static final int LOAD_VIEW_IDLE = 2;
    public static final int LOAD_VIEW_SAVED_FILE = 3;
    public static final int LOAD_VIEW_HTML = 4;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this view, so every
     * message below updates the UI on that thread in arrival order.
     */
    public Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 处理请求结果返回的数据
                case 1:
                    // If obj is not a model, for example null, the previous model is kept;
                    // bindModel then shows an error toast only if that is still null.
                    if (msg.obj instanceof CompanyNoticeContentModel) {
                        companyNoticeContentModel = (CompanyNoticeContentModel) msg.obj;
                    }
                    bindModel();
                    break;
                case 2:
                    //下载pdf文件成功
                    setLoadView(LOAD_VIEW_SAVED_FILE);
                    loadState = STATE_SAVED_FILE;
                    // Same path that updateLoadState checks and that the download was told to
                    // write, namely pdfDirPath plus pdfFileName.
                    String pdfFilePath = pdfDirPath + File.separator + pdfFileName;
                    openPdfFile(pdfFilePath);
                    break;
                case 3:
                    //更新下载进度
                    updateProgress((Float) msg.obj);
                    break;
                case 4:
                    //下载错误
                    String msgStr = (String) (msg.obj == null ? null : msg.obj);
                    if (msgStr != null) {
                        HXToast.makeText(getContext(), msgStr, HXToast.DURATION_MEDIUM, HXToast.TYPE_ERROR).show();
                    }
                    setLoadView(LOAD_VIEW_IDLE);
                    loadState = STATE_IDLE;
                    break;
                default:
                    break;
            }
        }

    };

    public SimpleDownloadListener downloadListener = new SimpleDownloadListener() {
        @Override
        public void started(DownloadTask task) {

        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            // For example, 3,000,000 of 6,000,000 bytes gives 0.5, which updateProgress turns into
            // half the tap area's width.
            float percent = currentOffset * 1.0f / totalLength;
            Message message = Message.obtain();
            message.what = 3;
            message.obj = percent;
            uiHandler.sendMessage(message);
        }

        @Override
        public void completed(DownloadTask task) {
            uiHandler.sendEmptyMessage(2);
        }

        @Override
        public void ended(DownloadTask task, EndResult cause, Exception realCause) {
            // Any end of a task posts message 4 with the text for result code 7; neither cause nor
            // realCause is read.
            String msg = EQDownloadResult.getErrorMessage(7);
            Log.debug(TAG, "onNotifyDownLoadError msg=" + msg);
            Message message = Message.obtain();
            message.obj = msg;
            message.what = 4;
            uiHandler.sendMessage(message);
        }
    };

    public CompanyNoticeContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor prepares the cache folder, the request helper and the node
        // processor.
        initPdfDir();
    }

    private void initPdfDir() {
        // Builds <external dir>/10jqka/pdf and creates it when missing; without an external dir
        // the path stays null while the helpers below are still created.
        File fileDir = FileUtils.getSdcardDir();
        if (fileDir != null) {
            String dirpath = fileDir.getPath();
            pdfDirPath = dirpath + File.separator + APP_DIR_NAME + File.separator + PDF_DIR_NAME;
            File dir = new File(pdfDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        informationUtils = new InformationUtils(getContext(), null);
        // Registered so request failures reach changeInfoStatus; onRemove unregisters it.
        informationUtils.addListener(this);
        companyNoticeNodeProcess = new CompanyNoticeNodeProcess();
    }

    public CompanyNoticeContentModel getCompanyNoticeContentModel() {
        return companyNoticeContentModel;
    }

    private void applyTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        titleView.setTextColor(ThemeManager.getColor(getContext(), R.color.company_notice_content_title_color));
        timeView.setTextColor(ThemeManager.getColor(getContext(), R.color.company_notice_content_date_color));
        jieduContentView.setTextColor(ThemeManager.getColor(getContext(), R.color.company_notice_content_jiedu_color));
        loadingTipView.setTextColor(ThemeManager.getColor(getContext(), R.color.company_notice_content_unloadtip_color));
        split1View.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.list_divide_color));
        split2View.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.list_divide_color));
        statusButton.setTextColor(ThemeManager.getColor(getContext(), R.color.company_notice_content_jiedu_color));
    }

    /**
     * 设置下载区域的显示状态
     *
     * @param status 1下载中；2可下载；3可打开pdf；4打开网页
     */
    private void setLoadView(int status) {
        // While loading, the tip shows the cancel text because a tap in that state stops the
        // download.
        if (status == STATE_LOADING) {
            loadProcessView.setVisibility(View.VISIBLE);
            fileImageView.setVisibility(View.GONE);
            loadViewLayout.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                    R.drawable.loading_bg));
            String msg = getResources().getString(R.string.button_cancel);
            loadingTipView.setText(msg);
            loadingTipView.setTextColor(ThemeManager.getColor(getContext(),
                    R.color.company_notice_content_loadtip_color));
        } else if (status == STATE_SAVED_FILE || status == STATE_IDLE) {
            loadProcessView.setVisibility(View.GONE);
            loadViewLayout.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                    R.drawable.unloading_bg));
            fileImageView.setVisibility(View.VISIBLE);
            loadingTipView.setTextColor(ThemeManager.getColor(getContext(),
                    R.color.company_notice_content_unloadtip_color));

            // For example, a fileSizeText of "2MB" is formatted into the click-to-download text;
            // with no size a plain variant is used, and with no model the open-file text appears
            // even in the idle state.
            if (status == STATE_IDLE && companyNoticeContentModel != null) {
                if (companyNoticeContentModel.fileSizeText == null) {
                    String msg = getResources().getString(R.string.company_notice_clickfile_nosize);
                    loadingTipView.setText(msg);
                } else {
                    String msg = getResources().getString(R.string.company_notice_clickfile);
                    msg = String.format(msg, companyNoticeContentModel.fileSizeText);
                    loadingTipView.setText(msg);
                }
            } else {
                // STATE_SAVED_FILE，或没有数据
                String msg = getResources().getString(R.string.company_notice_openfile);
                loadingTipView.setText(msg);
            }
        } else if (status == STATE_VIEW_HTML) {
            loadProcessView.setVisibility(View.GONE);
            loadViewLayout.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                    R.drawable.unloading_bg));
            fileImageView.setVisibility(View.VISIBLE);
            loadingTipView.setTextColor(ThemeManager.getColor(getContext(),
                    R.color.company_notice_content_unloadtip_color));
            String msg = getResources().getString(R.string.company_notice_openhtml);
            loadingTipView.setText(msg);
        }
    }

    /**
     * Maps the model's code to a file type: "2" gives FILE_TYPE_2, while null, "" or any other
     * text such as "5" gives FILE_TYPE_UNKNOWN.
     */
    public final int parseFileType(String typestr) {
        if (typestr == null || typestr.length() == 0) {
            return FILE_TYPE_UNKNOWN;
        } else if (TYPE_KEY_0.equals(typestr)) {
            return FILE_TYPE_0;
        } else if (TYPE_KEY_1.equals(typestr)) {
            return FILE_TYPE_1;
        } else if (TYPE_KEY_2.equals(typestr)) {
            return FILE_TYPE_2;
        } else if (TYPE_KEY_3.equals(typestr)) {
            return FILE_TYPE_3;
        } else {
            return FILE_TYPE_UNKNOWN;
        }
    }

    /**
     * 清理旧缓存
     */
    public final void cleanOldCache() {
        File dirFile = new File(pdfDirPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return;
        }
        File[] allFiles = dirFile.listFiles();
        if (allFiles == null) {
            return;
        }
        // A lone oversized file is deleted outright, because halving a count of one gives zero
        // deletions below.
        if (allFiles.length == 1 && getFileSize(allFiles[0]) > MAX_CACHE_SIZE) {
            allFiles[0].delete();
            return;
        }
        //把文件按修改时间排序
        TreeMap<Long, File> modify2FileMap = new TreeMap<Long, File>(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                if (o1 == null || o2 == null) {
                    return 0;
                }
                long l1 = (Long) o1;
                long l2 = (Long) o2;
                return Long.compare(l1, l2);
            }
        });
        for (File file : allFiles) {
            modify2FileMap.put(file.lastModified(), file);
        }

        // Deletes the oldest half, rounded down: 5 entries delete the 2 oldest, 1 entry deletes
        // none.
        int clearFileCount = modify2FileMap.size() / 2;
        int clearResultCount = 0;
        for (long key : modify2FileMap.keySet()) {
            if (clearResultCount >= clearFileCount) {
                //  清理一半
                break;
            }
            File file = modify2FileMap.get(key);
            if (file != null) {
                file.delete();
            }
            clearResultCount++;
        }
    }

    @Override
    public void changeInfoStatus(int infostatus) {
        // Only status codes 4 to 7 show a toast; any other status is ignored.
        switch (infostatus) {
            case 7:
                HXToast.makeText(getContext(), "数据异常！", HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show();
                break;
            case 4:
                HXToast.makeText(getContext(), "请求失败！", HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show();
                break;
            case 6:
                HXToast.makeText(getContext(), "网络可能异常，请检查您的网络情况！", HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show();
                break;
            case 5:
                HXToast.makeText(getContext(), "请求超时！", HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show();
                break;
            default:
                break;
        }
    }

    /**
     * 缓存文件的大小，大于最大阀值
     */
    public final boolean isCacheOverLimit() {
        //所有的pdf文件加起来不能大于15M
        File pdfDirFile = null;
        // Sums only regular files directly inside the folder; a missing folder or a total of
        // exactly 15,728,640 bytes or less yields false.
        pdfDirFile = new File(pdfDirPath);
        if (pdfDirFile.exists()) {
            File[] files = pdfDirFile.listFiles();
            long sumLen = 0;
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile()) {
                        sumLen += getFileSize(file);
                    }
                }
            }
            if (sumLen > MAX_CACHE_SIZE) {
                //文件过大
                Log.debug(TAG, "file is above maxsize size=" + sumLen);
                return true;
            }
        }
        return false;
    }

    public final void updateContentView() {
        // A null or blank summary hides the whole summary block.
        if (companyNoticeContentModel == null
                || companyNoticeContentModel.noticeSummary == null
                || "".equals(companyNoticeContentModel.noticeSummary.trim())) {
            jieduSpaceLayout.setVisibility(View.GONE);
            return;
        }
        //解读内容超出100，显示"展开按钮"
        if (companyNoticeContentModel.noticeSummary.length() < 100) {
            jieduContentView.setText("          " + companyNoticeContentModel.noticeSummary);
            statusButton.setVisibility(View.GONE);
        } else {
            if (isContentExpanded) {
                jieduContentView.setText("          " + companyNoticeContentModel.noticeSummary);
                String msg = getResources().getString(R.string.pack_up);
                statusButton.setText(msg);
            } else {
                // substring(0, 96) cannot overflow here because this branch needs a length of at
                // least 100.
                String info = companyNoticeContentModel.noticeSummary.substring(0, 96) + "…";
                jieduContentView.setText("          " + info);//前面加空格，占位用
                String msg = getResources().getString(R.string.read_all);
                statusButton.setText(msg);
            }
        }
    }

    @Override
    public void handleStruct(StuffBaseNewsStruct base) {
        if (base == null) {
            return;
        }
        // Structs of other types are ignored; the notice content reaches the UI only through
        // message 1, the same path as a directly passed model.
        if (base instanceof StuffCompanyNoticeNodeStuct) {
            StuffCompanyNoticeNodeStuct companyNotice = (StuffCompanyNoticeNodeStuct) base;
            Message message = Message.obtain();
            message.obj = companyNotice.getNoticeContent();
            message.what = 1;
            uiHandler.sendMessage(message);
        }
    }

    public final void openHtmlDetail() {
        //跳转到公告HTML页面
        EQAction action = new EQGotoFrameAction(1, 2359);
        // Needs a non-null model; it is reached only from STATE_VIEW_HTML, which updateLoadState
        // sets after bindModel has a model.
        action.setParam(new EQGotoParam(19, CommonBrowserLayout.createCommonBrowserEnity(
                getResources().getString(R.string.company_notice_pdf), companyNoticeContentModel.noticeUrl)));
        HqCoreUtils.gotoAction(action);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Every view field is found here, so bindModel, applyTheme and setLoadView depend on
        // inflation having finished first.
        titleView = (TextView) findViewById(R.id.title);
        timeView = (TextView) findViewById(R.id.time);
        jieduContentView = (TextView) findViewById(R.id.jiedu_content);
        jieduSpaceLayout = (RelativeLayout) findViewById(R.id.jiedu_space);
        loadViewLayout = (RelativeLayout) findViewById(R.id.load_view);
        loadViewLayout.setOnClickListener(this);
        loadingTipView = (TextView) findViewById(R.id.loading_tip);
        fileImageView = (ImageView) findViewById(R.id.file_img);
        loadProcessView = (ImageView) findViewById(R.id.load_process);
        // loadProcessView serves as the progress bar whose width updateProgress grows.
        loadProcessView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.unloading_bg));
        split1View = (TextView) findViewById(R.id.split1);
        split2View = (TextView) findViewById(R.id.split2);
        statusButton = (TextView) findViewById(R.id.status_button);
        statusButton.setOnClickListener(this);
        applyTheme();
    }

    /**
     * 打开pdf文件
     */
    public boolean openPdfFile(String pdfFilePath) {
        Log.debug(TAG, "openPdfFile");
        // Returns the helper's result, which both callers ignore.
        return PDFDialogDownloadHelper.openPdfFileByPath(getContext(), pdfFilePath, null);
    }


    @Override
    public void parseRuntimeParam(EQParam pram) {
        if (pram == null) {
            return;
        }
        // An id goes through request, and the answer arrives later through handleStruct; an entity
        // skips the request and is bound at once through message 1.
        if (pram.getValueType() == 19) {
            //传入的是公告id，需要请求
            String nid = String.valueOf(pram.getValue());
            request(nid);
        } else if (pram.getValueType() == 42) {
            //传入参数是数据entity
            Message message = Message.obtain();
            message.what = 1;
            message.obj = pram.getValue();
            uiHandler.sendMessage(message);
        }
    }

    @Override
    public void lock() {
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return null;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void unlock() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onBackground() {
        // Leaving the foreground mid-download returns the view and state to idle.
        if (loadState == STATE_LOADING) {
            stopLoading(downloadTask);
            setLoadView(LOAD_VIEW_IDLE);
            loadState = STATE_IDLE;
        }
    }

    @Override
    public void onRemove() {
        // After this the model and processor are null and the listener is gone, so the instance is
        // not reused.
        if (downloadTask != null && loadState == STATE_LOADING) {
            stopLoading(downloadTask);
            downloadTask = null;
        }
        informationUtils.removeListener(this);
        companyNoticeNodeProcess = null;
        companyNoticeContentModel = null;
    }

    @Override
    public int OnNotifyProcess(String processID) {
        return 0;
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {
    }

    /**
     * Blank or null ids send no request; the return value is always null.
     */
    public String request(String nid) {
        if (nid != null && !"".equals(nid.trim())) {
            informationUtils.requestWithDialog(nid, companyNoticeNodeProcess, getResources().
                    getString(R.string.data_loading));
        }
        return null;
    }


    /**
     * Returns false when the manager refuses the task or throws; onClick then leaves the view and
     * state unchanged.
     */
    public boolean startLoadingPdf(DownloadTask downloadTask, SimpleDownloadListener listener) {
        Log.debug(TAG, "startLoadingPdf");
        boolean b = false;
        try {
            b = EQDownloadManager.getInstance().enqueueTask(downloadTask, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Returns the manager's isRunning answer for the task, or true for a null task; every caller
     * ignores the result and resets the view itself.
     */
    public boolean stopLoading(DownloadTask downloadTask) {
        if (downloadTask != null) {
            return EQDownloadManager.getInstance().isRunning(downloadTask);
        }
        return true;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }

    private void bindModel() {
        // Shows the dividers and tap area, derives the cache file name and file type from the
        // model, then lets updateLoadState choose the tap behaviour.
        if (companyNoticeContentModel != null) {
            split1View.setVisibility(VISIBLE);
            split2View.setVisibility(VISIBLE);
            loadViewLayout.setVisibility(VISIBLE);
            pdfFileName = companyNoticeContentModel.getFileName();
            fileType = parseFileType(companyNoticeContentModel.fileTypeCode);
            titleView.setText(companyNoticeContentModel.noticeTitle);
            timeView.setText(companyNoticeContentModel.noticeTime);
            if (companyNoticeContentModel.noticeSummary != null
                    && !"".equals(companyNoticeContentModel.noticeSummary.trim())) {
                jieduSpaceLayout.setVisibility(View.VISIBLE);
                updateContentView();
            } else {
                jieduSpaceLayout.setVisibility(View.GONE);
            }
            updateLoadState();
        } else {
            HXToast.makeText(getContext(), "请求数据异常!", HXToast.DURATION_MEDIUM, HXToast.TYPE_ERROR).show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == statusButton) {
            //文本展开折叠
            isContentExpanded = !isContentExpanded;
            updateContentView();

        } else if (view == loadViewLayout) {
            // Tap outcomes: a saved file opens, idle starts a download after the checks below, the
            // HTML state opens the page, and loading cancels back to idle.
            if (loadState == STATE_SAVED_FILE) {
                String pdfFilePath = pdfDirPath + File.separator + pdfFileName;
                openPdfFile(pdfFilePath);
            } else if (loadState == STATE_IDLE) {
                if (companyNoticeContentModel == null) {
                    // 请求数据不足 构造不了模型
                    HXToast.makeText(getContext(), getResources().
                                    getString(R.string.data_error_tips), HXToast.DURATION_MEDIUM,
                            HXToast.TYPE_ALERT).show();
                    return;
                }
                if (FileUtils.getSdcardDir() == null) {
                    //  sd卡不存在，找不到缓存目录
                    HXToast.makeText(getContext(), getResources().
                                    getString(R.string.coule_not_find_sdcard), HXToast.DURATION_MEDIUM,
                            HXToast.TYPE_ALERT).show();
                    return;
                }
                //缓存超出上限时先清理旧文件
                if (isCacheOverLimit()) {
                    cleanOldCache();
                }
                // Writes to pdfDirPath/pdfFileName, the path that message 2 opens and
                // updateLoadState later checks.
                downloadTask = new DownloadTask.Builder(companyNoticeContentModel.noticeUrl, pdfDirPath,
                        pdfFileName).build();
                if (!startLoadingPdf(downloadTask, downloadListener)) {
                    return;
                }
                // The state changes only after the task was queued, so a refused enqueue leaves
                // the tap area idle.
                setLoadView(LOAD_VIEW_LOADING);
                loadState = STATE_LOADING;
            } else if (loadState == STATE_VIEW_HTML) {
                openHtmlDetail();
            } else if (loadState == STATE_LOADING) {
                stopLoading(downloadTask);
                setLoadView(LOAD_VIEW_IDLE);
                loadState = STATE_IDLE;
            }
        }
    }

    public final void updateLoadState() {

        // File types 1 and 3 open the web page whether or not storage exists.
        if (fileType == FILE_TYPE_1 || fileType == FILE_TYPE_3) {
            loadState = STATE_VIEW_HTML;
            setLoadView(loadState);
            return;
        }
        // When pdfFileName is null, because the model has no URL, neither loadState nor the view
        // changes here.
        if (FileUtils.getSdcardDir() == null) {
            //  sd卡不存在，找不到缓存目录
            setLoadView(LOAD_VIEW_IDLE);
            loadState = STATE_IDLE;
        } else if (pdfFileName != null) {
            String pdfFilePath = pdfDirPath + File.separator + pdfFileName;
            File pdfFile = new File(pdfFilePath);
            if (pdfFile.exists()) {
                loadState = STATE_SAVED_FILE;
                setLoadView(loadState);
            } else {
                setLoadView(LOAD_VIEW_IDLE);
                loadState = STATE_IDLE;
            }
        }
    }

    public final void updateProgress(float percent) {
        if (loadViewLayout != null) {
            // For example, a tap area measured 600 px wide at 0.25 progress gives a bar 150 px
            // wide; before measurement the width is 0.
            int totalWidth = loadViewLayout.getMeasuredWidth();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadProcessView.getLayoutParams();
            layoutParams.width = (int) (totalWidth * percent);
            loadProcessView.setLayoutParams(layoutParams);
            loadProcessView.invalidate();
        }
    }

    /**
     * Size comes from the stream's available() count, and 0 is returned when the file cannot be
     * opened or read.
     */
    public final long getFileSize(File file) {
        FileInputStream fis = null;
        long size = 0;
        try {
            fis = new FileInputStream(file);
            size = fis.available();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    public CompanyNoticeContent(Context context) {
        super(context);
    }

}
