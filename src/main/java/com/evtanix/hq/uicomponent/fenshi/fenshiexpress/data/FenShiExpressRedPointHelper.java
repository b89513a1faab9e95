/*
 * Keeps the set of flash-news ids already shown, both in memory and in a comma-separated file, so
 * the model can tell new items from seen ones. contains loads the file lazily, and save adds an id
 * and rewrites the whole file on a pool thread. One eager singleton is shared through getInstance.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data;

import android.text.TextUtils;

import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.util.HexinThreadPool;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * description: 分时快讯小红点帮助类，保存已展示过的id
 */
public class FenShiExpressRedPointHelper {
    private static final String EXPRESS_RED_POINT_FILE = "express_red_point.txt";
    /**
     * Becomes true only after a read finds non-empty text; an empty or missing file leaves it
     * false, so later calls check again.
     */
    private boolean mHasRead;
    private static FenShiExpressRedPointHelper helper = new FenShiExpressRedPointHelper();
    private Set<String> keySet = Collections.synchronizedSet(new HashSet<String>());
    private static final String SPLIT = ",";

    private FenShiExpressRedPointHelper() {
    }

    /**
     * Each id is followed by a comma, so {"a","b"} gives "a,b," in HashSet order, and String.split
     * drops the trailing empty piece on reading.
     */
    private String buildKeySetString() {
        Iterator<String> iterator = keySet.iterator();
        StringBuilder stringBuilder = new StringBuilder();
        while (iterator.hasNext()) {
            stringBuilder.append(iterator.next()).append(SPLIT);
        }
        return stringBuilder.toString();
    }

    /**
     * Adds to the set instead of replacing it, so ids saved before the read are kept; synchronized
     * with writeToFile on this instance.
     */
    private synchronized void readKeySet() {
        File file = new File(Utils.getContext().getFilesDir(), EXPRESS_RED_POINT_FILE);
        String idString = FileUtils.readFile(file);
        if (!TextUtils.isEmpty(idString)) {
            mHasRead = true;
            String[] split = idString.split(SPLIT);
            keySet.addAll(Arrays.asList(split));
        }
    }

    private synchronized void writeToFile() {
        File file = new File(Utils.getContext().getFilesDir(), EXPRESS_RED_POINT_FILE);
        String idString = buildKeySetString();
        // An empty set writes nothing and leaves the previous file as it is.
        if (!TextUtils.isEmpty(idString)) {
            FileUtils.writeFile(file, idString);
        }
    }

    public boolean contains(String id) {
        if (needRead()) {
            readKeySet();
        }
        return keySet.contains(id);
    }

    public void save(String id) {
        keySet.add(id);
        HexinThreadPool.getInstance().execute(this::writeToFile);
    }

    private boolean needRead() {
        if (mHasRead) {
            return false;
        }
        File file = new File(Utils.getContext().getFilesDir(), EXPRESS_RED_POINT_FILE);
        // Reading is skipped once the set holds any id, so the file is read only while memory is
        // empty.
        return file.exists() && keySet.isEmpty();
    }

    public static FenShiExpressRedPointHelper getInstance() {
        return helper;
    }
}
