/*
 * Carries a play flag, a count, a count-visibility flag and an optional drawable URL.
 */
package com.zenraro.htsound.event

class PlayingStatusChange(play:Boolean) {
    var isPlay: Boolean = play
    @JvmField
    var count: Int = 0
    @JvmField
    var showCount: Boolean = true
    @JvmField
    var drawableUrl:String? = null
}
