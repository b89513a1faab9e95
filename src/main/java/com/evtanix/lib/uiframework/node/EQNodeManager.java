/*
 * Builds one resource model from .uires files and answers menu and page lookups from it. The
 * constructor stores a context and collects the .uires files under the assets directory, addPaths
 * can append more paths, and parseResources then parses each path in list order and folds the
 * results together with ResourceMerger. Lookups return null until parseResources has produced a
 * model. The static debug flag is shared by every manager and passed to each parse.
 */
package com.evtanix.lib.uiframework.node;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.evtanix.lib.uiframework.utils.Log4Lib;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceMerger;
import unnamed.ResourceParser;

public class EQNodeManager {

    public static final String TAG = "EQNodeManager";

    public static boolean debug = false;

    public static final String RES_DIR = "uiframework/res";

    public static final String RES_EXTENSION = ".uires";

    public ResourceModel model;

    public Context context;

    public List<String> resourcePaths = new ArrayList<String>();

    /**
     * The state that indicates whether the resources are loaded.
     */
    public boolean loaded;

    /**
     * Returns whether the debug mode is on
     * @return
     */
    public static Boolean getDebug() {
        return debug;
    }

    public EQNodeManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null!");
        }
        // The application context is kept when there is one, so a short-lived context passed in is
        // not retained.
        Context app = context.getApplicationContext();
        if (app != null) {
            this.context = app;
        } else {
            this.context =  context;
        }
        // Running here puts the asset files in resourcePaths ahead of any addPaths entries, so
        // they are parsed first.
        scanAssets();
    }

    /**
     * Add the resource files for parsing
     * @param paths the files
     */
    public void addPaths(String... paths) {
        if (paths == null || paths.length <= 0) return;
        if (resourcePaths == null) {
            resourcePaths = new ArrayList<String>();
        }
        for (int i = 0; i < paths.length; i++) {

            String path = paths[i];
            // Duplicates are skipped here, whereas scanAssets appends without this check.
            if (resourcePaths.contains(path)) continue;
            resourcePaths.add(path);
        }
    }

    /**
     * final, so subclasses cannot override this method that the constructor calls. An IOException
     * from listing happens before any path is added, so resourcePaths is left unchanged.
     */
    public final void scanAssets(){
        try {
            AssetManager am = context.getAssets();
            String [] list = am.list(RES_DIR);
            if (list != null && list.length > 0) {
                for (String f : list) {
                    if (f.endsWith(RES_EXTENSION)) {
                        String path = RES_DIR + File.separator + f;
                        resourcePaths.add(path);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public EQMenuNode getMenu(int name) {
        if (model != null) {
            // SparseArray.get returns null for an id that is not present.
            return model.menus.get(name);
        }
        return null;
    }

    public EQPageNode getPage(int name) {
        if (model != null) {
            return model.pages.get(name);
        }
        return null;
    }

    public EQPageNode getPage(String page) {
        if (model != null) {
            return model.pagesByName.get(page);
        }
        return null;
    }

    public void parseResources() {
        // Stays false while the files are parsed and turns true afterwards, even if some files
        // produced null results.
        loaded = false;
        for (String path : resourcePaths) {
            if (!TextUtils.isEmpty(path)) {
                ResourceModel mc = ResourceParser.parse(context, path, debug);
                // A null result from the first file leaves model null without a log, and the next
                // non-null result becomes the model; only later null results are logged.
                if (model == null) {
                    model = mc;
                } else if (mc != null) {
                    // model is not reset beforehand, so a second parseResources call merges every
                    // file into the existing model again.
                    ResourceModel newModel = ResourceMerger.merge(model, mc);
                    model = newModel;
                } else {
                    Log4Lib.error(TAG, "The parse result is null,please check the file:" + path);
                }
            }
        }
        loaded = true;
    }

    public String getVersion(){
        return (model == null) ? null : model.version;
    }

    public ResourceModel getModel() {
        return model;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public static void setDebug(boolean d) {
        debug = d;
    }
}
