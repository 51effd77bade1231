/*
 * Pairs a title with a description, either as two int resource ids or as two strings. Each
 * constructor fills only its own pair and leaves the other pair at 0 or null.
 */
package com.media.tobed.data.mapping;

import java.io.Serializable;

/**
 * 睡眠自定义gallery实体
 */
public class LikeRes implements Serializable {

    public int nameRes;
    public int desRes;
    public String name;
    public String desc;

    public LikeRes(int nameRes, int desRes) {
        this.nameRes = nameRes;
        this.desRes = desRes;
    }

    public LikeRes(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }
}
