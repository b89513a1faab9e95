/*
 * Holds two optional condition trees, asset and years, either of which may be null.
 */
package com.obdatro.imaster.am.entity

class ConditionListEntity {
    var asset: ConditionEntity? = null
    var years: ConditionEntity? = null
}
