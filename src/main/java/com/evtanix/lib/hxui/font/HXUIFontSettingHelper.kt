/*
 * Keeps one app-wide font grade and rescales a Resources' DisplayMetrics so that dp and sp values
 * grow by that grade's factor. initFont must run first. It sets sInitialized, records the unscaled
 * density values once, picks the grade from preferences or from the system fontScale, and
 * rescales. After that, wrapResources and onConfigurationChanged reuse the single shared
 * HXUIFontResources and call correctDensity to set base × scale again. applyFontGrade stores a new
 * grade and rescales the application resources on the main thread. Until initialization, the gated
 * entry points return early or hand back their input unchanged.
 */
package com.evtanix.lib.hxui.font

import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.evtanix.lib.hxui.HXUILog
import com.evtanix.lib.utils.RomUtils
import com.evtanix.lib.utils.SPUtils
import kotlin.jvm.JvmStatic

object HXUIFontSettingHelper {
    /**
     * One shared wrapper. wrapResources points it at new Resources instead of building a new
     * wrapper on each call.
     */
    private var sFontResources: HXUIFontResources? = null

    @JvmStatic
    var currentGrade = HXUIFontSettingConstants.GRADE_NORMAL
        private set

    /**
     * 是否已经初始化完成
     */
    @JvmStatic
    var sInitialized = false
        private set

    /** Same as [sInitialized]. */
    @JvmStatic
    fun isInitialized(): Boolean = sInitialized

    /**
     * Unscaled density captured by initFontResources. Zero means nothing has been captured yet,
     * and correctDensity does nothing until this is positive.
     */
    @JvmStatic
    var baseDensity = 0.0f
        private set

    @JvmStatic
    var baseScaledDensity = 0.0f
        private set

    @JvmStatic
    var baseDensityDpi = 0
        private set

    @JvmStatic
    fun initFont(originResources: Resources) {
        HXUILog.info(HXUIFontSettingConstants.TAG, "FontSettingHelper_initFont(): exec")
        // Set before the wrapper is built. From here on, wrapResources, applyFontGrade and
        // onConfigurationChanged stop passing through.
        sInitialized = true
        sFontResources = HXUIFontResources(originResources)
        initFontResources(sFontResources)
    }

    fun initFontResources(initFontResources: HXUIFontResources?){
        if (initFontResources == null) {
            return
        }

        // Base values are captured only while still zero, so a later call cannot capture densities
        // that updateFontScale has already multiplied. Example: a base density of 3.0 at LARGE
        // becomes 3.3, and capturing 3.3 as the base would give 3.63 the next time.
        if (baseDensity == 0.0f || baseDensityDpi == 0) {
            baseScaledDensity = initFontResources.displayMetrics.scaledDensity
            baseDensity = initFontResources.displayMetrics.density
            baseDensityDpi = initFontResources.displayMetrics.densityDpi
        }

        val prevGrade = getSavedGrade()
        // A saved grade takes priority. With nothing stored (0), the grade is derived from the
        // system fontScale.
        currentGrade = if (prevGrade == 0) getGradeFromScale(initFontResources) else prevGrade

        updateFontScale(initFontResources)
    }

    fun getSavedGrade(): Int = SPUtils.getInstance(HXUIFontSettingConstants.SP_NAME).getInt(HXUIFontSettingConstants.KEY_APP_FONT_SIZE, HXUIFontSettingConstants.GRADE_NONE)

    /**
     * Any grade missing from the map, such as GRADE_NONE, gives 1f.
     */
    @JvmStatic
    fun getFontScale(): Float = HXUIFontSettingConstants.SCALE_BY_GRADE[currentGrade] ?: 1f

    @JvmStatic
    fun isLargeFont(): Boolean = getFontScale() > 1

    /**
     * True for GRADE_NONE (0) and GRADE_NORMAL (2).
     */
    @JvmStatic
    fun isDefaultFontGrade(): Boolean = currentGrade == 0 || currentGrade == 2

    /**
     * Maps the system fontScale to grades: below 0.86 is SMALL; 1.2 up to 1.35 is LARGE; 1.35 up
     * to 1.45 is LARGER; 1.45 and above is LARGEST. Anything else, such as 1.0 or 1.15, is NORMAL.
     */
    fun getGradeFromScale(res: Resources): Int = when {
        res.configuration.fontScale < 0.86f ->
            HXUIFontSettingConstants.GRADE_SMALL
        res.configuration.fontScale >= 1.2f && res.configuration.fontScale < 1.35f ->
            HXUIFontSettingConstants.GRADE_LARGE
        res.configuration.fontScale >= 1.35f && res.configuration.fontScale < 1.45f ->
            HXUIFontSettingConstants.GRADE_LARGER
        res.configuration.fontScale >= 1.45f ->
            HXUIFontSettingConstants.GRADE_LARGEST
        else -> HXUIFontSettingConstants.GRADE_NORMAL
    }

    @JvmStatic
    fun wrapResources(res: Resources?): Resources? {
        if (!sInitialized) {
            return res
        }

        if (res == null) {
            return null
        }
        // Reuses the shared wrapper and points it at the new Resources, or creates a wrapper if
        // none is stored.
        sFontResources = sFontResources?.also {
            it.originResources = res
        } ?: HXUIFontResources(res)

        // The returned wrapper has density and scaledDensity reset to base × current scale.
        correctDensity(sFontResources)
        return sFontResources
    }

    /**
     * 修改字号等级并应用
     */
    @JvmStatic
    fun applyFontGrade(application: Application, fontGrade: Int, afterApply: () -> Unit){
        if (!sInitialized) return
        // The grade and the preference change right away on the calling thread. The DisplayMetrics
        // change only later, on the main looper.
        saveFontGrade(fontGrade)
        val handler = Handler(Looper.getMainLooper())
        // Posted even when saveFontGrade rejected GRADE_NONE. In that case the unchanged current
        // grade is applied again.
        handler.post {
            applyFontGradeOnMain(application, afterApply = afterApply)
        }
    }

    /**
     * 应用字号等级，在主线程执行
     */
    private fun applyFontGradeOnMain(application: Application, afterApply: () -> Unit) {
        val res = application.resources
        // Rescales whatever application.resources returns, then runs the caller's callback, both
        // on the main thread.
        updateFontScale(res)
        afterApply()
    }

    /**
     * 修改密度
     */
    fun updateFontScale(res: Resources) {
        // Always multiplies the stored base values, never the current ones, so repeated calls give
        // the same result. Example: base 2.75 × 1.2 (LARGEST) = 3.3. densityDpi is left as it is.
        val fontScale = getFontScale()
        res.displayMetrics.scaledDensity = baseScaledDensity * fontScale
        res.displayMetrics.density = baseDensity * fontScale
    }

    fun saveFontGrade(fontGrade: Int) {
        if (fontGrade == HXUIFontSettingConstants.GRADE_NONE) {
            HXUILog.error(HXUIFontSettingConstants.TAG, "FontSettingHelper_saveFont(): return cause font invalid")
            return
        }
        currentGrade = fontGrade
        SPUtils.getInstance(HXUIFontSettingConstants.SP_NAME).putInt(HXUIFontSettingConstants.KEY_APP_FONT_SIZE, fontGrade)
    }

    @JvmStatic
    fun onConfigurationChanged(application: Application, newConfig: Configuration) {
        if (!sInitialized) return
        val appRes = getApplicationResources(application)
        // Nothing is done when the wrapper has no metrics or its metrics equal the application's,
        // as judged by DisplayMetrics equality.
        if (sFontResources?.displayMetrics == null
            || sFontResources?.displayMetrics!! == appRes.displayMetrics) {
            HXUILog.info(HXUIFontSettingConstants.TAG, "AM_FONT_onConfigurationChanged() :  no change or resource is null.")
            return
        }
        // Pushes the application's configuration and metrics into the wrapper. correctDensity then
        // puts the grade's scaling back on top.
        sFontResources!!.updateConfiguration(appRes.configuration, appRes.displayMetrics)
        HXUIFontSettingHelper.correctDensity(sFontResources)
        HXUILog.info(HXUIFontSettingConstants.TAG, "AM_FONT_onConfigurationChanged() :  changed.")
    }

    fun correctDensity(res: HXUIFontResources?) {
        // 按当前字号等级校正 density 和 scaledDensity
        if(res == null || !this.sInitialized) return
        // Without base values from initFontResources there is nothing to scale from, so the
        // metrics stay as they are.
        if(this.baseDensity <= 0 || this.baseScaledDensity <= 0) return
        val displayMetrics = res.displayMetrics
        if(displayMetrics != null) {
            val fontScale = getFontScale()
            val expectDensity = baseDensity * fontScale
            // Each field is written only when it differs from base × scale, using an exact float
            // comparison.
            if(expectDensity != displayMetrics.density) {
                HXUILog.info(HXUIFontSettingConstants.TAG, "FontSettingHelper_judgeAndCorrectDensity(): density not same : expected = $expectDensity, actual = ${displayMetrics.density}")
                displayMetrics.density = expectDensity
            }
            val expectScaledDensity = baseScaledDensity * fontScale
            if(expectScaledDensity != displayMetrics.scaledDensity) {
                displayMetrics.scaledDensity = expectScaledDensity
            }
        }
    }

    /**
     * Unwraps one level. If application.resources is the font wrapper, this returns the Resources
     * it holds; otherwise it returns the object itself.
     */
    fun getApplicationResources(application: Application): Resources {
        return application.resources.let { res ->
            if(res is HXUIFontResources) {
                res.originResources
            } else res
        }
    }

    @JvmStatic
    fun getResourcesOrDefault(application: Application?, defRes: Resources?): Resources? {
        if (!sInitialized)
            return defRes

        try {
            // On API 29 (Android 10) with a ROM that RomUtils.isSpecialRom reports, the default is
            // returned. Any exception from this check is logged and the method carries on.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && RomUtils.isSpecialRom()) {
                return defRes
            }
        } catch (e: Exception) {
            HXUILog.printException(e)
        }

        if (application == null) {
            return defRes
        }
        return application.resources
    }

    /**
     * Uses only the system fontScale and ignores any saved grade.
     */
    @JvmStatic
    fun getGradeForApplication(application: Application): Int = getGradeFromScale(application.resources)
}
