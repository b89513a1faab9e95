/*
 * Finds stock mentions written as $name(CODE)$ in chat text and turns them into HTML links or
 * clickable spans, adds emoji image spans for :name: tokens, and splits a mention into its name,
 * market letters and number. Every method compiles STOCK_REGEX anew, so changing that field
 * changes all of them.
 */
package com.avoscloud.leanchatlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.EmotionHelper;
import com.avoscloud.leanchatlib.view.StockLinkSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatStringUtils {

    /**
     * Matches a dollar sign, 2 to 10 characters of name, then in parentheses 2 to 4 letters and 4
     * to 9 digits, and a closing dollar sign, as in $ABC(SZ300334)$.
     */
    public static String STOCK_REGEX = "\\$.{2,10}\\([a-zA-Z]{2,4}\\d{4,9}\\)\\$";//股票信息
    /**
     * Splits on every $, ( and ) character.
     */
    public static String STOCK_SPLIT_REGEX = "\\$|\\(|\\)";

    /**
     * 判断文本是否包含股票代码信息
     *
     * @param content 输入文本
     */
    public static boolean isContainsStock(String content) {
        Pattern p = Pattern.compile(STOCK_REGEX);
        Matcher m = p.matcher(content);
        return m.find();
    }

    /**
     * 获取内容中所有的股票信息
     */
    public static List<String> getStocks(String content){
        Pattern p = Pattern.compile(STOCK_REGEX);
        Matcher m = p.matcher(content);
        List<String> stocks = new ArrayList<>();
        while (m.find()) {
            String s = m.group();
            stocks.add(s);
        }
        return stocks;
    }

    /**
     * 超链接文本替换 富文本
     *
     * @param content 输入文本
     * @return 转为超链接文本
     */
    public static String replaceStockCode(String content) {
        // Each replacement lengthens the buffer, while match positions come from the unchanged
        // content, so they are shifted by how much longer the buffer already is. Example: a
        // 20-character match becomes a link 15 + 2×20 = 55 characters long, so the next match's
        // start moves right by 35.
        StringBuffer contentBuffer = new StringBuffer(content);
        Pattern p = Pattern.compile(STOCK_REGEX);
        Matcher m = p.matcher(content);
        while (m.find()) {
            String matchStr = m.group(); //匹配到 的 pattern 文本 $银丰投资(SZ300334)$
            String replaceStr = "<a href='" + matchStr + "'>" + matchStr + "</a>"; //指定的超链接方式
            // 原始字符串中 index 发生偏移 程序内的字符串长度 改变 所以 替换的起始位置示不同的
            contentBuffer.replace(m.start() + (contentBuffer.length() - content.length()), m.end() + (contentBuffer.length() - content
                    .length()), replaceStr);
        }
        return contentBuffer.toString();
    }

    /**
     * 超链接文本替换 富文本 外加表情
     *
     * @param msg 输入文本
     * @return 转为超链接文本
     */
    public static CharSequence replaceStockCode2(String msg, boolean isSnapshot) {
        // Stock spans are set first over the raw text; emoji spans are added only when ChatManager
        // has a context, otherwise the result carries stock links alone.
        SpannableString spannableString = new SpannableString(msg);
        Pattern p = Pattern.compile(STOCK_REGEX);
        Matcher m = p.matcher(msg);
        while (m.find()) {
            String matchStr = m.group(); //匹配到 的 pattern 文本 $银丰投资(SZ300334)$
            spannableString.setSpan(new StockLinkSpan(matchStr, isSnapshot), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //指定的超链接方式
        }

        p = Pattern.compile("\\:[a-z0-9-_]*\\:");
        m = p.matcher(msg);

        Context context = ChatManager.getContext();
        if (context == null) {
            return spannableString;
        }
        while (m.find()) {

            String emojiText = m.group();

            // The image is looked up by the name without its colons, while the contain check uses
            // the full token with colons.
            String emoText = emojiText.substring(1, emojiText.length() - 1);
            if (EmotionHelper.contain(emojiText)) {
                Bitmap emojiDrawable = EmotionHelper.getEmojiDrawable(context, emoText);

                spannableString.setSpan(new ImageSpan(context, emojiDrawable), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }


    /**
     * 获取股票名字、类别、序列号
     */
    public static String[] getStockParams(String stockValue) {
        // Always returns three slots (name, letters, digits), and any of them stays null if not
        // found. Splitting "$ABC(SZ300334)$" gives ["", "ABC", "SZ300334"] because the trailing
        // empty piece is dropped, so the empty first piece selects indexes 1 and 2.
        String[] result = new String[3];
        String realValue = null;
        String[] temp = stockValue.split(STOCK_SPLIT_REGEX);
        if (temp.length == 2) {
            result[0] = temp[0];//获取名称
            realValue = temp[1];//获取股票代码部分
        } else if (temp.length == 3) {//出现嵌套正则
            if (TextUtils.isEmpty(temp[0])) {
                result[0] = temp[1];//获取名称
                realValue = temp[2];//获取股票代码部分
            } else {
                result[0] = temp[0];//获取名称
                realValue = temp[1];//获取股票代码部分
            }
        }
        if (realValue != null) {
            // Takes the first run of 2 to 4 letters and the first run of 4 to 9 digits, so
            // "SZ300334" yields SZ and 300334.
            Pattern stockCategory = Pattern.compile("[a-zA-Z]{2,4}");
            Pattern stockNum = Pattern.compile("\\d{4,9}");
            Matcher categoryMatcher = stockCategory.matcher(realValue);
            if (categoryMatcher.find()) {
                result[1] = categoryMatcher.group();
            }
            Matcher numMatcher = stockNum.matcher(realValue);
            if (numMatcher.find()) {
                result[2] = numMatcher.group();
            }
        }
        return result;
    }
}
