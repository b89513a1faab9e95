/*
 * Maps the three dialog action buttons to negative integer indices and back. fromIndex is the
 * inverse of index and throws IndexOutOfBoundsException for any other value.
 */
package com.evtanix.android.dialogmanager.support.actions

const val positiveIndex = -1
const val neutralIndex = -3
const val negativeIndex = -2

public enum class WitchButton(val index: Int) {
    POSITIVE(positiveIndex),
    NEUTRAL(neutralIndex),
    NEGATIVE(negativeIndex);

    companion object {
        /**
         * For example, fromIndex(-3) returns NEUTRAL, while fromIndex(0) throws.
         */
        fun fromIndex(index: Int): WitchButton {
            when (index) {
                positiveIndex -> {
                    return POSITIVE
                }
                neutralIndex -> {
                    return NEUTRAL
                }
                negativeIndex -> {
                    return NEGATIVE
                }
                else -> throw  IndexOutOfBoundsException("$index is not an action button index.")
            }
        }
    }
}
