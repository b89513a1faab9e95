/*
 * Holds one pinyin record with its quick code, its pinyin text and a pinyinCode derived from that
 * pinyin by Converter.toT9Digits. Both the two-argument constructor and refreshPinyinCode compute
 * the code, so pinyinCode stays in step with pinyin only if one of them runs after pinyin changes.
 */
package com.evtanix.lib.database.db.entity;

import com.evtanix.lib.database.db.converter.Converter;

/**
 * 拼音资料库
 */
@SuppressWarnings("WeakerAccess")
public class PinYinEntity {
    /**
     * 序号
     */
    public int recordId;

    /**
     * 快速拼音
     */
    public String quickCode;

    /**
     * 拼音
     */
    public String pinyin;

    /**
     * 拼音代码
     */
    public String pinyinCode;

    /**
     * 刷新拼音代码
     */
    public void refreshPinyinCode() {
        // Call this after assigning pinyin directly, for example after the no-argument
        // constructor, since nothing else recomputes the code.
        this.pinyinCode = Converter.toT9Digits(pinyin);
    }

    public PinYinEntity() {

    }

    /**
     * Equality and hashCode both use only pinyin, so two records with the same pinyin but
     * different quickCode or recordId count as equal and collapse to one entry in a hash set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PinYinEntity that = (PinYinEntity) o;
        return pinyin.equals(that.pinyin);
    }

    @Override
    public int hashCode() {
        return pinyin.hashCode();
    }

    public PinYinEntity(String quickCode, String pinyin) {
        this.quickCode = quickCode;
        this.pinyin = pinyin;
        this.pinyinCode = Converter.toT9Digits(pinyin);
    }
}
