/*
 * Serializable base for entries, carrying an isEmpty flag that defaults to false.
 */
package com.media.tobed.data;

import java.io.Serializable;

/**
 * 自定义mode
 */
public class IEntrance implements Serializable {

    public boolean isEmpty = false; //空数据
}
