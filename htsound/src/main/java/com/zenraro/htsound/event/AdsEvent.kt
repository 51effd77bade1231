/*
 * A holder of mutable ad-outcome flags, all false at the start. @JvmField lets Java read and write
 * them as plain fields.
 */
package com.zenraro.htsound.event

class AdsEvent {
    @JvmField
    var isShowSuccess = false
    @JvmField
    var isVideoAd = false
    @JvmField
    var initSuccess = false
    @JvmField
    var closeAd = false
    @JvmField
    var isCompleted = false
    @JvmField
    var isFailed = false
}
