/*
 * Holds a mutable name, and toString returns it unchanged, so anything that prints items with
 * toString shows the name.
 */
package com.zenraro.htsound.data

/**
 * A built-in alarm sound; the picker shows its name.
 */
class LocalSoundEntity(var name: String) {
    override fun toString(): String {
        return name
    }
}
