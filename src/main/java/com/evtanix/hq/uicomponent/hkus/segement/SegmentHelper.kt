/*
 * Drawing helpers for the segment control, exposed to Java as SegmentHelper. One blends two colors
 * channel by channel; the other traces a rounded outline into a Path the caller supplies.
 */
@file:JvmName("SegmentHelper")

package com.evtanix.hq.uicomponent.hkus.segement

import android.graphics.Color
import android.graphics.Path

internal fun calculateColor(from: Int, to: Int, fraction: Float): Int {
    val fromA = Color.alpha(from)
    val toA = Color.alpha(to)
    val a = fromA + (toA - fromA) * fraction
    val fromR = Color.red(from)
    val toR = Color.red(to)
    val r = fromR + (toR - fromR) * fraction
    val fromG = Color.green(from)
    val toG = Color.green(to)
    val g = fromG + (toG - fromG) * fraction
    val fromB = Color.blue(from)
    val toB = Color.blue(to)
    val b = fromB + (toB - fromB) * fraction
    // Each channel is truncated, not rounded: alpha from 0 to 255 at fraction 0.5 gives 127.5,
    // stored as 127.
    return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
}

// Builds a rounded-rectangle outline of size w x h into dstPath.
internal fun calculateCornerPath(w: Float, h: Float, corner: Float, dstPath: Path) {
    // A non-positive corner returns before reset, leaving dstPath exactly as the caller passed it.
    if (corner <= 0f) {
        return
    }
    val r = corner * 2
    dstPath.reset()
    dstPath.moveTo(0f, corner)
    dstPath.arcTo(0f, 0f, corner * 2, corner * 2, 180f, 90f, false)
    dstPath.lineTo(w - corner, 0f)

    dstPath.arcTo(w - r, 0f, w, r, -90f, 90f, false)
    dstPath.lineTo(w, h - corner)

    dstPath.arcTo(w - r, h - r, w, h, 0f, 90f, false)
    dstPath.lineTo(corner, h)

    dstPath.arcTo(0f, h - r, r, h, 90f, 90f, false)
}
