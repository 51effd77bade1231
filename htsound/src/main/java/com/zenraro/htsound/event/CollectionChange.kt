/*
 * An empty class with no fields or methods; only its type carries meaning.
 */
package com.zenraro.htsound.event

class CollectionChange
