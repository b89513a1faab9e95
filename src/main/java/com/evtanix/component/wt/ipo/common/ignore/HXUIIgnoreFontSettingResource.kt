/*
 * Exposes the app's resources through a Resources subclass whose dimensions, configuration and
 * display metrics follow the system values rather than the app's own scaling. Almost every lookup
 * is forwarded unchanged to the wrapped app Resources. The three dimension getters read the raw
 * TypedValue from that delegate through HXUIIgnoreFontSettingDimensionHelper and convert dip and
 * sp with the system density and scaledDensity. getConfiguration and getDisplayMetrics return the
 * system objects, so code that reads metrics from this wrapper sees the same numbers the helper
 * uses.
 */
package com.evtanix.component.wt.ipo.common.ignore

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
import java.io.IOException
import java.io.InputStream
import org.xmlpull.v1.XmlPullParserException

/**
 * Resources wrapper that delegates to the app's resources but reports the
 * system configuration and display metrics, ignoring the app's font scale.
 */
class HXUIIgnoreFontSettingResource(appResource: Resources) : Resources(
    appResource.assets,
    appResource.displayMetrics,
    appResource.configuration,
) {
    /**
     * Every forwarded call and every helper lookup goes to this object, so loaders, configuration
     * updates and attribute lookups act on the app resources and not on the superclass state set
     * up by the constructor.
     */
    @JvmField
    val delegate = appResource

    /**
     * Loaders are added to the delegate, which is where all forwarded lookups resolve, so new
     * resources become visible through this wrapper as well.
     */
    override fun addLoaders(vararg loaders: ResourcesLoader?) {
        delegate.addLoaders(*loaders)
    }

    override fun getAnimation(id: Int): XmlResourceParser {
        return delegate.getAnimation(id)
    }

    override fun getBoolean(id: Int): Boolean {
        return delegate.getBoolean(id)
    }

    override fun getColor(id: Int): Int {
        return delegate.getColor(id)
    }

    override fun getColor(id: Int, theme: Theme?): Int {
        return delegate.getColor(id, theme)
    }

    override fun getColorStateList(id: Int): ColorStateList {
        return delegate.getColorStateList(id)
    }

    override fun getColorStateList(id: Int, theme: Theme?): ColorStateList {
        return delegate.getColorStateList(id, theme)
    }

    /**
     * This returns the system configuration even after updateConfiguration has changed the
     * delegate, so a font scale set on the app resources never shows here.
     */
    override fun getConfiguration(): Configuration {
        return Resources.getSystem().configuration
    }

    /**
     * The delegate supplies the raw value and the helper scales it, so 16sp with a system
     * scaledDensity of 3.0 gives 48f whatever the app's font scale is.
     */
    override fun getDimension(id: Int): Float {
        return HXUIIgnoreFontSettingDimensionHelper.getDimension(delegate, id)
    }

    /**
     * The helper truncates toward zero, so 10.9 becomes 10 and -1.5 becomes -1, with no one-pixel
     * minimum for small values.
     */
    override fun getDimensionPixelOffset(id: Int): Int {
        return HXUIIgnoreFontSettingDimensionHelper.getDimensionPixelOffset(delegate, id)
    }

    /**
     * The helper rounds half away from zero and keeps nonzero values at one pixel or more, so 0.3
     * gives 1 and -2.5 gives -3.
     */
    override fun getDimensionPixelSize(id: Int): Int {
        return HXUIIgnoreFontSettingDimensionHelper.getDimensionPixelSize(delegate, id)
    }

    /**
     * Callers that convert a raw value from getValue with these metrics get the same system
     * scaling that the dimension getters use.
     */
    override fun getDisplayMetrics(): DisplayMetrics {
        return Resources.getSystem().displayMetrics
    }

    override fun getDrawable(id: Int): Drawable {
        return delegate.getDrawable(id)
    }

    override fun getDrawable(id: Int, theme: Theme?): Drawable {
        return delegate.getDrawable(id, theme)
    }

    override fun getDrawableForDensity(id: Int, density: Int): Drawable? {
        return delegate.getDrawableForDensity(id, density)
    }

    override fun getDrawableForDensity(id: Int, density: Int, theme: Theme?): Drawable? {
        return delegate.getDrawableForDensity(id, density, theme)
    }

    override fun getFloat(id: Int): Float {
        return delegate.getFloat(id)
    }

    override fun getFont(id: Int): Typeface {
        return delegate.getFont(id)
    }

    /**
     * Fractions are forwarded without any conversion, because they are computed from the base
     * values the caller passes in.
     */
    override fun getFraction(id: Int, base: Int, pbase: Int): Float {
        return delegate.getFraction(id, base, pbase)
    }

    override fun getIdentifier(name: String?, defType: String?, defPackage: String?): Int {
        return delegate.getIdentifier(name, defType, defPackage)
    }

    override fun getIntArray(id: Int): IntArray {
        return delegate.getIntArray(id)
    }

    override fun getInteger(id: Int): Int {
        return delegate.getInteger(id)
    }

    override fun getLayout(id: Int): XmlResourceParser {
        return delegate.getLayout(id)
    }

    override fun getMovie(id: Int): Movie {
        return delegate.getMovie(id)
    }

    override fun getQuantityString(id: Int, quantity: Int): String {
        return delegate.getQuantityString(id, quantity)
    }

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String {
        return delegate.getQuantityString(id, quantity, *formatArgs)
    }

    override fun getQuantityText(id: Int, quantity: Int): CharSequence {
        return delegate.getQuantityText(id, quantity)
    }

    override fun getResourceEntryName(resid: Int): String {
        return delegate.getResourceEntryName(resid)
    }

    override fun getResourceName(resid: Int): String {
        return delegate.getResourceName(resid)
    }

    override fun getResourcePackageName(resid: Int): String {
        return delegate.getResourcePackageName(resid)
    }

    override fun getResourceTypeName(resid: Int): String {
        return delegate.getResourceTypeName(resid)
    }

    override fun getString(id: Int): String {
        return delegate.getString(id)
    }

    override fun getString(id: Int, vararg formatArgs: Any?): String {
        return delegate.getString(id, *formatArgs)
    }

    override fun getStringArray(id: Int): Array<String> {
        return delegate.getStringArray(id)
    }

    override fun getText(id: Int): CharSequence {
        return delegate.getText(id)
    }

    override fun getText(id: Int, def: CharSequence?): CharSequence {
        return delegate.getText(id, def)
    }

    override fun getTextArray(id: Int): Array<CharSequence> {
        return delegate.getTextArray(id)
    }

    /**
     * The raw TypedValue from the delegate is returned unscaled; only getDimension,
     * getDimensionPixelOffset and getDimensionPixelSize apply the system scaling.
     */
    override fun getValue(id: Int, outValue: TypedValue?, resolveRefs: Boolean) {
        delegate.getValue(id, outValue, resolveRefs)
    }

    override fun getValue(name: String?, outValue: TypedValue?, resolveRefs: Boolean) {
        delegate.getValue(name, outValue, resolveRefs)
    }

    override fun getValueForDensity(
        id: Int,
        density: Int,
        outValue: TypedValue?,
        resolveRefs: Boolean,
    ) {
        delegate.getValueForDensity(id, density, outValue, resolveRefs)
    }

    override fun getXml(id: Int): XmlResourceParser {
        return delegate.getXml(id)
    }

    /**
     * Attribute lookups go straight to the delegate, so dimensions read from the returned
     * TypedArray are not routed through the helper.
     */
    override fun obtainAttributes(set: AttributeSet?, attrs: IntArray?): TypedArray {
        return delegate.obtainAttributes(set, attrs)
    }

    /**
     * Like obtainAttributes, this array comes from the delegate, and its dimension values are not
     * changed by the wrapper.
     */
    override fun obtainTypedArray(id: Int): TypedArray {
        return delegate.obtainTypedArray(id)
    }

    override fun openRawResource(id: Int): InputStream {
        return delegate.openRawResource(id)
    }

    override fun openRawResource(id: Int, value: TypedValue?): InputStream {
        return delegate.openRawResource(id, value)
    }

    override fun openRawResourceFd(id: Int): AssetFileDescriptor {
        return delegate.openRawResourceFd(id)
    }

    @Throws(XmlPullParserException::class)
    override fun parseBundleExtra(tagName: String?, attrs: AttributeSet?, outBundle: Bundle?) {
        delegate.parseBundleExtra(tagName, attrs, outBundle)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseBundleExtras(parser: XmlResourceParser?, outBundle: Bundle?) {
        delegate.parseBundleExtras(parser, outBundle)
    }

    /**
     * Removal also acts on the delegate, so this undoes addLoaders for lookups made through this
     * wrapper.
     */
    override fun removeLoaders(vararg loaders: ResourcesLoader?) {
        delegate.removeLoaders(*loaders)
    }

    /**
     * Only the delegate is updated, so forwarded lookups follow the new config, while
     * getConfiguration and getDisplayMetrics still report the system values.
     */
    @Deprecated("Deprecated in Java")
    override fun updateConfiguration(config: Configuration?, metrics: DisplayMetrics?) {
        delegate.updateConfiguration(config, metrics)
    }
}
