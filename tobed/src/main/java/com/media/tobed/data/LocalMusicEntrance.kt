/*
 * Named local music entry with a checked flag; toString returns the name.
 */
package com.media.tobed.data

class LocalMusicEntrance(
    var name: String
) {
    @JvmField
    var checked = false
    override fun toString(): String {
        return name
    }
}
