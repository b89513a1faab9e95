package com.ixdato.safekeyboard.kit;

/**
 * Key types of the layout JSON: 0 fixed character, 1 empty (not clickable), 2 normal character
 * (may be shuffled), 3 space-like fixed text, 4 complete, 5 delete, 6/8/15 page switch,
 * 7 upper/lower case, 9 clear, 10 hide, 11 icon character (enters target0).
 */
public class KeyTypeUtil {

    public static final int TYPE_FIXED_CHAR = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_CHAR = 2;
    public static final int TYPE_SPACE = 3;
    public static final int TYPE_ICON_CHAR = 11;

    public static boolean isEmptyKey(int type) {
        return type == TYPE_EMPTY;
    }

    /** Keys that enter their content into the field. */
    public static boolean isCharKey(int type) {
        return type == TYPE_FIXED_CHAR || type == TYPE_CHAR || type == TYPE_SPACE || type == TYPE_ICON_CHAR;
    }

    /** Keys whose label is their text. */
    public static boolean isTextKey(int type) {
        return type == TYPE_FIXED_CHAR || type == TYPE_CHAR || type == TYPE_SPACE;
    }

    /** Text keys whose text a reusing page does not replace. */
    public static boolean isFixedTextKey(int type) {
        return type == TYPE_FIXED_CHAR || type == TYPE_SPACE;
    }

    public static boolean isFunctionKey(int type) {
        return !isCharKey(type) && !isEmptyKey(type) && type > TYPE_SPACE;
    }

    public static boolean isIconType(int type) {
        return type == TYPE_ICON_CHAR;
    }

    /** Keys drawn without press effect or shadow. */
    public static boolean isNoEffectType(int type) {
        return isEmptyKey(type);
    }
}
