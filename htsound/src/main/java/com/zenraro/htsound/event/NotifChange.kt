/*
 * Carries one play flag. FullPlayActivity's subscriber ignores it and redraws the whole page.
 */
package com.zenraro.htsound.event

class NotifChange(var isPlay: Boolean)
