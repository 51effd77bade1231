/*
 * Generic response wrapper holding a numeric code, a message and a typed data payload.
 */
package com.zenraro.htsound.data;

public class IHttpResponse<T> {
    //{"code":0,"message":"","data":[]}
    public int code;
    public String message;
    public T data;
}
