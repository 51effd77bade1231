/*
 * An empty interface with no members; only its type carries meaning.
 */
package com.zenraro.htsound.marker

interface ApiService
