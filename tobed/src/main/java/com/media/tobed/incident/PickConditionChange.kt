package com.media.tobed.incident

/**
 * Posted when a page picks something to play; the flag tells which page it came from.
 */
class PickConditionChange(
    val fromRecommend: Boolean,
    val fromHypnosis: Boolean,
    val fromCustomOne: Boolean,
    val fromCustomTwo: Boolean
)
