/*
 * Breaks a long script into chunks of about 150 characters at most. getSpeechContentSplits resets
 * a shared static list, and for input of 150 or more characters runs a cascade on it. The cascade
 * cuts at newlines, then at full stops, commas, semicolons, question marks and exclamation marks,
 * and finally at fixed lengths. Each level adds the pieces that fit to the list and passes longer
 * pieces, with its mark appended, to the next level. splitJoint then merges consecutive pieces
 * greedily, and because every run uses the shared list, one call must finish before the next
 * begins.
 */
package com.evsavel.aiselfrecordsdk.util.speech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 语音内容分割工具：
 *            当语音合成内容达到150字时，需要用到语音内容分割函数，将语音文字分解。
 *   优先级规则
 *            默认优先以语音文字中的换行符进行分割，分割后，当子分割长度超过150字，然后按句号，逗号，分号，
 *            问号，感叹号分割（分割符自带分割符标志），按顺序分割，最后按文字数量强制分割。
 *            分割结果再按长度组合成新的若干分割结果。
 *
 */

public class SplitSpeechUtil {

    /**
     * Length limit both for a single piece and for a joined chunk.
     */
    private final static int textNumber = 150;//分割长度

    /**
     * Filled by the split levels and read by splitJoint. It is replaced on each
     * getSpeechContentSplits call and is null before the first call.
     */
    private static List<String>speechContentSplits;

    /**
     *
     * @param speechContent 语音内容
     * @return 语音内容的分割列表
     */
    //分割规则，以换行符->句号（。）->逗号（，）->分号（；）->问号（？）->感叹号（！）->文字数量
    //分解结果优先以换行符为结果，当字符过长时，依次按后面的优先级分解
    //以分解列表依次组合，当新的组合字数不超过150时以新的组合内容为输出内容，超过150字以前的组合内容为输出内容
    public static List<String>getSpeechContentSplits(String speechContent) {

        speechContentSplits = new ArrayList<>();
        // Only text shorter than the limit is returned whole, so text of exactly 150 characters
        // still goes through the cascade. An empty string returns a list holding "".
        if (speechContent.length() < textNumber) {
            speechContentSplits.add(speechContent);
            return speechContentSplits;
        }
        System.out.println("speechContent==>" + speechContent);
        System.out.println("speechContent.length==>" + speechContent.length());
        splitChangeLineSpeech(speechContent);

        List<String> finishSpeechContent = splitJoint();
        int finishSpeechContentSize = finishSpeechContent.size();
        int sizeSum = 0;
        // Only logs each chunk's length and the running total.
        for (int i = 0; i < finishSpeechContentSize; i++) {
            System.out.println("speech Joint content:size" +finishSpeechContent.get(i).length());
            sizeSum += finishSpeechContent.get(i).length();
            System.out.println("speech Joint content: index" + i + ":" + finishSpeechContent.get(i));
            System.out.println("speech Joint content: size sum" + i + ":" + sizeSum);
        }


        return finishSpeechContent;
    }

    //组合需要分割的内容
    private static List<String> splitJoint() {
        StringBuilder sbJointLongStr = new StringBuilder();
        List<String> jointSplits = new ArrayList<>();
        int speechSplitsCount = speechContentSplits.size();
        if (speechSplitsCount == 1) {
            jointSplits.add(speechContentSplits.get(0));
            return jointSplits;
        } else {
            sbJointLongStr.append(speechContentSplits.get(0));
            for(int i = 1; i < speechContentSplits.size(); i++) {
                if ((sbJointLongStr.toString() + speechContentSplits.get(i)).length() > textNumber) {
                    jointSplits.add(sbJointLongStr.toString());
                    sbJointLongStr.delete(0, sbJointLongStr.length());
                }
                sbJointLongStr.append(speechContentSplits.get(i));
            }
            // The final buffer is emitted unless it is empty, as it is when only empty pieces
            // remain.
            if (sbJointLongStr.toString().length() > 0) {
                jointSplits.add(sbJointLongStr.toString());
            }
        }

        return jointSplits;
    }

    //按文字数量分解出来的结果(强制分割)
    private static void splitSpeechByText(String speechContent) {
        // The text is cut into n = length / 150 full pieces followed by the remainder. Example:
        // 320 characters give 150, 150 and 20, while 300 characters give 150, 150 and an empty
        // piece.
        int speechLength = speechContent.length();
        int n = speechLength / textNumber;
        String[] texts = new String[n + 1];
        for (int i = 0; i < texts.length; i++) {
            if (i == n) {
                texts[i] = speechContent.substring(i * textNumber, speechLength);
            } else {
                texts[i] = speechContent.substring(i * textNumber, (i + 1) * textNumber);
            }
        }
        speechContentSplits.addAll(Arrays.asList(texts));
    }
    //---------------------------------------------------------------------------------

    //以换行符分割数组
    private void splitSpeechByChangeLine(String speechContent) {
        // Text without newlines goes straight to punctuation grouping. Otherwise, lines over 150
        // characters are grouped by punctuation, lines of 2 to 150 go through addSpeechContent,
        // and lines of 0 or 1 character are dropped.
        String [] texts = speechContent.split("[\n]");
        if (texts.length == 1) {
            splitSpeechByPunctuation(speechContent);
            return;
        }
        for (int i = 0; i < texts.length; i++) {
            if (texts[i].length() > textNumber) {
                splitSpeechByPunctuation(texts[i]);
            } else if (texts[i].length() > 1){
                addSpeechContent(texts[i]);
            }
        }
    }

    /**
     * Every line except the last gets a full-width comma in place of its newline. Example:
     * "abc\ndef" gives "abc，" and "def". split drops trailing empty strings, so trailing newlines
     * vanish, while an empty middle line becomes a lone "，".
     */
    private static void splitChangeLineSpeech(String speechContent) {
        String [] texts = speechContent.split("[\n]");
        System.out.println("按换行符分割长度为"+ speechContent.length() + "的内容：" + speechContent);
        for (int i = 0; i < texts.length; i++) {

            System.out.println("当前分割段：第" + i + "段==" + texts[i].length());
            System.out.println("当前分割段：第" + i + "段==" + texts[i]);
            // A 150-character line that is not last goes down a level because the appended comma
            // would make it 151 characters.
            if (texts[i].length() > textNumber || (texts[i].length() == textNumber && i != texts.length - 1)) {
                splitSpeechByFullStops(texts[i]+"\n");
            } else if (i == (texts.length - 1)) {
                speechContentSplits.add(texts[i]);
            } else {
                speechContentSplits.add(texts[i] + "，");
            }
        }
    }
    //按句号（。）分割字符串，以规则表达式的split切分
    private static void splitSpeechByFullStops(String texts) {
        System.out.println("按句号分割长度为"+ texts.length() + "的内容：" + texts);
        // Each level cuts at its own mark and restores it on every piece except the last. Pieces
        // over 150 characters go to the next level with the mark appended: full stop, then comma,
        // semicolon, question mark, exclamation mark, and finally the fixed-length cut. A piece of
        // exactly 150 characters that would take a mark also goes to the next level.
        String [] textList = splitSpeechByPunctuation(texts, "[。]");
        for (int i = 0; i < textList.length; i++) {
            if (textList[i].length() > textNumber || (textList[i].length() == textNumber && i != textList.length - 1)) {
                splitSpeechByCommas(textList[i] + "。");
            } else if (i == (textList.length - 1)) {
                speechContentSplits.add(textList[i]);
            } else {
                speechContentSplits.add(textList[i] + "。");
            }
        }
    }

    //按逗号（，）分割字符串，以规则表达式的split切分
    private static void splitSpeechByCommas(String texts) {
        System.out.println("按逗号分割长度为"+ texts.length() + "的内容：" + texts);
        String [] textList = splitSpeechByPunctuation(texts, "[,，]");
        for (int i = 0; i < textList.length; i++) {
            if (textList[i].length() > textNumber || (textList[i].length() == textNumber && i != textList.length - 1)) {
                splitSpeechBySemicolons(textList[i] + "，");
            } else if (i == (textList.length - 1)) {
                speechContentSplits.add(textList[i]);
            } else {
                speechContentSplits.add(textList[i] + "，");
            }
        }
    }

    //按分号（；）分割字符串，以规则表达式的split切分
    private static void splitSpeechBySemicolons(String texts) {
        System.out.println("按分号分割长度为"+ texts.length() + "的内容：" + texts);
        String [] textList = splitSpeechByPunctuation(texts, "[;；]");
        for (int i = 0; i < textList.length; i++) {
            if (textList[i].length() > textNumber || (textList[i].length() == textNumber && i != textList.length - 1)) {
                splitSpeechByQuestions(textList[i] + "；");
            } else if (i == (textList.length - 1)) {
                speechContentSplits.add(textList[i]);
            } else {
                speechContentSplits.add(textList[i] + "；");
            }
        }
    }

    //按问号（？）分割字符串，以规则表达式的split切分
    private static void splitSpeechByQuestions(String texts) {
        System.out.println("按问号分割长度为"+ texts.length() + "的内容：" + texts);
        String [] textList = splitSpeechByPunctuation(texts, "[?？]");
        for (int i = 0; i < textList.length; i++) {
            if (textList[i].length() > textNumber || (textList[i].length() == textNumber && i != textList.length - 1)) {
                splitSpeechByExclamations(textList[i] + "？");
            } else if (i == (textList.length - 1)) {
                speechContentSplits.add(textList[i]);
            } else {
                speechContentSplits.add(textList[i] + "？");
            }
        }
    }

    //按感叹号（！）分割字符串，以规则表达式的split切分
    private static void splitSpeechByExclamations(String texts) {
        System.out.println("按感叹号分割长度为"+ texts.length() + "的内容：" + texts);
        String [] textList = splitSpeechByPunctuation(texts, "[!！]");
        for (int i = 0; i < textList.length; i++) {
            if (textList[i].length() > textNumber || (textList[i].length() == textNumber && i != textList.length - 1)) {
                // Pieces still over the limit at this last level get "！" appended and are then cut
                // at fixed lengths.
                splitSpeechByText(textList[i] + "！");
            } else if (i == (textList.length - 1)) {
                speechContentSplits.add(textList[i]);
            } else {
                speechContentSplits.add(textList[i] + "！");
            }
        }
    }

    //在speechContentSplits集合中添加分割符合集合添加规则的内容
    private static void addSpeechContent(String speech) {
        if (speechContentSplits == null || speech.length() <= 0) return ;

        //仅由换行符、标点及空格组成的内容忽略
        for(int i = 0; i < speech.length(); i++) {
            if (speech.charAt(i) == '\n' || speech.charAt(i) == '\u3002' || speech.charAt(i) == '\uFF0C' || speech.charAt(i) == '\uFF1B'
                    || speech.charAt(i) == '\uFF1F' || speech.charAt(i) == '\uFF01' || speech.charAt(i)==' ') {
            } else {
                speechContentSplits.add(speech);
                break;
            }
        }
    }

    //---------------------------------------------------------------------------------

    //按文字数量分解出来的结果(强制分割)
    private static void splitSpeechByLength(String speechContent) {

        int speechLength = speechContent.length();
        int n = speechLength / textNumber;
        String[] texts = new String[n + 1];
        for (int i = 0; i < texts.length; i++) {
            if (i == n) {
                texts[i] = speechContent.substring(i * textNumber, speechLength);
            } else {
                texts[i] = speechContent.substring(i * textNumber, (i + 1) * textNumber);
            }
        }
        speechContentSplits.addAll(Arrays.asList(texts));
    }


    //按各种标点符号分割
    private static void splitSpeechByPunctuation(String speechContent) {
        String [] texts = speechContent.split("[、，。；？！,.;?!]");
        if (texts.length == 1) {
            splitSpeechByText(speechContent);
            return;
        }
        StringBuilder sb = new StringBuilder();
        int textsLength = texts.length;
        //每次添加都进行判断长度，加入组合前规则为
        //1、子字符串小于textNumber，组合字符串与新添字符串求和不超过规定值时添加到组合字符串，
        //   否则组合字符串单独输出，再将新添子字符串添加到组合字符串
        //2、子字符串不小于textNumber，必要时先输出组合字符串，再将子字符串添加后直接输出

        for (int i = 0; i < textsLength; i++) {

            //组合字符串大于组合前置条件时，输出分割结果，设置组合字符串为空
            if (sb.length() > textNumber && sb.length() > 0) {
                addSplitContent(sb);
                sb.delete(0, sb.length());
            }

            if (texts[i].length() < textNumber) {
                if (texts[i].length() + sb.length() > textNumber) {
                    //组合后长度大于textNumber,先输出组合字符串，再添加
                    if (sb.length() > 0) {
                        addSplitContent(sb);
                        sb.delete(0, sb.length());
                    }
                    sb.append(texts[i] + ",");
                } else {
                    sb.append(texts[i] + ",");
                }

            } else {
                //组合后长度大于预期分割长度，且当前组合字符串长度不为0，输出组合字符串，再添加
                if (texts[i].length() + sb.length() > textNumber && sb.length() > 0) {
                    addSplitContent(sb);
                    sb.delete(0, sb.length());
                }
                sb.append(texts[i] + ",");

                if (sb.length() > 0) {
                    addSplitContent(sb);
                    sb.delete(0, sb.length());
                }
            }
            //到达最后一个，添加到分割字符集合中
            if (i == textsLength - 1) {
                addSplitContent(sb);
            }
        }
    }

    /**
     * rule is a regex, and trailing empty strings are removed from the result.
     */
    private static String[] splitSpeechByPunctuation(String speechContent, String rule) {

        String [] textList = speechContent.split(rule);
        return textList;
    }

    /**
     * Skips an empty builder and a lone ",", which is what an empty punctuation piece becomes once
     * its comma is appended.
     */
    private static void addSplitContent(StringBuilder sb) {

        if (sb.length() == 0 || (",").equals(sb.toString()) || ("").equals(sb.toString())) {
            return;
        }
        addSpeechContent(sb.toString());
    }
}
