/*
 * Base for serializable data entities, carrying a public isEmpty flag.
 */
package com.zenraro.htsound.data;

import java.io.Serializable;

public class IEntity implements Serializable{
    public boolean isEmpty;
}
