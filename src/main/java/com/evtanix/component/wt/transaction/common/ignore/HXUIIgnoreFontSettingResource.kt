/*
 * Wraps an existing Resources so that the reported configuration and display metrics come from
 * Resources.getSystem(). The three dimension getters pass the wrapped instance and the id to
 * HXUIIgnoreFontSettingDimensionHelper. Nearly every other getter, loader and parser call is
 * forwarded unchanged to wrappedResources. The configurationApplied flag decides whether
 * updateConfiguration reaches the wrapped instance.
 */
package com.evtanix.component.wt.transaction.common.ignore

import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.content.res.loader.ResourcesLoader
import android.graphics.Movie
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import java.io.InputStream

/**
 * The superclass is built from the wrapped instance's assets, display metrics and configuration,
 * so both objects share the same AssetManager.
 */
class HXUIIgnoreFontSettingResource(
    private val wrappedResources: Resources
) : Resources(wrappedResources.assets, wrappedResources.displayMetrics, wrappedResources.configuration) {

    /**
     * Gates updateConfiguration. By the end of construction it is always true, because init sets
     * it whenever it finds it false.
     */
    private var configurationApplied = false

    /**
     * Runs right after the false initializer, so this block takes the else branch and only marks
     * the flag; the wrapped configuration is not re-applied here.
     */
    init {
        if (configurationApplied) {
            wrappedResources.updateConfiguration(wrappedResources.configuration, wrappedResources.displayMetrics)
        } else {
            configurationApplied = true
        }
    }

    /**
     * 系统设置了超大字体之后，业务中的文字会随之变大，这里忽略系统的字体设置。
     * @see Configuration 使用系统的配置
     *
     * 采用hook getdimension(PixelRatio)方式,文字使用单位 sp，
     *
     * getDimension(PixelRatio)
     * getDimensionPixelOffset(PixelRatio)
     * getDimensionPixelSize(PixelRatio)
     */

    override fun getConfiguration(): Configuration {
        // 获取系统的configuration
        return Resources.getSystem().configuration
    }

    /**
     * The Float pixel value comes from the helper. The helper is given wrappedResources, not this
     * wrapper, so the overrides here are not passed along to it.
     */
    override fun getDimension(id: Int): Float {
        return HXUIIgnoreFontSettingDimensionHelper.getDimensionPixels(wrappedResources, id)
    }

    /**
     * The Int result comes from the helper, which is again given wrappedResources and the same id.
     */
    override fun getDimensionPixelOffset(id: Int): Int {
        return HXUIIgnoreFontSettingDimensionHelper.getPixelSize(wrappedResources, id)
    }

    /**
     * Same pattern as the offset getter: the helper works on wrappedResources and this method
     * returns its Int unchanged.
     */
    override fun getDimensionPixelSize(id: Int): Int {
        return HXUIIgnoreFontSettingDimensionHelper.getPixelOffset(wrappedResources, id)
    }

    /**
     * While the flag is false, a call only sets it and the update is dropped. Once the flag is
     * true, config and metrics go to wrappedResources, and super.updateConfiguration is never
     * called.
     */
    override fun updateConfiguration(config: Configuration?, metrics: DisplayMetrics?) {
        if (configurationApplied) {
            wrappedResources.updateConfiguration(config, metrics)
        } else {
            configurationApplied = true
        }
    }

    /**
     * Paired with getConfiguration, so density and scale read through this object follow the
     * device-wide values rather than those of wrappedResources.
     */
    override fun getDisplayMetrics(): DisplayMetrics {
        // 获取系统的displayMetrics
        return Resources.getSystem().displayMetrics
    }

    /**
     * Loader changes go to the wrapped instance, whose lookups back every forwarding method below.
     */
    override fun addLoaders(vararg loaders: ResourcesLoader?) {
        wrappedResources.addLoaders(*loaders)
    }

    /**
     * From here down, each method returns the wrapped instance's result as is. Colors, drawables,
     * strings and raw streams therefore resolve against wrappedResources' own configuration.
     */
    override fun getAnimation(id: Int): XmlResourceParser {
        return wrappedResources.getAnimation(id)
    }

    override fun getBoolean(id: Int): Boolean {
        return wrappedResources.getBoolean(id)
    }

    override fun getColor(id: Int): Int {
        return wrappedResources.getColor(id)
    }

    override fun getColorStateList(id: Int): ColorStateList {
        return wrappedResources.getColorStateList(id)
    }

    override fun getDrawable(id: Int): Drawable {
        return wrappedResources.getDrawable(id)
    }

    override fun getDrawableForDensity(id: Int, density: Int): Drawable? {
        return wrappedResources.getDrawableForDensity(id, density)
    }

    override fun getFloat(id: Int): Float {
        return wrappedResources.getFloat(id)
    }

    override fun getFont(id: Int): Typeface {
        return wrappedResources.getFont(id)
    }

    override fun getFraction(id: Int, base: Int, pbase: Int): Float {
        return wrappedResources.getFraction(id, base, pbase)
    }

    override fun getIdentifier(name: String?, defType: String?, defPackage: String?): Int {
        return wrappedResources.getIdentifier(name, defType, defPackage)
    }

    override fun getIntArray(id: Int): IntArray {
        return wrappedResources.getIntArray(id)
    }

    override fun getInteger(id: Int): Int {
        return wrappedResources.getInteger(id)
    }

    override fun getLayout(id: Int): XmlResourceParser {
        return wrappedResources.getLayout(id)
    }

    override fun getMovie(id: Int): Movie {
        return wrappedResources.getMovie(id)
    }

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String {
        return wrappedResources.getQuantityString(id, quantity, *formatArgs)
    }

    override fun getQuantityText(id: Int, quantity: Int): CharSequence {
        return wrappedResources.getQuantityText(id, quantity)
    }

    override fun getResourceEntryName(resid: Int): String {
        return wrappedResources.getResourceEntryName(resid)
    }

    override fun getResourceName(resid: Int): String {
        return wrappedResources.getResourceName(resid)
    }

    override fun getResourcePackageName(resid: Int): String {
        return wrappedResources.getResourcePackageName(resid)
    }

    override fun getResourceTypeName(resid: Int): String {
        return wrappedResources.getResourceTypeName(resid)
    }

    override fun getString(id: Int): String {
        return wrappedResources.getString(id)
    }

    override fun getStringArray(id: Int): Array<String> {
        return wrappedResources.getStringArray(id)
    }

    override fun getText(id: Int): CharSequence {
        return wrappedResources.getText(id)
    }

    override fun getTextArray(id: Int): Array<CharSequence> {
        return wrappedResources.getTextArray(id)
    }

    override fun getValue(id: Int, outValue: TypedValue?, resolveRefs: Boolean) {
        wrappedResources.getValue(id, outValue, resolveRefs)
    }

    override fun getValueForDensity(
        id: Int,
        density: Int,
        outValue: TypedValue?,
        resolveRefs: Boolean
    ) {
        wrappedResources.getValueForDensity(id, density, outValue, resolveRefs)
    }

    override fun getXml(id: Int): XmlResourceParser {
        return wrappedResources.getXml(id)
    }

    override fun obtainAttributes(set: AttributeSet?, attrs: IntArray?): TypedArray {
        return wrappedResources.obtainAttributes(set, attrs)
    }

    override fun obtainTypedArray(id: Int): TypedArray {
        return wrappedResources.obtainTypedArray(id)
    }

    override fun openRawResource(id: Int): InputStream {
        return wrappedResources.openRawResource(id)
    }

    override fun openRawResourceFd(id: Int): AssetFileDescriptor {
        return wrappedResources.openRawResourceFd(id)
    }

    override fun parseBundleExtra(tagName: String?, attrs: AttributeSet?, outBundle: Bundle?) {
        wrappedResources.parseBundleExtra(tagName, attrs, outBundle)
    }

    override fun parseBundleExtras(parser: XmlResourceParser?, outBundle: Bundle?) {
        wrappedResources.parseBundleExtras(parser, outBundle)
    }

    override fun removeLoaders(vararg loaders: ResourcesLoader?) {
        wrappedResources.removeLoaders(*loaders)
    }

    /**
     * Theme overloads pass the given theme straight through, including null.
     */
    override fun getColor(id: Int, theme: Theme?): Int {
        return wrappedResources.getColor(id, theme)
    }

    override fun getColorStateList(id: Int, theme: Theme?): ColorStateList {
        return wrappedResources.getColorStateList(id, theme)
    }

    override fun getDrawable(id: Int, theme: Theme?): Drawable {
        return wrappedResources.getDrawable(id, theme)
    }

    override fun getDrawableForDensity(id: Int, density: Int, theme: Theme?): Drawable? {
        return wrappedResources.getDrawableForDensity(id, density, theme)
    }

    override fun getQuantityString(id: Int, quantity: Int): String {
        return wrappedResources.getQuantityString(id, quantity)
    }

    /**
     * Format arguments are re-spread so the wrapped call receives the same vararg list, not one
     * array argument.
     */
    override fun getString(id: Int, vararg formatArgs: Any?): String {
        return wrappedResources.getString(id, *formatArgs)
    }

    override fun getText(id: Int, def: CharSequence?): CharSequence {
        return wrappedResources.getText(id, def)
    }

    override fun getValue(name: String?, outValue: TypedValue?, resolveRefs: Boolean) {
        wrappedResources.getValue(name, outValue, resolveRefs)
    }

    /**
     * The caller's TypedValue is handed on and filled by the wrapped lookup.
     */
    override fun openRawResource(id: Int, value: TypedValue?): InputStream {
        return wrappedResources.openRawResource(id, value)
    }
}
