/*
 * Base for stock news list tabs: reads the request URL format and item layout from XML attributes,
 * runs page requests on a thread pool and passes successful bodies to the subclass's
 * parseNewsResponse on that worker thread. Read state is stored in a news repository keyed by the
 * numeric seq and created on first use. It also formats server ctime values into short display
 * strings.
 */
package com.evtanix.android.component.fenshitab.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evtanix.android.lgt.FenshiListBaseContent;
import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.http.cache.CacheMode;
import com.evtanix.lib.http.compat.HexinHeaderCompat;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.http.request.GetRequest;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.FormatUtils;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.news.database.interfaces.INewsRepository;
import com.evtanix.news.database.repository.NewsRepository;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinThreadPool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class FenshiNewsGroupBase extends FenshiListBaseContent {
    public static final int DEFAULT_PAGE_INDEX = 1;
    public static final String COPYRIGHT_ON = "1";
    public static final String COPYRIGHT_OFF = "0";
    /**
     * Format string filled by subclasses with the stock parameter, offset and page size; it stays
     * null when the attribute is absent.
     */
    public String requestUrlFormat;
    public String copyrightUrl;
    /**
     * Row layout for list items; 0 when the attribute is not set.
     */
    public int itemLayoutId;

    public final String titleKey = "title";
    public final String seqKey = "seq";
    public final String ctimeKey = "ctime";
    public final String sourceKey = "source";
    public final String urlKey = "url";
    public final String copyrightKey = "copyright";
    public final String dataKey = "data";
    public final String pageItemsKey = "pageItems";
    public final String totalKey = "total";
    public final String nextPageKey = "nextPage";
    public INewsRepository newsRepository;

    public FenshiNewsGroupBase(Context context) {
        // Passing null attrs makes readAttributes return early, so a code-built view has no
        // request URL or item layout.
        this(context, null);
    }

    public FenshiNewsGroupBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FenshiNewsGroupBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public abstract void parseNewsResponse(final String response);

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (null == context || null == attrs) {
            return;
        }
        TypedArray att = context.obtainStyledAttributes(attrs, R.styleable.FenshiNewsGroupBase);
        int resourceId = att.getResourceId(R.styleable.FenshiNewsGroupBase_fenshiNewsRequestCopyrightUrl, -1);
        if (resourceId != -1) {
            requestUrlFormat = getResources().getString(resourceId);
            requestUrlFormat += "&accessKey=" + getResources().getString(R.string.zixun_filter_qs_accesskey);
            requestUrlFormat = FormatUtils.replaceUrlPlaceholders(requestUrlFormat, null);
            copyrightUrl = requestUrlFormat;
        }
        itemLayoutId = att.getResourceId(R.styleable.FenshiNewsGroupBase_fenshiNewsItemLayout, 0);
        att.recycle();
    }

    /**
     * A non-numeric seq or any repository error is swallowed, and nothing is recorded.
     */
    public void markNewsRead(String seq) {
        try {
            long seqLong = Long.parseLong(seq);
            getNewsRepository().markRead(seqLong, "", System.currentTimeMillis());
        } catch (Exception e) {
        }
    }

    /**
     * True only when the repository state for the seq equals 2; parse or lookup failures report
     * unread.
     */
    public boolean isNewsRead(String seq) {
        boolean isRead = false;
        try {
            long seqLong = Long.parseLong(seq);
            isRead = 2 == getNewsRepository().getState(seqLong, "") ? true : false;

        } catch (Exception e) {
        }
        return isRead;
    }

    /**
     * Created lazily with the current top activity as context, then reused for every read-state
     * call.
     */
    private INewsRepository getNewsRepository() {
        if (null == newsRepository) {
            newsRepository = new NewsRepository(ActivityUtils.getTopActivity());
        }
        return newsRepository;
    }

    public void loadNewsUrl(final String url) {
        requestNews(url, false);
    }

    /**
     * Runs on a pooled thread, so the caller returns immediately. The request drops the Accept
     * header, adds the shared headers and disables caching, and forceRefresh additionally sends
     * max-age=0, though loadNewsUrl always passes false.
     */
    private void requestNews(final String url, final boolean forceRefresh) {
        HexinThreadPool.b().execute(
                () -> {
                    try {
                        GetRequest request =
                                OkRequest.get(url)
                                        .removeHeader("Accept")
                                        .headers(HexinHeaderCompat.a())
                                        .cacheMode(CacheMode.NO_CACHE)
                                        .headerIfTrue(forceRefresh,
                                                "Cache-Control",
                                                "max-age=0");

                        Response<String> response = request.execute();
                        String info = response.body();
                        // Unsuccessful responses and exceptions end here without calling
                        // parseNewsResponse, so the subclass receives no message for them.
                        if (response.isSuccessful()) {
                            parseNewsResponse(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

    }

    /**
     * Picks the pattern by comparing calendar fields with now: same year and day shows HH:mm, same
     * year MM-dd, otherwise yyyy-MM-dd; a null date gives "".
     */
    public String getRefreshShowTime(Date ctime) {
        String showTime = "";
        if (null != ctime) {
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(new Date());
            Calendar ctimeCalendar = Calendar.getInstance();
            ctimeCalendar.setTime(ctime);

            SimpleDateFormat sdf = new SimpleDateFormat();
            if (ctimeCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                    && ctimeCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) {
                sdf.applyPattern("HH:mm");
            } else if (ctimeCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {
                sdf.applyPattern("MM-dd");
            } else {
                sdf.applyPattern("yyyy-MM-dd");
            }
            showTime = sdf.format(ctime);
        }
        return showTime;
    }

    public String getRefreshShowTime(String ctime) {
        if (RegexUtils.h(ctime)) {
            // short values are in seconds; pad them to milliseconds
            if (ctime.length() < 11) {
                // A 10-digit value gets "000" appended and becomes 13 digits; values of 11 digits
                // or more are parsed unchanged.
                ctime = ctime + TIME_FROM_LINUX_WIN;
            }
            return getRefreshShowTime(new Date(Long.parseLong(ctime)));
        } else {
            return "";
        }
    }

    public long parseCtimeToMillis(final String ctime) {
        // Defaults to the current time when RegexUtils.h rejects the input; unlike
        // getRefreshShowTime it appends "000" regardless of length.
        long millis = new Date().getTime();
        if (RegexUtils.h(ctime)) {
            millis = Long.parseLong(ctime + TIME_FROM_LINUX_WIN);
        }
        return millis;
    }

    /**
     * Appending these three zeros to a decimal string multiplies it by 1000, turning seconds into
     * milliseconds.
     */
    public static final String TIME_FROM_LINUX_WIN = "000";
}
