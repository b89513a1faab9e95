/*
 * Turns a keyboard layout description, JSON or text that Tool.decrypt can turn into JSON, into a
 * JSONKeyConfig tree. parseKeyboardConfig reads the "default" block first, then the header
 * ("headInfo", or "accessory" if that is missing), then each keyboard page. Each later part takes
 * the default config as its parent, which is why the default block must be read first. Pages are
 * built by buildKeyContainerPage and can reuse the key list of an earlier page, then override key
 * texts and function keys. The UniversalUtil helpers copy single JSON values, or values inherited
 * from a parent object, into same-named Java fields by reflection.
 */
package com.ixdato.safekeyboard.jsonparse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.ixdato.crypto.Tool;
import com.ixdato.safekeyboard.IxdaToConfig;
import com.ixdato.safekeyboard.constants.CommonConstant;
import com.ixdato.safekeyboard.fix.CloneableArrayList;
import com.ixdato.safekeyboard.jsonparse.keymodel.CommonFunKeyInfo;
import com.ixdato.safekeyboard.jsonparse.keymodel.FunKeyInfo;
import com.ixdato.safekeyboard.jsonparse.keymodel.JSONKeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.DefaultKeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.GroupKeysConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.KeyBoardHeaderConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.KeyContainerBroadConfig;
import com.ixdato.safekeyboard.kit.IxdatoTool;
import com.ixdato.safekeyboard.kit.InitUtil;
import com.ixdato.safekeyboard.kit.KeyTypeUtil;
import com.ixdato.safekeyboard.kit.ResourceUtilX;
import com.ixdato.safekeyboard.test.ConsumeTimeUtil;
import com.ixdato.safekeyboard.test.ILove;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataParseUtil {
    /**
     * Timer used only when IxdaToConfig.DEBUG is set; each timed section makes a new one before
     * starting it, because this single static field is shared by every section and every call.
     */
    private static ConsumeTimeUtil consumeTimer;

    /**
     * Parsing problems are reported and skipped, so a partly filled config can be returned. A JSON
     * syntax error returns an empty JSONKeyConfig, and a "keyboard" value that is not an array
     * returns null.
     */
    public static JSONKeyConfig parseKeyboardConfig(String contentO) {
        JSONKeyConfig keyConfig;
        String content;
        JSONObject jsonContent, preJsonContent, headInfo;
        ArrayList<JSONObject> inheritKeyboardList;
        content = contentO;
        // Decryption runs when the MUST_D_J flag is set, or when the text has no '{' but does
        // contain both '/' and '+'. For example, "ab/c+d" is decrypted, but "{...}" is parsed as
        // it is.
        if (IxdaToConfig.MUST_D_J ||
                (content != null && !content.contains("{") && content.contains("/") && content.contains("+"))) {
            try {
                if (IxdaToConfig.DEBUG) {
                    consumeTimer = new ConsumeTimeUtil();
                    consumeTimer.startObj();
                }
                content = Tool.decrypt(content);
                if (IxdaToConfig.DEBUG) {
                    ILove.debug("JSONParseKeybroadUtil", "decrypt json data:consume time" + consumeTimer.endObj() + "ms");
                }
            } catch (Exception e) {
                // If decryption fails, content keeps the raw text and parsing goes on with it.
                CommonConstant.reportError(e, "decrypt data fail!");
            }
        }
        //解析共有的逻辑
        keyConfig = new JSONKeyConfig();
        try {
            if (IxdaToConfig.DEBUG) {
                consumeTimer = new ConsumeTimeUtil();
                consumeTimer.startObj();
            }
            jsonContent = new JSONObject(content);
            if (IxdaToConfig.DEBUG) {
                ILove.debug("JSONParseKeybroadUtil", "json str to jsonobject consume time" + consumeTimer.endObj() + "ms");
            }
        } catch (JSONException e) {
            CommonConstant.reportError(e, "解析数据错误! code=exception[ " + IxdatoTool.summarize(content) + "]授权码状态::" + IxdaToConfig.getStatusCode() + IxdaToConfig.getStatusInfo());
            return keyConfig;
        }
        preJsonContent = jsonContent;

        // The default config is stored only when the "default" key exists; otherwise
        // getDefaultconfig() may give null as the parent for the header and the pages.
        if (preJsonContent.has("default")) {
            DefaultKeyConfig defaultKeyconfig = new DefaultKeyConfig();
            JSONObject defaultconfigJson = preJsonContent.optJSONObject("default");
            if (defaultconfigJson != null) {
                InitUtil.initCommonAttrs(defaultKeyconfig, null, defaultconfigJson);
                //解析自定义参数
                InitUtil.initCustomParams(defaultKeyconfig, defaultconfigJson);
            }

            keyConfig.setDefaultconfig(defaultKeyconfig);
        }

        headInfo = preJsonContent.optJSONObject("headInfo");
        if (headInfo == null) {
            headInfo = preJsonContent.optJSONObject("accessory");
        }

        if (headInfo != null) {
            if (IxdaToConfig.DEBUG) {
                consumeTimer = new ConsumeTimeUtil();
                consumeTimer.startObj();
            }

            KeyBoardHeaderConfig headerConfig = new KeyBoardHeaderConfig();
            // The header inherits from the default config, and its component keys then inherit
            // from the header.
            headerConfig.parent = keyConfig.getDefaultconfig();

            InitUtil.initCommonAttrs(headerConfig, keyConfig.getDefaultconfig(), headInfo);
            InitUtil.initBaseConfig(headerConfig, null, headInfo);
            UniversalUtil.applyJsonField(headerConfig, keyConfig.getDefaultconfig(), headInfo, "viewBackground");

            CloneableArrayList<KeyConfig> allKeys = new CloneableArrayList<KeyConfig>();
            if (headInfo.has("component")) {
                JSONArray optJSONArray = headInfo.optJSONArray("component");// 键盘抬头
                if (optJSONArray != null) {
                    // A component entry that is not a JSON object throws here. It is reported and
                    // skipped, so the other header keys are still built.
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        try {
                            JSONObject optJSONObject = optJSONArray.getJSONObject(i);
                            FunKeyInfo keyinfo;
                            //抬头按键统一使用功能按键
                            keyinfo = new CommonFunKeyInfo();
                            keyinfo.parent = headerConfig;
                            keyinfo.parentSecond = headerConfig;
                            InitUtil.initCommonAttrs(keyinfo, headerConfig, optJSONObject);
                            InitUtil.initKeyAttrs(keyinfo, headerConfig, optJSONObject, null);
                            InitUtil.initKeyExtras(optJSONObject, keyinfo);
                            InitUtil.initFunKeyAttrs(keyinfo, null, optJSONObject);
                            allKeys.add(keyinfo);
                        } catch (JSONException e) {
                            CommonConstant.reportWarning(e, "无法解析键盘抬头，抬头索引：" + i);
                            e.printStackTrace();
                        }
                    }
                } else {
                    CommonConstant.reportWarning("头部找不到component节点!");
                }
            }
            // Set even when "component" is missing or not an array, so the header always ends up
            // with a list, which may be empty.
            headerConfig.setComponent(allKeys);

            keyConfig.setKeyboardHeadConfig(headerConfig);
            if (IxdaToConfig.DEBUG) {
                ILove.debug("JSONParseKeybroadUtil", "pase headdata consume time" + consumeTimer.endObj() + "ms");
            }
        }

        if (preJsonContent.has("keyboard")) {
            List<KeyContainerBroadConfig> c_keyboard = new ArrayList<KeyContainerBroadConfig>();
            keyConfig.setKeyboardPage(c_keyboard);

            // Holds the raw page JSON by its array position, null entries included, so a reuse
            // index always points to the same position as in the JSON array.
            inheritKeyboardList = new ArrayList<JSONObject>();
            JSONArray keyboardlist = preJsonContent.optJSONArray("keyboard");
            if (keyboardlist == null) {
                return null;
            }
            for (int i = 0; i < keyboardlist.length(); i++) {
                JSONObject keys = keyboardlist.optJSONObject(i);
                if (keys == null) {
                    CommonConstant.reportError("解析键盘页" + i + "错误!");
                }
                inheritKeyboardList.add(keys);
                if (keys == null) {
                    continue;
                }
                //处理重用逻辑
                if (keys.has("keys")) {
                    // "reuse" is 1-based and ignored for page 0. For example, page 3 with
                    // "reuse":2 gives reuseIndex 1 after the decrement below, and a missing or 0
                    // value gives -1, meaning the page is built from its own keys.
                    int reuseIndex = i == 0 ? 0 : JSONFetchUtil.optInt(keys, "reuse", 0);
                    String remark = JSONFetchUtil.optString(keys, "remark", "");
                    reuseIndex -= 1;
                    if (reuseIndex < 0) {
                        buildKeyContainerPage(keyConfig, preJsonContent, c_keyboard, keys, keys, i, remark);
                    } else {
                        // Only reported. At step i, c_keyboard holds at most i pages, so such an
                        // index also fails the bounds check below and the page is skipped.
                        if (reuseIndex >= i) {
                            CommonConstant.reportError("re use fail, reuse index than currentIndex please regulation order,reuseIndex :" + (reuseIndex) + ",currentIndex:" + i);
                        }
                        if (IxdaToConfig.DEBUG) {//判断快速索引过去的reuse索引是否也是reuse
                            int reuseIndex1 = JSONFetchUtil.optInt(keyboardlist.optJSONObject(reuseIndex), "reuse", 0) - 1;
                            if (reuseIndex1 >= 0) {
                                CommonConstant.reportError("reused  page " + (reuseIndex) + " it's also resuse type ,resuse index= " + reuseIndex1);
                            }
                        }
                        // The bound is checked against c_keyboard, which holds only pages that
                        // were built. The keys themselves come from inheritKeyboardList, which is
                        // indexed by JSON position.
                        if (reuseIndex >= 0 && reuseIndex < c_keyboard.size()) {
                            KeyContainerBroadConfig pageConfig;
                            JSONObject outTag;
                            JSONArray text;
                            try {
                                //赋新的值
                                pageConfig = buildKeyContainerPage(keyConfig, preJsonContent, c_keyboard, inheritKeyboardList.get(reuseIndex), keys, reuseIndex, remark);
                                pageConfig.parent = keyConfig.getDefaultconfig();
                                // Text and rewrite overrides are read from the current page's
                                // "keys" object. If it is not an object, the page stays as built,
                                // with no overrides.
                                outTag = JSONFetchUtil.findJSONObject(keys, "keys");
                                if (outTag == null) {
                                    ILove.warn("JSONParseKeybroadUtil", "keys to jsonobject fail ,index:" + i);
                                    continue;
                                }
                                text = JSONFetchUtil.optJSONArray(outTag, "text", (JSONArray) null);
                                if (text == null && IxdaToConfig.DEBUG) {
                                    ILove.warn("JSONParseKeybroadUtil", "没有定义text,不要替换任何普通按键文本:" + keys.getString("keys"));
                                }
                                if (pageConfig != null) {
                                    //按顺序替换普通按键文本
                                    if (text != null && text.length() > 0) {
                                        int offset = 0;
                                        for (int j = 0; j < pageConfig.getKeys().size(); j++) {
                                            KeyConfig keyConfig1 = pageConfig.getKeys().get(j);
                                            if (offset >= text.length()) {
                                                break;
                                            }
                                            if (KeyTypeUtil.isTextKey(keyConfig1.getType())) {
                                                if (KeyTypeUtil.isFixedTextKey(keyConfig1.getType())) {
                                                    continue;
                                                }
                                                String tempText = text.getString(offset);
                                                keyConfig1.setText(tempText);
                                                offset++;
                                            }
                                        }

                                    }
                                    //重写功能按键
                                    JSONArray rewrite = JSONFetchUtil.findJSONArray(outTag, "rewrite");
                                    // These continue statements move on to the next page; the page
                                    // already built stays in c_keyboard.
                                    if (rewrite == null) {
                                        continue;
                                    }
                                    if (rewrite.length() <= 0) {
                                        continue;
                                    }
                                    List<FunKeyInfo> rewriteList = new ArrayList<FunKeyInfo>();
                                    //存放需要编辑的item集合
                                    for (int j = 0; j < rewrite.length(); j++) {
                                        // A non-object entry or an entry without a readable type
                                        // stops all remaining rewrites for this page. The other
                                        // failures below skip only the current entry.
                                        JSONObject keysObj = rewrite.optJSONObject(j);
                                        if (keysObj == null) {
                                            ILove.warn("JSONParseKeybroadUtil", "没有定义重写,因为没有定义要重写的type,page index:" + i + ",json:" + rewrite + ",  Value at rewrite index" + j + ",isempty");
                                            //结束本页的重写处理
                                            break;
                                        }
                                        //根据按钮类型找出要重写的功能按键
                                        int type = 0;
                                        Pair<Integer, Integer> typeres = JSONFetchUtil.fetchIntState(keysObj, "type");
                                        // Only the 501 state, which applyJsonField treats as a
                                        // defined value, gives a usable type.
                                        if (typeres.second == 501) {
                                            type = typeres.first;
                                        } else {
                                            ILove.warn("JSONParseKeybroadUtil", "没有定义重写或重写格式错误,因为找不到定义要重写的type,page index:" + i + ",json:" + keysObj + ",parent:" + outTag + "请检查是否在rewrite节点定义了 type");
                                            //结束本页的重写处理
                                            break;
                                        }
                                        boolean isOverReWriteCode = false;//是否找到了重写索引
                                        FunKeyInfo needModifyFunKeyInfo = null;
                                        if (pageConfig.getFunKeyInfos() != null) {
                                            // Picks the first function key of this type that has
                                            // not been rewritten yet. If every key of that type
                                            // has been rewritten, the last one matched is used.
                                            // For example, with two keys of type T and three
                                            // rewrites of T, the third rewrite changes the second
                                            // key again.
                                            for (FunKeyInfo funKeyInfo : pageConfig.getFunKeyInfos()) {
                                                if (funKeyInfo.getType() == type) {
                                                    //过滤重复修改
                                                    if (rewriteList.contains(funKeyInfo)) {
                                                        if (IxdaToConfig.DEBUG) {
                                                            ILove.debug("JSONParseKeybroadUtil", "功能按键重写类型比对,此按钮已是被修改的按钮，忽略,类型:" + funKeyInfo.getType() + ",text:" + funKeyInfo.getText());
                                                        }
                                                        //没有未修改的同类型按键时使用最后一个已修改的
                                                        needModifyFunKeyInfo = funKeyInfo;
                                                        isOverReWriteCode = true;
                                                        continue;
                                                    } else {
                                                        if (IxdaToConfig.DEBUG) {
                                                            ILove.debug("JSONParseKeybroadUtil", "功能按键重写类型比对,匹配成功，类型:" + funKeyInfo.getType() + ",text:" + funKeyInfo.getText());
                                                        }
                                                    }
                                                    needModifyFunKeyInfo = funKeyInfo;
                                                    rewriteList.add(funKeyInfo);
                                                    isOverReWriteCode = true;
                                                    break;
                                                }
                                            }
                                        } else {
                                            CommonConstant.reportError("无法重写功能按键类型，找不到 type: " + type + ",在第" + i + "页,因为被重写集合中没有功能按键");
                                            continue;
                                        }
                                        if (!isOverReWriteCode) {
                                            CommonConstant.reportError("无法重写功能按键类型，找不到 type: " + type + ",在第" + i + "页,当前键盘页面重写总数" + rewrite.length() + ",json:" + keysObj + ",parentjson:" + rewrite);
                                            continue;
                                        }
                                        JSONObject buttonObj = JSONFetchUtil.findJSONObject(keysObj, "button");
                                        if (buttonObj == null) {
                                            ILove.warn("JSONParseKeybroadUtil", "找不到功能按键buton节点 忽略重写类型");
                                            continue;
                                        }
                                        Pair<Integer, Integer> typeres2 = JSONFetchUtil.fetchIntState(buttonObj, "type");
                                        if (typeres2.second == 501) {
                                            // The button may change the key's type; all other
                                            // attributes are then applied over the existing key,
                                            // with the page as parent.
                                            needModifyFunKeyInfo.setType(typeres2.first);
                                        }
                                        InitUtil.initCommonAttrs(needModifyFunKeyInfo, pageConfig, buttonObj);
                                        InitUtil.initKeyAttrs(needModifyFunKeyInfo, pageConfig, buttonObj, null);
                                        InitUtil.initFunKeyAttrs(needModifyFunKeyInfo, null, buttonObj);
                                        InitUtil.initKeyExtras(buttonObj, needModifyFunKeyInfo);
                                    }

                                } else {
                                    CommonConstant.reportError("re use fail,parse data is empty!");
                                    continue;
                                }
                            } catch (Exception e) {
                                // Any exception while reusing, for example a missing text index,
                                // drops the overrides of this page only; the remaining pages are
                                // still parsed.
                                CommonConstant.reportError(e, " 无法重用键盘" + reuseIndex + ",当前键盘索引" + i + ",错误原因:[" + e.getMessage() + "]");
                                continue;
                            }
                            continue;
                        } else {
                            CommonConstant.reportError("重用索引错误 重用index超出,list.size=" + c_keyboard.size() + " 实际的 index :" + (reuseIndex) + "比list.size大或者小于0,错误所在item:" + i);
                        }
                    }
                } else {
                    CommonConstant.reportError("index " + i + " not keys");
                }
            }
        }
        return keyConfig;
    }

    /**
     * 根据键盘页的keys节点构建键盘页配置并加入c_keyboard，失败时返回null
     */
    private static KeyContainerBroadConfig buildKeyContainerPage(JSONKeyConfig keyConfig, JSONObject preJsonContent, List<KeyContainerBroadConfig> c_keyboard, JSONObject inheritKeyboardcontent, JSONObject currentKeys, int i, String c_remark) {
        // Returns null and adds nothing to c_keyboard when the keys array is missing, an entry is
        // not an object, or an entry has no "group". Groups already built in this call are then
        // discarded together with the page.
        KeyContainerBroadConfig baseKeyboard = new KeyContainerBroadConfig();
        baseKeyboard.parent = keyConfig.getDefaultconfig();
        // viewBackground is read from the top-level JSON, not from the page, and may be inherited
        // from the default config.
        UniversalUtil.applyJsonField(baseKeyboard, keyConfig.getDefaultconfig(), preJsonContent, "viewBackground");//defalut viewBackground 获取继承
        //赋新的值
        InitUtil.initCommonAttrs(baseKeyboard, keyConfig.getDefaultconfig(), currentKeys);
        // Page attributes come from currentKeys, while the key list below comes from
        // inheritKeyboardcontent. The two are the same object unless the page reuses another one.
        InitUtil.initPageConfig(baseKeyboard, keyConfig, currentKeys);
        JSONArray keys = inheritKeyboardcontent.optJSONArray("keys");
        if (keys == null) {
            CommonConstant.reportWarning("键盘" + i + "页找不到keys");
            return null;
        }

        CloneableArrayList<KeyConfig> list_key = new CloneableArrayList<KeyConfig>();
        baseKeyboard.setKeys(list_key);
        //分组结构
        CloneableArrayList<GroupKeysConfig> keysGroups = new CloneableArrayList<GroupKeysConfig>();
        baseKeyboard.setKeygroups(keysGroups);

        for (int x = 0; x < keys.length(); x++) {
            JSONObject deJsonObjects = keys.optJSONObject(x);
            if (deJsonObjects == null) {
                CommonConstant.reportWarning("键盘页" + i + "第" + x + "组数据获取失败!");
                return null;
            }
            if (!deJsonObjects.has("group")) {
                CommonConstant.reportError("找不到group,在键盘" + i + "页,是否配置文件未升级???");
                return null;
            }
            // The group is linked and added before its "group" value is checked, so a group whose
            // value is not an array stays in the page with an empty key list... never set, as
            // setKeys below is skipped by the continue.
            GroupKeysConfig keyGroup = new GroupKeysConfig();
            keyGroup.parent = baseKeyboard;
            keysGroups.add(keyGroup);
            InitUtil.initBaseConfig(keyGroup, baseKeyboard, deJsonObjects);

            JSONArray group = deJsonObjects.optJSONArray("group");
            if (group == null) {
                CommonConstant.reportError("group,在键盘" + i + "页的第" + x + "组出现错误");
                continue;
            }
            //解析平坦结构的key
            CloneableArrayList<KeyConfig> keyInGroups = new CloneableArrayList<KeyConfig>();
            keyGroup.setKeys(keyInGroups);
            for (int j = 0; j < group.length(); j++) {
                KeyConfig keyItem;
                JSONObject object = group.optJSONObject(j);
                if (object == null) {
                    CommonConstant.reportError("group,在键盘" + i + "页的第" + x + "组的" + j + "个按键出现错误");
                    continue;
                }

                // Keys whose type KeyTypeUtil counts as a function key become FunKeyInfo objects
                // and are also collected in the page's function key list, which the rewrite logic
                // searches by type.
                if (KeyTypeUtil.isFunctionKey(JSONFetchUtil.readInt(object, "type"))) {
                    FunKeyInfo funKeyInfo;
                    //功能按键构建FunKeyInfo
                    funKeyInfo = new FunKeyInfo();
                    //解析并设置属性
                    InitUtil.initFunKeyAttrs(funKeyInfo, null, object);
                    if (baseKeyboard.getFunKeyInfos() == null) {
                        baseKeyboard.setFunKeyInfos(new ArrayList<FunKeyInfo>());
                    }
                    InitUtil.initKeyExtras(object, funKeyInfo);
                    baseKeyboard.getFunKeyInfos().add(funKeyInfo);
                    keyItem = funKeyInfo;
                } else {
                    keyItem = new KeyConfig();
                }

                keyItem.parentSecond = keyGroup;//指向自己的父级
                keyItem.parent = baseKeyboard;
                // x is the group's position in the keys array, so a key can be traced back from
                // the flat list to its group.
                keyItem.setGroupIndex(x);//放置组索引

                InitUtil.initCommonAttrs(keyItem, baseKeyboard, object);
                InitUtil.initKeyAttrs(keyItem, baseKeyboard, object, null);//默认无原配置
                InitUtil.initKeyExtras(object, keyItem);

                // Each key is stored twice, in its group and in the page's flat list, in the same
                // order. The text replacement in parseKeyboardConfig walks the flat list.
                keyInGroups.add(keyItem);//保存组结构
                list_key.add(keyItem);//保存平坦结构
            }
        }
        // The page is added and given its remark only after every group has been read, so only
        // complete pages reach c_keyboard.
        c_keyboard.add(baseKeyboard);
        baseKeyboard.setRemark(c_remark);
        return baseKeyboard;
    }

    /**
     * 读取文件字节
     *
     * @param stream
     * @return
     * @throws IOException
     */
    public static byte[] readStreamBytes(InputStream stream) throws IOException {
        // Copies the stream in chunks of up to 1024 bytes until read returns -1. For example, 2500
        // bytes usually arrive as 1024, 1024 and 452. The input stream is closed here, so callers
        // must not read from it afterwards.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int len = -1;
        byte[] buffer = new byte[1024];
        while ((len = stream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        stream.close();// 关闭文件流
        outputStream.flush();
        outputStream.close();
        return outputStream.toByteArray();
    }
    /**
     * 资产目录读取文本
     *
     * @param filename
     * @return
     * @throws IOException
     */
    public static String readAssetText(Context context, String filename) throws IOException {
        // The asset is read whole into memory and decoded with the platform default charset.
        InputStream inputStream = context.getAssets().open(filename);
        byte[] bytes = readStreamBytes(inputStream);
        inputStream.close();
        return new String(bytes);
    }

    /**
     * True for null, for an empty string, or for text without '#'. For example, "main#1" gives
     * false and "main" gives true.
     */
    public static boolean lacksHashMarker(String c_remark) {
        return c_remark == null || TextUtils.isEmpty(c_remark) || !c_remark.contains("#");
    }

    public static String resolveResourceString(Context context, String key) {
        String keyName;
        if (key.startsWith("@") && key.length() > 1) {
            keyName = key.substring(1, key.length());
            int idx = ResourceUtilX.getStringId(context, keyName);
            if (idx != 0) {
                key = context.getString(idx);
            } else {
                CommonConstant.reportWarning("找不到资源名" + keyName + ",keyinfo:");
            }
        }
        return key;
    }

    public static String resolveKeyText(Context context, int type, String text) {
        // Only fixed-character keys, space keys and function keys go through resource lookup; all
        // other key texts are returned exactly as given.
        if (type != KeyTypeUtil.TYPE_FIXED_CHAR && KeyTypeUtil.TYPE_SPACE != type && !KeyTypeUtil.isFunctionKey(type)) {
            return text;
        }
        return resolveResourceString(context, text);
    }

    public static class UniversalUtil {

        /**
         * Copies one JSON value into the field named key on c. For a defined value (501), the JSON
         * is read according to the field's Java type. For a parent reference (502), the same-named
         * field is copied from keyDefing. No definition (500), or any other state, leaves c
         * unchanged.
         */
        public static void applyJsonField(Object c, Object keyDefing, JSONObject jsonData, String key) {
            Pair<?, Integer> res = JSONFetchUtil.fetchFieldState(jsonData, key);
            if (res.second == 500) {
                //无定义
            } else if (res.second == 501) {//有定义
                //赋值配置文件
                Field backGroupDecInfo = findField(c, key);
                if (backGroupDecInfo == null) {
                    if (IxdaToConfig.DEBUG) {
                        CommonConstant.reportWarning(c.getClass().getName() + "中找不到对象 " + key + "无法进行赋值!");
                    }
                    return;
                } else {
                    Object setVale = null;
                    // setVale stays null for kinds with no case here, and is still passed to
                    // setFieldValue after the error is reported.
                    switch (getFieldKind(backGroupDecInfo)) {
                        case 0:
                            setVale = JSONFetchUtil.optInt(jsonData, key, 0);
                            break;
                        case 1:
                            setVale = JSONFetchUtil.optBoolean(jsonData, key, false);
                            break;
                        case 2:
                            setVale = JSONFetchUtil.optLong(jsonData, key, 0l);
                            break;
                        case 3:
                            setVale = JSONFetchUtil.optDouble(jsonData, key, (double) 0);
                            break;
                        case 4:
                            setVale = JSONFetchUtil.optString(jsonData, key, (String) null);
                            break;
                        case 5:
                        default://不支持的类型
                            CommonConstant.reportError("对象" + c.getClass().getName() + "中的字段" + key + "不能使用,当前的类型是:" + backGroupDecInfo.getType().getName() + ",支持的类型,double,int ,boolean,long,string你所添加的字段应该是jsonobject没有的");
                    }
                    setFieldValue(c, backGroupDecInfo, key, setVale);
                }
            } else if (res.second == 502) {//引用父级
                //获取父级配置类型
                if (keyDefing != null) {
                    Field backGroupDecInfo = findField(keyDefing, key);
                    if (backGroupDecInfo == null) {
                        ILove.info("JSONParseKeybroadUtil", c.getClass().getName() + "cannot extend  from " + keyDefing.getClass().getName() + ",because parentfield " + key + " not exist!");
                        return;
                    }
                    Object infoOj = getFieldValue(keyDefing, backGroupDecInfo, key);
                    // A null parent value is replaced by a zero or false default before it is set
                    // on the child. String fields and unsupported kinds keep null.
                    if (infoOj == null) {//赋默认值
                        switch (getFieldKind(backGroupDecInfo)) {
                            case 0:
                                infoOj = 0;
                                break;
                            case 1:
                                infoOj = false;
                                break;
                            case 2:
                                infoOj = 0;
                                break;
                            case 3:
                                infoOj = 0.0;
                                break;
                            case 4:
                            case 5:
                            default:
                                break;
                        }
                    }
                    setFieldValue(c, key, infoOj);
                }

            }
        }

        /**
         * Basic primitive types
         *
         * @param backGroupDecInfo
         * @return 5 not supported
         */
        private static int getFieldKind(Field backGroupDecInfo) {
            int kind;
            // Kinds are 0 int, 1 boolean, 2 long, 3 double, 4 String and 5 anything else.
            // applyJsonField switches on these numbers, so they must stay in step with it.
            if (backGroupDecInfo.getType() == int.class) {
                kind = 0;
            } else if (backGroupDecInfo.getType() == boolean.class) {
                kind = 1;
            } else if (backGroupDecInfo.getType() == double.class) {
                kind = 3;
            } else if (backGroupDecInfo.getType() == long.class) {
                kind = 2;
            } else if (backGroupDecInfo.getType() == double.class) {
                kind = 2;
            } else if (backGroupDecInfo.getType() == String.class) {
                kind = 4;
            } else {
                kind = 5;
            }
            return kind;
        }

        /**
         * Returns null both when the field is missing and when it cannot be read, so callers
         * cannot tell these apart from a real null value.
         */
        public static Object getFieldValue(Object nowTarget, Field backGroupDecInfo, String key) {
            Object getObj = null;
            if (backGroupDecInfo != null) {
                try {
                    getObj = backGroupDecInfo.get(nowTarget);
                } catch (IllegalAccessException e) {
                    ILove.debug("JSONParseKeybroadUtil", "get " + nowTarget.getClass().getName() + " key:" + key + "的值失败 " + e.toString());
                }
            } else {
                ILove.debug("JSONParseKeybroadUtil", "get " + nowTarget.getClass().getName() + " key:" + key + "的值失败 当前对象没有定义此字段!");
            }
            return getObj;
        }

        /**
         * Looks up the field by name first, so the field may be public or non-public, and may
         * belong to the class or a superclass.
         */
        public static void setFieldValue(Object nowTarget, String key, Object value) {
            setFieldValue(nowTarget, findField(nowTarget, key), key, value);
        }

        /**
         * Access and type errors are logged, not thrown. A value of the wrong boxed type leaves
         * the field unchanged.
         */
        public static void setFieldValue(Object nowTarget, Field backGroupDecInfo, String key, Object value) {
            if (backGroupDecInfo == null) {
                ILove.warn("JSONParseKeybroadUtil", "set " + nowTarget.getClass().getName() + " key:" + key + "的值" + value + "错误,此Java对象没有定义此字段!");
            } else {
                try {
                    backGroupDecInfo.set(nowTarget, value);
                } catch (IllegalAccessException e) {
                    ILove.debug("JSONParseKeybroadUtil", " setValue IllegalAccessException set " + nowTarget.getClass().getName() + " key:" + key + "的值" + value + "错误," + e.toString());
                } catch (IllegalArgumentException e) {
                    ILove.warn("JSONParseKeybroadUtil", " setValue IllegalArgumentException set " + nowTarget.getClass().getName() + " key:" + key + "的值" + value + "错误," + e.toString() + ",类型错误");
                }
            }
        }

        /**
         * getField finds public fields, inherited ones included. Only when that fails are declared
         * fields of any visibility searched up the class chain.
         */
        public static Field findField(Object nowTarget, String key) {
            Field fieldObj = null;
            try {
                fieldObj = nowTarget.getClass().getField(key);
            } catch (NoSuchFieldException e) {
                fieldObj = findDeclaredField(nowTarget, key);

            }

            return fieldObj;
        }

        public static Field findDeclaredField(Object nowTarget, String key) {
            Field backGroupDecInfo;
            Class<?> clazz = nowTarget.getClass();
            backGroupDecInfo = null;
            // Walks from the runtime class up to, but not including, Object, and stops at the
            // first class that declares the name, so a subclass field hides a superclass field of
            // the same name.
            while (clazz != null && clazz != Object.class) {
                try {
                    backGroupDecInfo = clazz.getDeclaredField(key);
                    // Makes private and protected fields readable and writable through reflection
                    // for later get and set calls.
                    backGroupDecInfo.setAccessible(true); // 如果是private或protect的，加上这一部设置属性的可访问性就可以顺利取到值了，但还是建议修饰符是public
                    if (IxdaToConfig.DEBUG) {
                        ILove.warn("JSONParseKeybroadUtil", "find private field succ " + key + ",suggest set field public In order to improve efficiency");
                    }
                    break;
                } catch (NoSuchFieldException e) {
                    // ignore
                }
                clazz = clazz.getSuperclass(); // 这里就是要向上查找父类
            }
            if (backGroupDecInfo == null) {
                String nowClzName = nowTarget.getClass().getSimpleName();
                // When the target is a JSONObject or JSONArray, the miss is reported as an error
                // rather than a warning, since a config object was expected here. The class names
                // are compared by simple name.
                if (nowClzName.equals(JSONObject.class.getSimpleName()) || nowClzName.equals(JSONArray.class.getSimpleName())) {
                    CommonConstant.reportError("find private field fail  " + key + " at " + nowClzName + ".class 是不是传错类型了?");
                } else {
                    ILove.warn("JSONParseKeybroadUtil", "find private field fail  " + key + " at " + nowClzName + ".class");
                }
            }
            return backGroupDecInfo;
        }
    }
}
