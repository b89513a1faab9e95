package com.avoscloud.leanchatlib.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji codes in chat text (":name:") and their pictures, which are the app's drawables named
 * after the code ("-" written as "_").
 */
public class EmotionHelper {
    private static final Pattern EMOJI = Pattern.compile("\\:[a-z0-9-_]*\\:");

    private static int drawableId(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name.replace('-', '_'), "drawable", context.getPackageName());
    }

    private static String strip(String code) {
        if (code != null && code.length() >= 2 && code.startsWith(":") && code.endsWith(":")) {
            return code.substring(1, code.length() - 1);
        }
        return code;
    }

    /** Whether the code (with or without its colons) names an emoji the app has a picture for. */
    public static boolean contain(String code) {
        return drawableId(ChatManager.getContext(), strip(code)) != 0;
    }

    /** The picture of the emoji name (without colons), or null when there is none. */
    public static Bitmap getEmojiDrawable(Context context, String name) {
        int id = drawableId(context, strip(name));
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }

    /** The text with each known emoji code shown as its picture; null text gives "". */
    public static CharSequence replace(Context context, String text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (context == null) {
            return spannable;
        }
        Matcher m = EMOJI.matcher(text);
        while (m.find()) {
            Bitmap bitmap = getEmojiDrawable(context, m.group());
            if (bitmap != null) {
                spannable.setSpan(new ImageSpan(context, bitmap), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
