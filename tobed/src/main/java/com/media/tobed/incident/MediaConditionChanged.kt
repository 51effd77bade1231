/*
 * Declares an empty class with no fields, so instances carry no data.
 */
package com.media.tobed.incident

class MediaConditionChanged
