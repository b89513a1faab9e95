/*
 * Collects color resource ids for an info block from a view's XML attributes and exposes them as
 * public mutable fields for the view to read. loadAttributes reads two styleables one after the
 * other, each through a TypedArray that is recycled in a finally block even when a read throws.
 * Every field starts at 0 and drops back to 0 when its attribute is missing, except shadowColor,
 * which starts at R.color.shadow and keeps its current value. The fields hold resource ids, not
 * color values.
 */
package com.evtanix.android.hangqing.material.infoblock

import android.util.AttributeSet
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class InfoBlockSkinResHelper {

    /**
     * Taken once when the helper is built; its theme is what resolves the attributes in
     * loadAttributes.
     */
    private val application = Utils.getApp()

    /**
     * 0 is never a valid Android resource id, so it marks an unset color both as the initial value
     * and as the getResourceId fallback.
     */
    private val defaultId = 0
    var backgroundZhangStart = defaultId
    var backgroundZhangEnd = defaultId
    var backgroundDieStart = defaultId
    var backgroundDieEnd = defaultId

    var strokeZhangStart = defaultId
    var strokeZhangEnd = defaultId
    var strokeDieStart = defaultId
    var strokeDieEnd = defaultId

    /**
     * Unlike the other fields this starts with a real id, and loadAttributes replaces it only when
     * the shadow_color attribute is present.
     */
    var shadowColor = R.color.shadow

    var backgroundZhang = defaultId

    var backgroundDie = defaultId

    var strokeZhang = defaultId

    var strokeDie = defaultId

    var backgroundColor = defaultId

    var strokeColor = defaultId

    /**
     * Each call overwrites every id field from attrs, and a field whose attribute is absent goes
     * back to 0, so values from an earlier call are lost, while shadowColor keeps whatever it
     * held.
     */
    fun loadAttributes(attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) {
        application.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HXHQMaterialInfoBlock, defaultId, defaultId
        ).let {
            try {
                backgroundZhangStart =
                    it.getResourceId(
                        R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_backgroundColor_zhangStart,
                        defaultId
                    )
                backgroundZhangEnd =
                    it.getResourceId(
                        R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_backgroundColor_zhangEnd,
                        defaultId
                    )
                backgroundDieStart =
                    it.getResourceId(
                        R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_backgroundColor_dieStart,
                        defaultId
                    )
                backgroundDieEnd =
                    it.getResourceId(
                        R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_backgroundColor_dieEnd,
                        defaultId
                    )
                backgroundZhang = it.getResourceId(
                    R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_backgroundColor_zhang,
                    defaultId
                )
                backgroundDie = it.getResourceId(
                    R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_backgroundColor_die, defaultId
                )
                backgroundColor = it.getResourceId(
                    R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_backgroundColor,
                    defaultId
                )

                strokeZhangStart = it.getResourceId(
                    R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_strokeColor_zhangStart, defaultId
                )
                strokeZhangEnd = it.getResourceId(
                    R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_strokeColor_zhangEnd, defaultId
                )
                strokeDieStart = it.getResourceId(
                    R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_strokeColor_dieStart, defaultId
                )
                strokeDieEnd = it.getResourceId(
                    R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_strokeColor_dieEnd,
                    defaultId
                )

                strokeZhang = it.getResourceId(
                    R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_strokeColor_zhang, defaultId
                )
                strokeDie = it.getResourceId(
                    R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_strokeColor_die, defaultId
                )
                strokeColor = it.getResourceId(
                    R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_strokeColor, defaultId
                )
            } finally {
                // After recycle the TypedArray must not be touched, which is why every read sits
                // inside the try.
                it.recycle()
            }
        }

        application.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ShadowRelativeLayout, defaultId, defaultId
        ).let {
            try {
                // Falling back to the current value means attrs without shadow_color leave
                // shadowColor at R.color.shadow, or at whatever an earlier call set.
                shadowColor = it.getResourceId(R.styleable.ShadowRelativeLayout_shadow_color, shadowColor)
            } finally {
                it.recycle()
            }
        }
    }


}
