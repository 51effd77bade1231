/*
 * Weekday option whose sort order follows index, with index 0 placed after any other index;
 * checked starts from selected.
 */
package com.media.tobed.data

class WeekCondition(
    var title: String, var showTitle: String, var selected: Boolean, var index: Int
) : Comparable<WeekCondition> {
    @JvmField
    var checked = selected
    override fun toString(): String {
        return title
    }

    override fun compareTo(other: WeekCondition): Int {
        return when {
            // Example: indices 0, 1, 2 sort as 1, 2, 0.
            other.index == 0 -> {
                -1
            }

            index == 0 -> {
                1
            }

            else -> {
                index - other.index
            }
        }
    }
}
