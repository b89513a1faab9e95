package com.evtanix.middleware.data.news.filter;

import com.evtanix.lib.utils.ListUtils;
import com.evtanix.lib.utils.ListUtilsFilter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the news hiding rules and applies them to lists. The rules live in two string lists that
 * each call to parseHideRules replaces.
 */
public class ZixunFilterManager {
    public static final String TAG = "ZixunFilterManager";

    public static final String KEY_HIDE_SEQ = "Hide_ZXSeq";

    public static final String KEY_HIDE_SOURCE = "Hide_ZXSource";

    // the hidden source list
    public List<String> hiddenSources = new ArrayList<>();
    // the hidden id list
    public List<String> hiddenSeqs = new ArrayList<>();

    public static volatile ZixunFilterManager instance;

    /**
     * Created lazily on first call. The null check is repeated inside the class lock so two racing
     * threads cannot each create one.
     */
    public static ZixunFilterManager getInstance() {
        if (instance == null) {
            synchronized (ZixunFilterManager.class) {
                if (instance == null) {
                    instance = new ZixunFilterManager();
                }
            }
        }
        return instance;
    }

    /**
     * load the hiding rules
     *
     * @param jsonObject the json format hiding rule object
     */
    public void load(JSONObject jsonObject) {
        // Replaces the current rules. A null object leaves the existing rules unchanged.
        parseHideRules(jsonObject);
    }

    /**
     * filter the source
     *
     * @param source the source to be filtered
     * @param <T>    the type to filter
     * @return the filtered source
     */
    public <T extends IFilterNewsInterface> List<T> filter(List<T> source) {
        // Returns the same list object, not a copy, when there are no rules.
        if (!hasHiddenItems()) {
            // no hidden items, return source
            return source;
        }
        List<T> result = ListUtils.filterList(source, new ListUtilsFilter<T>() {
            @Override
            public boolean shouldFilter(T data) {
                // True when either the seq id or the source is listed. One match is enough, so the
                // two lists act as an OR.
                return hiddenSeqs.contains(data.getSeqId()) || hiddenSources.contains(data.getSource());
            }
        });
        return result;
    }

    public final boolean hasHiddenItems() {
        return hiddenSeqs.size() > 0 || hiddenSources.size() > 0;
    }

    /**
     * parse the hiding rules
     *
     * @param jsonObject the json format hiding rule object
     */
    public final void parseHideRules(JSONObject jsonObject) {
        // Null input keeps the previous rules. Nothing is cleared.
        if (jsonObject == null) {
            return;
        }
        try {
            JSONArray hideZxSeq = jsonObject.optJSONArray(KEY_HIDE_SEQ);
            JSONArray hideZxSource = jsonObject.optJSONArray(KEY_HIDE_SOURCE);

            // Both lists are cleared before reading, so a key that is absent ends up empty rather
            // than keeping old entries. If a JSONException is thrown part way, the lists stay
            // partly filled.
            hiddenSeqs.clear();
            hiddenSources.clear();

            if (hideZxSeq != null) {
                for (int i = 0; i < hideZxSeq.length(); i++) {
                    // Elements must be JSON strings. Any other type fails the cast with
                    // ClassCastException, which the catch below does not handle.
                    hiddenSeqs.add((String) hideZxSeq.get(i));
                }
            }

            if (hideZxSource != null) {
                for (int i = 0; i < hideZxSource.length(); i++) {
                    hiddenSources.add((String) hideZxSource.get(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
