/*
 * Rewrites speech scripts that embed markers of the form #{code|text|speech}. Most methods find
 * markers with the same pattern, record each match's start and end in order, and split the inner
 * part on '|'. They then replace the whole marker with engine markup or with its text or speech
 * field, or they collect pairs from it. getAliasMap feeds getAliasNumIndex: the first gathers
 * code-11 text-to-speech pairs, and the second records where each such text ends in a display
 * string and how much its length changes. Other methods strip angle-bracket tags and entities, or
 * read attribute values out of tags, and no method keeps state between calls.
 */
package com.evsavel.aiselfrecordsdk.util.speech;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechRuleUtil {
    /**
     * Engine 1 turns each marker into SSML-style elements through aliFirm, and engine 2 turns it
     * into bracket codes through kdFirm. Any other type deletes every well-formed marker. Example
     * with type 2: "价格#{20|100|一百}" becomes "价格100[=一百]".
     */
    public static String getSplitSpeech(String speech, int speechType) {

        //正则表达式规则  "#\{(内容|标注语言|替换语言)}",公式 #{标志|文字|替换语音}
        String regex = "\\#\\{([^}]*)\\}";
        Pattern pt = Pattern.compile(regex, Pattern.DOTALL);
        Matcher mc = pt.matcher(speech);
        //以开始下标为键、结束下标为值顺序存放
        LinkedHashMap<Integer, Integer> SpecialIndex = new LinkedHashMap<>();
        while (mc.find()) {
            // Matches never overlap, so each start is a distinct key, and the LinkedHashMap keeps
            // the keys in text order.
            SpecialIndex.put(mc.start(), mc.end());
        }
        System.out.println("转换前内容："+speech);

        String ruleSpeech = speech;
        for (Map.Entry<Integer, Integer> integerIntegerEntry : SpecialIndex.entrySet()) {
            int start = integerIntegerEntry.getKey();
            int end = integerIntegerEntry.getValue();
            String ruleToken = speech.substring(start, end);
            // Starting 2 characters in drops "#{", and ending at end - 1 drops the closing brace,
            // which leaves "code|text|speech".
            String ruleSpeechToken = speech.substring(start + 2, end - 1);
            // split removes trailing empty strings, so a marker with an empty speech field such as
            // "#{10|行|}" yields only two fields.
            String[] tokens = ruleSpeechToken.split("\\|");
            // Leaving the loop here means this marker and every later marker stay in the output as
            // written.
            if (tokens.length < 3) {
                break;
            }
            String labelType = tokens[0];//标签语言
            String showSpeech = tokens[1];//内容
            String speakSpeech = tokens[2];//替换语音
            String resultToken;
            if (speechType == 1) {
                //阿里
                resultToken = aliFirm(labelType, showSpeech, speakSpeech);
            } else if (speechType == 2) {
                //科大
                resultToken = kdFirm(labelType, showSpeech, speakSpeech);
            } else {
                resultToken = "";
            }
            // replace matches the marker's text, not its position, so identical markers are all
            // replaced on the first pass and their later entries find nothing to replace.
            ruleSpeech = ruleSpeech.replace(ruleToken, resultToken);
        }
        System.out.println("转换后内容："+ruleSpeech);
        return ruleSpeech;
    }

    //将文本转换为ssml格式的语音
    //阿里
    public static String getTtsSpeech(String ttsText, int engineType) {
        if (engineType == 1) {
            ttsText = "<speak>" + ttsText +"</speak>";
        }
       return ttsText;
    }

    //获取tts文本，按替换标签规则转换
    public static String getRequestTtsSpeech(String ttsText, int engineType) {
        String speech = ttsText;
        if (engineType == 1) {
            speech = "<speak>" + ttsText +"</speak>";
        }

        //正则表达式规则  "#\{(内容|标注语言|替换语言)}",公式 #{标志|文字|替换语音}
        String regex = "\\#\\{([^}]*)\\}";
        Pattern pt = Pattern.compile(regex, Pattern.DOTALL);
        Matcher mc = pt.matcher(ttsText);
        //以开始下标为键、结束下标为值顺序存放
        LinkedHashMap<Integer, Integer> SpecialIndex = new LinkedHashMap<>();
        while (mc.find()) {
            SpecialIndex.put(mc.start(), mc.end());
        }
        System.out.println("转换前内容："+speech);

        String ruleSpeech = speech;
        for (Map.Entry<Integer, Integer> integerIntegerEntry : SpecialIndex.entrySet()) {
            int start = integerIntegerEntry.getKey();
            int end = integerIntegerEntry.getValue();
            String ruleToken = ttsText.substring(start, end);
            String ruleSpeechToken = ttsText.substring(start + 2, end - 1);
            String[] tokens = ruleSpeechToken.split("\\|");
            if (tokens.length < 3) {
                break;
            }
            String labelType = tokens[0];//标签语言
            String showSpeech = tokens[1];//内容
            String speakSpeech = tokens[2];//替换语音
            String resultToken;
            if (engineType == 1) {
                //阿里
                resultToken = aliFirm(labelType, showSpeech, speakSpeech);
            } else if (engineType == 2) {
                //科大
                resultToken = kdFirm(labelType, showSpeech, speakSpeech);
            } else {
                resultToken = "";
            }
            ruleSpeech = ruleSpeech.replace(ruleToken, resultToken);
        }
        System.out.println("转换后内容："+ruleSpeech);
        return ruleSpeech;
    }

    //阿里语言
    //标注类型    定义值
    //拼音        10
    //同音        11
    //科大讯飞：
    //标注类型    定义值
    //数字        20
    //英文        21
    //标点符号     22
    private static String aliFirm(String labelType,String showSpeech,String speakSpeech) {
        String ttsStr = "";
        if (labelType.equals("10")) {
            ttsStr = String.format("<phoneme alphabet=\"py\" ph=\"%s\">%s</phoneme>", speakSpeech, showSpeech);
        } else   if (labelType.equals("11")) {
            ttsStr = String.format("<sub alias=\"%s\">%s</sub>", speakSpeech, showSpeech);
        }

        return ttsStr;
    }
    /**
     * Code "20" appends "[=speech]" to the text, while codes "21" and "22" put "[speech]" before
     * the text and close with "[h0]" or "[n0]". Other codes give "". Example: ("20", "100", "一百")
     * gives "100[=一百]".
     */
    private static String kdFirm(String labelType,String showSpeech,String speakSpeech) {
        String regularStr = "";
        if (labelType.equals("20")) {
            regularStr = String.format("%s[=%s]",showSpeech, speakSpeech);
        } else   if (labelType.equals("21")) {
            regularStr = String.format("[%s]%s[h0]", speakSpeech, showSpeech);
        } else   if (labelType.equals("22")) {
            regularStr = String.format("[%s]%s[n0]", speakSpeech, showSpeech);
        }

        return regularStr;
    }

    /**
     * Each well-formed marker becomes its text field, except a code-11 marker, which becomes its
     * speech field. Example: "#{11|WTO|世贸组织}" becomes "世贸组织", and "#{10|行|hang2}" becomes "行".
     */
    public static String getSpeakSpeech(String srcSpeech) {
        //正则表达式规则  "#\{(显示内容|标注语言|替换语言)}",公式 #{标志|文字|替换语音}
        //正则表达式预搜索
        String regex = "\\#\\{([^}]*)\\}";
        Pattern pt = Pattern.compile(regex, Pattern.DOTALL);
        Matcher mc = pt.matcher(srcSpeech);
        //以开始下标为键、结束下标为值顺序存放
        LinkedHashMap<Integer, Integer> SpecialIndex = new LinkedHashMap<Integer, Integer>();
        while (mc.find()) {
            SpecialIndex.put(mc.start(), mc.end());
        }

        String speech = srcSpeech;
        for (Map.Entry<Integer, Integer> integerIntegerEntry : SpecialIndex.entrySet()) {

            int start = integerIntegerEntry.getKey();
            int end = integerIntegerEntry.getValue();
            String ruleToken = srcSpeech.substring(start, end);
            String ruleSpeechToken = srcSpeech.substring(start + 2, end - 1);
            String[] tokens = ruleSpeechToken.split("\\|");
            if (tokens.length < 3) {
                break;
            }
            String labelLanguage = tokens[0];//标签语言
            String showTxt = tokens[1];//显示内容
            String replaceSpeech = tokens[2];//替换语音
            if (labelLanguage.equals("11")) {
                showTxt = replaceSpeech;
            }

            speech = speech.replace(ruleToken, showTxt);
        }

        return speech;
    }

    /**
     * Only code-11 markers add a pair, keyed by text with the speech as value. If a text repeats,
     * the speech from its last marker is kept, and scanning stops at the first marker with fewer
     * than three fields.
     */
    public static  HashMap<String,String> getAliasMap(String srcSpeech) {
        HashMap<String,String> aliases = new HashMap<>();
        //正则表达式规则  "#\{(显示内容|标注语言|替换语言)}",公式 #{标志|文字|替换语音}
        //正则表达式预搜索
        String regex = "\\#\\{([^}]*)\\}";
        Pattern pt = Pattern.compile(regex, Pattern.DOTALL);
        Matcher mc = pt.matcher(srcSpeech);
        //以开始下标为键、结束下标为值顺序存放
        LinkedHashMap<Integer, Integer> SpecialIndex = new LinkedHashMap<Integer, Integer>();
        while (mc.find()) {
            SpecialIndex.put(mc.start(), mc.end());
        }

        for (Map.Entry<Integer, Integer> integerIntegerEntry : SpecialIndex.entrySet()) {

            int start = integerIntegerEntry.getKey();
            int end = integerIntegerEntry.getValue();
            String ruleToken = srcSpeech.substring(start, end);
            String ruleSpeechToken = srcSpeech.substring(start + 2, end - 1);
            String[] tokens = ruleSpeechToken.split("\\|");
            if (tokens.length < 3) {
                break;
            }
            String labelLanguage = tokens[0];//标签语言
            String showTxt = tokens[1];//显示内容
            String replaceSpeech = tokens[2];//替换语音
            if (labelLanguage.equals("11")) {
                aliases.put(showTxt,replaceSpeech);
            }
        }

        for (Map.Entry<String, String> entry : aliases.entrySet()) {
        }

        return aliases;
    }

    /**
     * Aliases whose text and speech have the same length are skipped. For each other alias, every
     * literal occurrence of the text in showSpeech maps its end position to speech length minus
     * text length. Example: "买WTO" with WTO→世贸组织 gives {4=1}. If two aliases end at the same
     * position, HashMap iteration order decides which value stays.
     */
    public static HashMap<Integer,Integer> getAliasNumIndex(String showSpeech, HashMap<String, String> aliasMap) {
        HashMap<Integer,Integer> aliasNumIndex = new HashMap<>();
        for (Map.Entry<String, String> entry : aliasMap.entrySet()) {
            if (entry.getKey().length() != entry.getValue().length()) {
                //别名标注内容存在个数不相等,则添加标注索引为最后一个别名字符串的索引
                //索引记录最后个别名字符串的索引
                //结果以 别名最后字符结束索引:别名中内容内部偏移
                int offsetLength = entry.getValue().length() - entry.getKey().length();
                int aliasNameIndex = -1;
                // quote makes the alias text match literally, so characters such as '.' or '(' are
                // not read as regex syntax.
                Pattern pattern = Pattern.compile(Pattern.quote(entry.getKey()), Pattern.DOTALL);
                Matcher matcher = pattern.matcher(showSpeech);
                while (matcher.find()) {
                    aliasNameIndex = matcher.end();
                    aliasNumIndex.put(aliasNameIndex,offsetLength);
                }
            }
        }
        return aliasNumIndex;
    }

    //去除文本中的标签，返回纯文本内容
    public static String getShowSpeech(String showSpeech, int engineType) {

        String reg = "<[^>]+>";

        Pattern pt = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pt.matcher(showSpeech);
        String results = matcher.replaceAll("");
        System.out.println("显示前内容："+results);
        return results;
    }

    /**
     * tag and element are inserted into the pattern as regex text. Group 1 holds the attribute
     * value without its quotes. Example: match("<sub alias=\"世贸\">WTO</sub>", "sub", "alias")
     * returns ["世贸"].
     */
    public static  List<String> match(String str,String tag,String element) {
        List<String> list = new ArrayList<String>();
        String regex = "<" + tag+ "[^<>]*?\\s" + element + "=['\"]?(.*?)['\"]?(\\s.*?)?>";
        Pattern pa = Pattern.compile(regex);
        Matcher ma = pa.matcher(str);
        while(ma.find()) {
            list.add(ma.group(1));
        }

        for(String group : list) {
        }
        return list;
    }

    //ssml-rich text 文本转换成语音显示文字，只提取文字显示，无需替换
    public static String getSpeakSpeech(String speech, int engineType) {

        // Only named entities of 1 to 10 letters, such as &amp;, are removed; numeric ones such as
        // &#38; stay. Entities are removed first, then opening tags, then closing tags.
        String reg1 = "\\&[a-zA-Z]{1,10};";
        // An opening tag needs a letter right after '<', so text such as "< b>" or "<!-- -->" is
        // kept, and the optional digit allows names such as h1.
        String reg2 = "<[a-zA-Z]+[1-9]?[^><]*>";
        String reg3 = "</[a-zA-Z]+[1-9]?>";
        String results = speech.replaceAll(reg1,"").replaceAll(reg2,"").replaceAll(reg3,"");
        System.out.println("显示前内容："+speech);
        return results;
    }

    /**
     * Each well-formed marker becomes its text field whatever its code, so "#{11|WTO|世贸组织}"
     * becomes "WTO".
     */
    public static String getShowSpeech(String srcSpeech) {
        //正则表达式规则  "#\{(显示内容|标注语言|替换语言)}",公式 #{标志|文字|替换语音}
        //正则表达式预搜索
        String regex = "\\#\\{([^}]*)\\}";
        Pattern pt = Pattern.compile(regex, Pattern.DOTALL);
        Matcher mc = pt.matcher(srcSpeech);
        //以开始下标为键、结束下标为值顺序存放
        LinkedHashMap<Integer, Integer> SpecialIndex = new LinkedHashMap<Integer, Integer>();
        while (mc.find()) {
            SpecialIndex.put(mc.start(), mc.end());
        }

        int offsetStart = 2;

        String showSpeech = srcSpeech;
        for (Map.Entry<Integer, Integer> integerIntegerEntry : SpecialIndex.entrySet()) {

            int start = integerIntegerEntry.getKey();
            int end = integerIntegerEntry.getValue();
            String ruleToken = srcSpeech.substring(start, end);
            String ruleSpeechToken = srcSpeech.substring(start + offsetStart, end - 1);
            String[] tokens = ruleSpeechToken.split("\\|");
            if (tokens.length < 3) {
                break;
            }
            String labelLanguage = tokens[0];//标签语言
            String showTxt = tokens[1];//显示内容
            String replaceSpeech = tokens[2];//替换语音

            showSpeech = showSpeech.replace(ruleToken, showTxt);
        }

        return showSpeech;
    }
}
