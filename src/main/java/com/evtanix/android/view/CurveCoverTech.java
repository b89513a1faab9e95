/*
 * Reads the idconvertor.xml configuration when the object is built and turns it into lookup tables
 * for switching intraday (分时) technical indicators. The constructor calls initTables, which
 * allocates the table arrays and then calls loadConfig, which hands the stream to parseConfig.
 * parseConfig fills four tech tables keyed by tech id and two code tables keyed by stock code or
 * market, creating each one through getTechTable or getCodeTable. Query methods then read the
 * filled arrays: getCoverIndexes returns cover lists, isCoverAllowed and isVipTech check rules
 * through matchesDataFlags against CurveDataHelper.getSid2, and shouldShowGuide checks the guide
 * list.
 */
package com.evtanix.android.view;

import android.util.Xml;

import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析配置文件，建立分时技术切换的内容数据
 */
public class CurveCoverTech {
    public static final String TAG = "CurveCoverTech";
    public static final String PIPE_SEPARATOR_REGEX = "\\|\\|";
    public static final String COMMA_SEPARATOR = ",";
    public static final String ID_CONVERTOR_FILE = "idconvertor.xml";
    /**
     * Shared instance, created lazily by getInstance; building it also parses the configuration,
     * because the constructor does so.
     */
    public static CurveCoverTech instance;
    /**
     * Tech ids for which shouldShowGuide can return true; it returns false for any other id.
     */
    public static final int[] GUIDE_TECH_IDS = {7006};

    /**
     * Four slots, indexed by the *_TABLE_NAME_INDEX constants: stock, market, vip, defaultStock.
     * The value type differs by slot: stock holds the split String[] list, market and vip hold
     * int[], and defaultStock holds the raw stock attribute String. A slot stays null until
     * getTechTable creates it.
     */
    public Hashtable<Integer, Object>[] techTables;

    /**
     * Slot 0 (stock) maps a stock code to its int[] cover list. Slot 1 (market) maps a market
     * number, written as a decimal string, to its int[] list.
     */
    public Hashtable<String, Object>[] codeTables;


    public CurveCoverTech() {
        initTables();
    }

    /**
     * Slot indexes into techTables; codeTables reuses the first two for its stock and market
     * slots.
     */
    private static final int TECH_TABLE_NAME_INDEX = 0;
    private static final int MARKET_TABLE_NAME_INDEX = 1;
    private static final int VIP_TABLE_NAME_INDEX = 2;
    private static final int DEFAULTSTOCK_TABLE_NAME_INDEX = 3;

    /**
     * 公开方法，用于加载配置文件
     */
    public void loadConfig() {
        // A null stream leaves every slot as initTables allocated it, so all lookups fall back to
        // null or false.
        InputStream inputIS = FileUtils.U("idconvertor.xml");
        if (inputIS == null) {
            return;
        }
        parseConfig(inputIS);
    }

    /**
     * The first call builds the instance, which parses the configuration inside the constructor;
     * later calls return the same object.
     */
    public static CurveCoverTech getInstance() {
        if (instance == null) {
            instance = new CurveCoverTech();
        }
        return instance;
    }

    public final void initTables() {
        // The arrays must exist before loadConfig, because parseConfig stores entries through
        // getTechTable and getCodeTable. Calling this again drops every earlier table and parses
        // the file afresh.
        techTables = new Hashtable[4];
        codeTables = new Hashtable[2];

        loadConfig();
    }

    /**
     * 按名称获取技术配置表，不存在时创建，名称未知时返回null
     */
    public final Hashtable<Integer, Object> getTechTable(String key) {
        // Each known name maps to one fixed slot, so repeated calls with the same name return the
        // same table; for example, "vip" resolves to slot 2.
        Hashtable<Integer, Object> table = null;
        if ("stock".equals(key)) {
            if (techTables[TECH_TABLE_NAME_INDEX] == null) {
                techTables[TECH_TABLE_NAME_INDEX] = new Hashtable<Integer, Object>();
            }
            table = techTables[TECH_TABLE_NAME_INDEX];
        } else if ("market".equals(key)) {
            if (techTables[MARKET_TABLE_NAME_INDEX] == null) {
                techTables[MARKET_TABLE_NAME_INDEX] = new Hashtable<Integer, Object>();
            }
            table = techTables[MARKET_TABLE_NAME_INDEX];
        } else if ("vip".equals(key)) {
            if (techTables[VIP_TABLE_NAME_INDEX] == null) {
                techTables[VIP_TABLE_NAME_INDEX] = new Hashtable<Integer, Object>();
            }
            table = techTables[VIP_TABLE_NAME_INDEX];
        } else if ("defaultStock".equals(key)) {
            if (techTables[DEFAULTSTOCK_TABLE_NAME_INDEX] == null) {
                techTables[DEFAULTSTOCK_TABLE_NAME_INDEX] = new Hashtable<Integer, Object>();
            }
            table = techTables[DEFAULTSTOCK_TABLE_NAME_INDEX];
        }

        return table;
    }

    /**
     * 解析idconvertor.xml，获取映射关系
     */
    public final void parseConfig(InputStream input) {
        try {
            // The pull parser walks the document event by event. Two flags record whether the
            // cursor is inside a tech or a cover section, so that child elements are routed to the
            // right tables.
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, "UTF-8");
            int eventType = parser.getEventType();
            boolean techFlag = false;
            boolean coverFlag = false;
            // A continue inside the switch jumps to parser.next(), so the opening tech or cover
            // tag itself is never treated as an entry.
            for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                String eleName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("tech".equals(eleName)) {
                            techFlag = true;
                            continue;
                        } else if ("cover".equals(eleName)) {
                            coverFlag = true;
                            continue;
                        }

                        // The tech branch is checked first, so an element inside both a tech and a
                        // cover section is handled only as a tech entry.
                        if (techFlag) {
                            if ("stock".equals(eleName) || "market".equals(eleName) || "vip".equals(eleName) || "defaultStock".equals(eleName)) {
                                if (techFlag) {
                                    Hashtable<Integer, Object> table = getTechTable(eleName);
                                    if (table == null) {
                                        continue;
                                    }
                                    // A missing or non-numeric tech attribute makes parseInt
                                    // throw, and the element is then skipped without touching the
                                    // table.
                                    String techIdStr = parser.getAttributeValue(null, "tech");
                                    int techId = -1;
                                    try {
                                        techId = Integer.parseInt(techIdStr);
                                    } catch (NumberFormatException e) {
                                        continue;
                                    }
                                    Object listStr;
                                    // The stored type depends on the element: defaultStock keeps
                                    // the raw stock attribute, stock keeps the split String[] from
                                    // list, and market or vip convert that list to int[]. For
                                    // example, list="3,-5" under vip becomes {3, -5}.
                                    if ("defaultStock".equals(eleName)) {
                                        listStr = parser.getAttributeValue(null, "stock");
                                    } else {
                                        listStr = StringUtils.split(parser.getAttributeValue(null, "list"), COMMA_SEPARATOR);
                                        if (!"stock".equals(eleName)) {
                                            listStr = parseIntArray((String[]) listStr);
                                        }
                                    }

                                    // A null value, such as an int list with a non-numeric entry,
                                    // leaves any earlier value for that id in place; a repeated id
                                    // overwrites the previous entry.
                                    if (listStr != null) {
                                        table.put(techId, listStr);
                                    }
                                }
                            }
                        } else if (coverFlag) {
                            if ("stock".equals(eleName) || "market".equals(eleName)) {
                                if (coverFlag) {
                                    Hashtable<String, Object> table = getCodeTable(eleName);
                                    if (table == null) {
                                        continue;
                                    }
                                    // Entries are keyed by the code attribute as a string, so
                                    // market entries must use the market number in decimal form to
                                    // match getCoverIndexes.
                                    String codeStr = parser.getAttributeValue(null, "code");
                                    String[] v = StringUtils.split(parser.getAttributeValue(null, "list"), COMMA_SEPARATOR);
                                    int[] intArray = parseIntArray(v);
                                    // A missing code attribute makes Hashtable.put throw; the
                                    // generic catch below then ends parsing and keeps only the
                                    // entries stored so far.
                                    if (intArray != null) {
                                        table.put(codeStr, intArray);
                                    }
                                }
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Leaving a section clears its flag, so elements after it are ignored
                        // until the next section opens.
                        if ("tech".equals(eleName)) {
                            techFlag = false;
                        } else if ("cover".equals(eleName)) {
                            coverFlag = false;
                        }
                        break;

                    default:
                        break;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed here whether or not parsing succeeded, so callers must not
            // reuse it.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public boolean shouldShowGuide(int tech) {
        // 判断是否在显示引导的技术指标表内
        boolean flag = false;
        for (int techId : GUIDE_TECH_IDS) {
            if (techId == tech) {
                flag = true;
                break;
            }
        }
        if (flag) {
            // For example, tech 7006 gives the key sp_key_curvecover_tech7006, and the method
            // returns true only while the SPUtils lookup for that key yields false.
            String key = "sp_key_curvecover_tech" + tech;
            return !SPUtils.d("sp_show_curvecover_forguide").a(key, false);
        }
        return false;
    }

    /**
     * 检查该分时技术是否被允许覆盖
     */
    public boolean isCoverAllowed(int tech) {
        // Techs accepted by this check need a matching vip entry; every other tech is allowed.
        boolean b = CurveDataHelper.isTechBetween7030And7049(tech);
        if (b) {
            return isVipTech(tech);
        }
        return true;
    }


    /**
     * 按名称获取代码覆盖表，不存在时创建，名称未知时返回null
     */
    public final Hashtable<String, Object> getCodeTable(String key) {
        Hashtable<String, Object> table = null;
        if ("stock".equals(key)) {
            if (codeTables[TECH_TABLE_NAME_INDEX] == null) {
                codeTables[TECH_TABLE_NAME_INDEX] = new Hashtable<String, Object>();
            }
            table = codeTables[TECH_TABLE_NAME_INDEX];
        } else if ("market".equals(key)) {
            if (codeTables[MARKET_TABLE_NAME_INDEX] == null) {
                codeTables[MARKET_TABLE_NAME_INDEX] = new Hashtable<String, Object>();
            }
            table = codeTables[MARKET_TABLE_NAME_INDEX];
        }
        return table;
    }

    /**
     * 获取覆盖序列，先按代码查找，再按市场查找
     */
    public int[] getCoverIndexes(String stock, int market) {
        // The stock-code table wins: a code listed there returns its array even if its market also
        // has one, and the market is looked up only otherwise.
        if (stock == null) {
            return null;
        }
        Hashtable<String, Object> table = codeTables[TECH_TABLE_NAME_INDEX];
        if (table != null) {
            if (table.containsKey(stock)) {
                return (int[]) table.get(stock);
            }
        }

        table = codeTables[MARKET_TABLE_NAME_INDEX];
        // The market number is matched as decimal text; for example, market 17 looks up the key
        // "17". The returned array is the one stored in the table.
        String key = market + "";
        if (table != null) {
            if (table.containsKey(key)) {
                return (int[]) table.get(key);
            }
        }

        return null;
    }


    /**
     * 根据vip表中配置的标志位，判断该分时技术是否可用
     */
    public boolean isVipTech(int techId) {
        // A vip slot that was never created, or a tech id missing from it, yields false, so
        // unconfigured techs are not treated as vip.
        Hashtable<Integer, Object> table = techTables[VIP_TABLE_NAME_INDEX];
        if (table != null) {
            if (table.containsKey(techId)) {
                return matchesDataFlags((int[]) table.get(techId));
            }
        }
        return false;
    }

    /**
     * 正数下标要求对应标志位为'1'，负数下标要求为'0'
     */
    public final boolean matchesDataFlags(int[] index) {
        // Every index must match for a true result; an empty rule list counts as a failure, not a
        // pass.
        if (index == null || index.length == 0) {
            return false;
        }

        // A null or empty flag string fails all rules.
        String flag = CurveDataHelper.getSid2();
        int flagLen = 0;
        if (flag != null) {
            flagLen = flag.length();
        }

        if (flagLen == 0) {
            return false;
        }

        for (int i = 0; i < index.length; i++) {
            int charIndex = index[i];
            char needFlag = '1';
            // A negative index asks for '0' at its absolute position; since -0 equals 0, position
            // 0 can only be required to be '1'. For example, flags "1010" with {2, -1} pass,
            // because charAt(2) is '1' and charAt(1) is '0'.
            if (charIndex < 0) {
                needFlag = '0';
                charIndex = -charIndex;
            }

            // An index past the end of the flag string fails instead of throwing.
            if (charIndex >= flagLen) {
                return false;
            }

            char zlFlag = flag.charAt(charIndex);
            if (zlFlag != needFlag) {
                return false;
            }
        }

        return true;
    }

    /**
     * Linear scan; a null array contains nothing.
     */
    public boolean contains(int[] coverIndex, int index) {
        if (coverIndex == null) {
            return false;
        }
        int len = coverIndex.length;
        for (int i = 0; i < len; i++) {
            if (index == coverIndex[i]) {
                return true;
            }
        }

        return false;
    }

    /**
     * Null or empty entries stay 0 in the result, so {"4", "", "9"} becomes {4, 0, 9}. One
     * non-numeric entry makes the whole result null, and a null or empty input array also returns
     * null.
     */
    public final int[] parseIntArray(String[] v) {
        if (v == null || v.length == 0) {
            return null;
        }
        int len = v.length;
        int[] result = new int[len];
        try {
            for (int i = 0; i < len; i++) {
                if (v[i] != null && !"".equals(v[i])) {
                    result[i] = Integer.parseInt(v[i]);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }
}
