/*
 * Three placement values that PopGuide.setPosition hands to its bubble view; null is ignored
 * there.
 */
package com.zenvivo.android.b2c.libandroid.Other.Enum;

/**
 * 指示点的位置
 */
public enum Position {
    TOP, BOTTOM, NONE

}
