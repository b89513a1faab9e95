/*
 * Wraps an application's Resources so that lookups of strings, drawables, colors, layouts, raw
 * files and other values are forwarded to that wrapped instance. The three dimension getters
 * instead go through HXUIIgnoreFontSettingDimensionHelper, which is given the wrapped instance,
 * and getConfiguration and getDisplayMetrics answer from Resources.getSystem(). Every forwarding
 * call reads the wrapped object from appResource. The flag initialized decides whether
 * updateConfiguration reaches appResource, and the init block sets it once construction finishes.
 */
package com.evtanix.lib.hxui.font.ignore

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
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.io.InputStream

/**
 * The base Resources is built from appResource's assets, display metrics and configuration. Only
 * the overridden methods forward, so any Resources method not overridden here, such as the themed
 * getColor overload, runs on this instance's own base state instead of on appResource.
 */
class HXUIIgnoreFontSettingResource(appResource: Resources) :
    Resources(appResource.assets, appResource.displayMetrics, appResource.configuration) {

    /**
     * Assigned by a Kotlin property initializer, which runs after the Resources super constructor
     * returns, so it is still null if an overridden method is called from inside that constructor.
     */
    @JvmField
    val appResource = appResource


    // Set on the first updateConfiguration call, which comes from the super constructor
    @JvmField
    var initialized = false

    /**
     * Runs after the property initializers, so initialized has just been set to false here.
     * Setting it to true marks construction finished, so that later updateConfiguration calls
     * forward to appResource.
     */
    init {
        if (initialized) {
            appResource.updateConfiguration(
                appResource.configuration,
                appResource.displayMetrics
            )
        } else {
            initialized = true
        }
    }


    /**
     * Loaders are added to and removed from appResource because the forwarded lookups read from
     * it; this instance's own base state does not receive them.
     */
    override fun addLoaders(vararg loaders: ResourcesLoader?) {
        appResource.addLoaders(*loaders)
    }

    override fun getAnimation(id: Int): XmlResourceParser {
        return appResource.getAnimation(id)
    }

    override fun getBoolean(id: Int): Boolean {
        return appResource.getBoolean(id)
    }

    override fun getColor(id: Int): Int {
        return appResource.getColor(id)
    }

    override fun getColorStateList(id: Int): ColorStateList {
        return appResource.getColorStateList(id)
    }

    /**
     * Returns the system-wide configuration, not appResource's, so callers reading configuration
     * through this object see system values while the forwarded lookups still resolve inside
     * appResource.
     */
    override fun getConfiguration(): Configuration {
        return getSystem().configuration
    }

    /**
     * The helper receives appResource rather than this instance, and the pixel offset and pixel
     * size getters below do the same.
     */
    override fun getDimension(id: Int): Float {
        return HXUIIgnoreFontSettingDimensionHelper.getDimension(appResource, id)
    }


    override fun getDimensionPixelOffset(id: Int): Int {
        return HXUIIgnoreFontSettingDimensionHelper.getDimensionPixelOffset(appResource, id)
    }


    override fun getDimensionPixelSize(id: Int): Int {
        return HXUIIgnoreFontSettingDimensionHelper.getDimensionPixelSize(appResource, id)
    }

    /**
     * Like getConfiguration, this answers from the system Resources; the dimension getters above
     * are not passed this object, only appResource.
     */
    override fun getDisplayMetrics(): DisplayMetrics {
        return getSystem().displayMetrics
    }

    override fun getDrawable(id: Int): Drawable {
        return appResource.getDrawable(id)
    }

    override fun getDrawable(id: Int, theme: Theme?): Drawable {
        return appResource.getDrawable(id, theme)
    }

    override fun getDrawableForDensity(id: Int, density: Int): Drawable? {
        return appResource.getDrawableForDensity(id, density)
    }

    override fun getDrawableForDensity(id: Int, density: Int, theme: Theme?): Drawable? {
        return appResource.getDrawableForDensity(id, density, theme)
    }

    override fun getFloat(id: Int): Float {
        return appResource.getFloat(id)
    }

    override fun getFont(id: Int): Typeface {
        return appResource.getFont(id)
    }

    override fun getFraction(id: Int, base: Int, pbase: Int): Float {
        return appResource.getFraction(id, base, pbase)
    }

    override fun getIdentifier(name: String?, defType: String?, defPackage: String?): Int {
        return appResource.getIdentifier(name, defType, defPackage)
    }

    override fun getIntArray(id: Int): IntArray {
        return appResource.getIntArray(id)
    }

    override fun getInteger(id: Int): Int {
        return appResource.getInteger(id)
    }

    override fun getLayout(id: Int): XmlResourceParser {
        return appResource.getLayout(id)
    }

    override fun getMovie(id: Int): Movie {
        return appResource.getMovie(id)
    }


    /**
     * The spread operator passes formatArgs on as separate varargs. Without it,
     * getQuantityString(id, 2, "a", "b") would hand the wrapped call one array argument in place
     * of two format values.
     */
    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String {
        return appResource.getQuantityString(id, quantity, *formatArgs)
    }

    override fun getQuantityString(id: Int, quantity: Int): String {
        return appResource.getQuantityString(id, quantity)
    }

    override fun getQuantityText(id: Int, quantity: Int): CharSequence {
        return appResource.getQuantityText(id, quantity)
    }

    override fun getResourceEntryName(resid: Int): String {
        return appResource.getResourceEntryName(resid)
    }

    override fun getResourceName(resid: Int): String {
        return appResource.getResourceName(resid)
    }

    override fun getResourcePackageName(resid: Int): String {
        return appResource.getResourcePackageName(resid)
    }

    override fun getResourceTypeName(resid: Int): String {
        return appResource.getResourceTypeName(resid)
    }

    override fun getString(id: Int): String {
        return appResource.getString(id)
    }

    override fun getString(id: Int, vararg formatArgs: Any?): String {
        return appResource.getString(id, *formatArgs)
    }

    override fun getStringArray(id: Int): Array<String> {
        return appResource.getStringArray(id)
    }

    override fun getText(id: Int): CharSequence {
        return appResource.getText(id)
    }

    override fun getText(id: Int, def: CharSequence?): CharSequence {
        return appResource.getText(id, def)
    }

    override fun getTextArray(id: Int): Array<CharSequence> {
        return appResource.getTextArray(id)
    }

    /**
     * Fills the caller's outValue in place from appResource; a null outValue is passed straight
     * through with no check here.
     */
    override fun getValue(id: Int, outValue: TypedValue?, resolveRefs: Boolean) {
        appResource.getValue(id, outValue, resolveRefs)
    }

    override fun getValue(name: String?, outValue: TypedValue?, resolveRefs: Boolean) {
        appResource.getValue(name, outValue, resolveRefs)
    }

    override fun getValueForDensity(
        id: Int,
        density: Int,
        outValue: TypedValue?,
        resolveRefs: Boolean
    ) {
        appResource.getValueForDensity(id, density, outValue, resolveRefs)
    }

    override fun getXml(id: Int): XmlResourceParser {
        return appResource.getXml(id)
    }

    override fun obtainAttributes(set: AttributeSet?, attrs: IntArray?): TypedArray {
        return appResource.obtainAttributes(set, attrs)
    }

    override fun obtainTypedArray(id: Int): TypedArray {
        return appResource.obtainTypedArray(id)
    }

    override fun openRawResource(id: Int): InputStream {
        return appResource.openRawResource(id)
    }

    override fun openRawResource(id: Int, value: TypedValue?): InputStream {
        return appResource.openRawResource(id, value)
    }

    override fun openRawResourceFd(id: Int): AssetFileDescriptor {
        return appResource.openRawResourceFd(id)
    }

    @Throws(XmlPullParserException::class)
    override fun parseBundleExtra(tagName: String?, attrs: AttributeSet?, outBundle: Bundle?) {
        appResource.parseBundleExtra(tagName, attrs, outBundle)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseBundleExtras(parser: XmlResourceParser?, outBundle: Bundle?) {
        appResource.parseBundleExtras(parser, outBundle)
    }

    override fun removeLoaders(vararg loaders: ResourcesLoader?) {
        appResource.removeLoaders(*loaders)
    }

    /**
     * While initialized is false, the call only sets the flag and does not touch appResource,
     * which is still null during the super constructor. After the init block has run, every call
     * changes the wrapped object's configuration, while getConfiguration here keeps reporting the
     * system configuration.
     */
    override fun updateConfiguration(config: Configuration?, metrics: DisplayMetrics?) {
        if (initialized) {
            appResource.updateConfiguration(config, metrics)
        } else {
            initialized = true
        }
    }
}
