package com.zenraro.htsound.event

/**
 * Tells which page changed the selection, so the others refresh.
 */
class SelectStatusChange(val fromRecommend: Boolean, val fromCustomOne: Boolean, val fromCustomTwo: Boolean)
