/*
 * Title and description as string resource ids or as literal strings; whichever constructor isn't
 * used leaves its pair at 0 or null.
 */
package com.zenraro.htsound.data.res;

import java.io.Serializable;

public class FavoriteRes implements Serializable{
    public int nameRes;
    public int desRes;

    public String name;
    public String desc;

    public FavoriteRes(int nameRes, int desRes){
        this.nameRes = nameRes;
        this.desRes = desRes;
    }

    public FavoriteRes(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }
}
