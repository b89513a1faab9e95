/*
 * Preloads layouts in the background and hands the finished views out by id. parseInflaterXml
 * fills two node lists, one per startup phase. Each preload method starts an AsyncLayoutLoader per
 * node, and each loader registers itself in loaders as it starts. takeInflatedView later removes
 * the matching loader and returns its view, waiting if it is still inflating, while a failed
 * loader removes itself. All of this state is static and process-wide.
 */
package com.evtanix.asyninflater;

import android.content.Context;
import android.util.Xml;
import android.view.View;

import com.evtanix.lib.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 通过xml中指定的节点名称 preload布局 ，内部维护loader集合
 */
public class AsyncInflaterManager {
    public static String tag = "AsyncInflaterManager";
    public static final String INFLATER_CONFIG_FILE = "inflaterView.xml";
    public static final List<Node> applicationNodes = new ArrayList<>();
    public static final List<Node> afterResNodes = new ArrayList<>();

    /**
     * Loaders are added and removed both from worker callbacks and from callers, hence the
     * synchronized list; iterating it still needs an explicit lock on the list.
     */
    public static final List<AsyncLayoutLoader> loaders = Collections.synchronizedList(new LinkedList<>());

    public static void addLoader(AsyncLayoutLoader loader) {
        try {
            loaders.add(loader);
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | NullPointerException e) {
            Logger.error(tag + ": List.add was failed", e);
        }
    }

    public static void removeLoader(AsyncLayoutLoader loader) {
        try {
            loaders.remove(loader);
        } catch (UnsupportedOperationException | ClassCastException | NullPointerException e) {
            Logger.error(tag + ": List.add was failed", e);
        }
    }


    /**
     * Appends to the existing lists, so parsing twice without clearAll duplicates every node. A
     * missing asset or malformed XML is logged, and any nodes added before the error are kept.
     */
    public static void parseInflaterXml(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(INFLATER_CONFIG_FILE);
            XmlPullParser xmlPullParser;
            xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            // The target list for node tags is switched by section start tags and never reset at
            // end tags. A node before any section is dropped, and one after a section closes joins
            // the last section opened. Example: HxAfterRes containing node id a, layoutName item_a
            // adds Node(a, item_a) to afterResNodes.
            List<Node> layouts = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("HxApplication".equals(name)) {
                            layouts = applicationNodes;
                        } else if ("HxAfterRes".equals(name)) {
                            layouts = afterResNodes;
                        } else if ("node".equals(name)) {
                            String id = xmlPullParser.getAttributeValue(null, "id");
                            String layoutName = xmlPullParser.getAttributeValue(null, "layoutName");
                            if (layouts != null) {
                                layouts.add(new Node(id, layoutName));
                            }
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (IOException | XmlPullParserException e) {
            Logger.error(tag, "parserXml: " + "Failed to parser xmlFile", e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflations already submitted keep running after the lists are cleared.
     */
    public static void clearAll() {
        try {
            loaders.clear();
            applicationNodes.clear();
            afterResNodes.clear();
        } catch (UnsupportedOperationException e) {
            Logger.error(tag, e);
        }
    }

    public static View takeInflatedView(String id) {
        AsyncLayoutLoader asyncLayoutLoader = null;
        // The lock covers both the search and the removal, so no other thread can take the same
        // loader. Breaking right after the removal ends the iteration before the iterator could
        // detect the change.
        synchronized (loaders) {
            for (AsyncLayoutLoader loader : loaders) {
                if (loader.getNode().getId().equals(id)) {
                    asyncLayoutLoader = loader;
                    try {
                        loaders.remove(asyncLayoutLoader);
                    } catch (UnsupportedOperationException | ClassCastException | NullPointerException e) {
                        Logger.error(tag + ": List.add was failed", e);
                    }
                    break;
                }
            }
        }
        // getView runs outside the lock because it may sleep until inflation finishes. No matching
        // loader means null is returned.
        if (asyncLayoutLoader != null) {
            return asyncLayoutLoader.getView();
        } else {
            return null;
        }
    }

    /**
     * Only loaders still registered are searched, so the node of a taken or failed loader is not
     * found. Unlike takeInflatedView, this leaves the loader registered.
     */
    public static Node findNode(String id) {
        synchronized (loaders) {
            for (AsyncLayoutLoader loader : loaders) {
                if (loader.getNode().getId().equals(id)) {
                    return loader.getNode();
                }
            }
        }
        return null;
    }

    public static void preloadAfterRes(Context context) {
        for (Node node : afterResNodes) {
            new AsyncLayoutLoader(context, node).startInflate();
        }
    }

    public static void preloadApplication(Context context) {
        for (Node node : applicationNodes) {
            new AsyncLayoutLoader(context, node).startInflate();
        }
    }
}
