/*
 * Holds a play flag, count, show-count flag and optional drawable URL.
 */
package com.media.tobed.incident

class PlayingConditionChange(var isPlay: Boolean) {
    @JvmField
    var showCount = true
    @JvmField
    var drawableUrl: String? = null
    @JvmField
    var count = 0
}
