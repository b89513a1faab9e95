/*
 * Holds the string keys, container type names and numeric limits shared by the container code when
 * it reads layout and style descriptions. Keys cover spacing, background, visibility, sizing, gaps
 * and the group, header, item and footer sections, plus the type names of banner, scroll and one-
 * to five-column containers. The object keeps no state; every member is a compile-time constant.
 */
package com.evtanix.component.container.core

object Structure {

    const val MARGIN_KEY = "margin"
    /**
     * padding
     */
    const val PADDING = "padding"
    const val OPEN_BRACKET = "["
    const val CLOSE_BRACKET = "]"
    const val COMMA = ","
    const val RADIUS = "radius"
    const val BG_COLOR = "bgColor"
    const val BG_COLOR_RES = "bgColorRes"
    const val VISIBILITY = "visibility"
    const val VISIBLE = "visible"
    const val SIZE = "size"
    /**
     * A plain count with no key of its own, unlike most members here, which are names.
     */
    const val DEFAULT_ITEM_COUNT = 20

    const val ITEM_WIDTH = "itemWidth"
    const val ITEM_HEIGHT = "itemHeight"
    const val V_GAP = "vGap"
    const val H_GAP = "hGap"

    const val GROUPS = "groups"
    const val BIZ_ID = "bizId"
    const val TYPE = "type"
    const val STYLE = "style"
    const val DP = "dp"
    const val HEADER = "header"
    /**
     * items
     */
    const val ITEMS = "items"
    const val ITEM_LIST = "itemList"
    const val FOOTER = "footer"
    const val CONTAINER_BANNER = "container-banner"
    const val CONTAINER_SCROLL = "container-scroll"

    const val CONTAINER_ONE_COLUMN = "container-oneColumn"
    const val CONTAINER_TWO_COLUMN = "container-twoColumn"
    const val CONTAINER_THREE_COLUMN = "container-threeColumn"
    const val CONTAINER_FOUR_COLUMN = "container-fourColumn"
    const val CONTAINER_FIVE_COLUMN = "container-fiveColumn"

    /**
     * These members hold the same text as the margin, bracket, comma and background constants
     * above.
     */
    const val MARGIN_PROPERTY = "margin"
    const val OPEN_BRACKET_ALT = "["
    const val CLOSE_BRACKET_ALT = "]"
    const val COMMA_ALT = ","

    const val BG_COLOR_PROPERTY = "bgColor"
    const val BG_COLOR_RES_PROPERTY = "bgColorRes"
    const val SPAN_SIZE = "spanSize"
    /**
     * This span range of 1 to 5 matches the one- to five-column container types.
     */
    const val MIN_SPAN = 1
    const val MAX_SPAN = 5
}
