/*
 * Builds a ResourceModel from one XML page table with a pull parser, in a single pass over the
 * events. The open page and the open menu are kept in locals, so subpage and item tags attach to
 * them. A page or menu enters the model only at its end tag, keyed by its id, and a named page is
 * also indexed by name. The attribute helpers supply defaults, so missing or malformed numbers
 * fall back instead of failing.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.evtanix.lib.uiframework.node.EQBaseNode;
import com.evtanix.lib.uiframework.node.EQMenuItemNode;
import com.evtanix.lib.uiframework.node.EQMenuNode;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.node.EQSubPageNode;
import com.evtanix.lib.uiframework.node.ResourceModel;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads one .uires page table (an XML asset) into a ResourceModel:
 * <pre>
 * &lt;uires name=".." version=".."&gt;
 *   &lt;page id="2201" name="..." text="..." typeFlags="0x01000000" layout="page_layout_name"
 *         url="" orientation="0" priority="0" mode="0" order="0" route="" extra="k=v;.."&gt;
 *     &lt;subpage id="2202" position="0" text="..."/&gt;
 *   &lt;/page&gt;
 *   &lt;menu id="1" name="..." style="0"&gt;&lt;item id="3" priority="0" ranges=".." text=".."/&gt;&lt;/menu&gt;
 * &lt;/uires&gt;
 * </pre>
 * Numbers may be decimal or 0x-hex; layout is a layout resource name of the app.
 */
public final class ResourceParser {

    private static final String TAG = "ResourceParser";

    private ResourceParser() {
    }

    /** The model of the asset at path, or null when it cannot be read. */
    public static ResourceModel parse(Context context, String path, boolean debug) {
        InputStream in = null;
        // Any failure, from opening the asset to a malformed document, is logged and becomes a
        // null result. The finally block closes the stream on both paths.
        try {
            in = context.getAssets().open(path);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            return parse(context, parser, debug);
        } catch (Exception e) {
            Log.e(TAG, "cannot parse " + path, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                    // nothing to do
                }
            }
        }
    }

    /**
     * Starts from the parser's current event and throws whatever the parser throws; the asset
     * overload catches it.
     */
    static ResourceModel parse(Context context, XmlPullParser parser, boolean debug) throws Exception {
        ResourceModel model = new ResourceModel();
        EQPageNode page = null;
        EQMenuNode menu = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                // Tags other than uires, page, subpage, menu and item are skipped. The name and
                // version attributes of uires stay null when absent.
                if ("uires".equals(tag)) {
                    model.name = parser.getAttributeValue(null, "name");
                    model.version = parser.getAttributeValue(null, "version");
                } else if ("page".equals(tag)) {
                    page = new EQPageNode();
                    readBase(parser, page);
                    page.setTypeFlags(intAttr(parser, "typeFlags", EQPageNode.TYPE_1));
                    page.setOrder(intAttr(parser, "order", 0));
                    page.setTitle(parser.getAttributeValue(null, "title"));
                    // The order attribute is read first, then a nonzero layout id overwrites it.
                    // So for a page whose layout resolves, order ends up equal to that layout id.
                    int layout = layoutAttr(context, parser);
                    page.setLayout(layout);
                    // HXUIControllerFactory.inflateView takes the layout id from the order
                    if (layout != 0) {
                        page.setOrder(layout);
                    }
                    page.setUrl(strAttr(parser, "url"));
                    page.setOrientation((short) intAttr(parser, "orientation", 0));
                    page.setPriority(intAttr(parser, "priority", 0));
                    page.setMode(intAttr(parser, "mode", 0));
                    page.setRoute(strAttr(parser, "route"));
                } else if ("subpage".equals(tag) && page != null) {
                    EQSubPageNode sub = new EQSubPageNode();
                    readBase(parser, sub);
                    sub.setPosition((short) intAttr(parser, "position", 0));
                    // The list is created on the first subpage of a page.
                    if (page.subPages == null) {
                        page.setSubPages(new ArrayList<EQSubPageNode>());
                    }
                    page.subPages.add(sub);
                } else if ("menu".equals(tag)) {
                    menu = new EQMenuNode();
                    readBase(parser, menu);
                    menu.setStyle(intAttr(parser, "style", 0));
                    menu.setItems(new ArrayList<EQMenuItemNode>());
                } else if ("item".equals(tag) && menu != null) {
                    EQMenuItemNode item = new EQMenuItemNode();
                    readBase(parser, item);
                    item.setPriority((short) intAttr(parser, "priority", 0));
                    item.setRanges(strAttr(parser, "ranges"));
                    menu.items.add(item);
                }
            } else if (event == XmlPullParser.END_TAG) {
                String tag = parser.getName();
                if ("page".equals(tag) && page != null) {
                    // A later page with the same id replaces the earlier one in pages, and
                    // likewise for the same name in pagesByName.
                    model.pages.put(page.getType(), page);
                    if (page.getName() != null) {
                        model.pagesByName.put(page.getName(), page);
                    }
                    if (debug) {
                        Log.d(TAG, "page " + page.getType() + " " + page.getName());
                    }
                    // Clearing page stops later subpage tags from joining a closed page.
                    page = null;
                } else if ("menu".equals(tag) && menu != null) {
                    model.menus.put(menu.getType(), menu);
                    menu = null;
                }
            }
        }
        return model;
    }

    /**
     * A missing or unparsable id gives type 0. Name stays null when absent, while text becomes "".
     * Extra is set only when present, so otherwise the node keeps its own value.
     */
    private static void readBase(XmlPullParser parser, EQBaseNode node) {
        node.setType(intAttr(parser, "id", 0));
        node.setName(parser.getAttributeValue(null, "name"));
        node.setText(strAttr(parser, "text"));
        String extra = parser.getAttributeValue(null, "extra");
        if (extra != null) {
            node.setExtraString(extra);
        }
    }

    private static String strAttr(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }

    /**
     * A 0x or 0X prefix is parsed as hex through long and then narrowed to int. So "0x01000000"
     * gives 16777216, and "0xFFFFFFFF" gives -1 where Integer.parseInt would reject it. Other text
     * is parsed as decimal, and empty, missing or unparsable text returns def.
     */
    private static int intAttr(XmlPullParser parser, String name, int def) {
        String value = parser.getAttributeValue(null, name);
        if (value == null || value.isEmpty()) {
            return def;
        }
        try {
            return value.startsWith("0x") || value.startsWith("0X")
                    ? (int) Long.parseLong(value.substring(2), 16) : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int layoutAttr(Context context, XmlPullParser parser) {
        String value = parser.getAttributeValue(null, "layout");
        if (value == null || value.isEmpty()) {
            return 0;
        }
        if (Character.isDigit(value.charAt(0))) {
            return intAttr(parser, "layout", 0);
        }
        String name = value.startsWith("@layout/") ? value.substring("@layout/".length()) : value;
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
