/*
 * Holds a titled, selectable entry that prints as its title and sorts by index.
 */
package com.zenraro.htsound.data

import kotlin.jvm.JvmField

class WeekStatus(var title: String, var selected: Boolean, var index: Int) : Comparable<WeekStatus> {
    var calenderWeekStr = ""
    /**
     * Starts equal to selected but is not linked to it afterwards.
     */
    @JvmField
    var checked = selected
    override fun toString(): String {
        return title
    }

    // Entries with index 0 are ordered after all others
    override fun compareTo(o: WeekStatus): Int {
        return if (o.index == 0) -1 else if (index == 0) 1 else index - o.index
    }
}
