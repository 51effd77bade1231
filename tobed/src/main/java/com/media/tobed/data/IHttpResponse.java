/*
 * Generic network reply: a numeric code, a message and a typed payload T.
 */
package com.media.tobed.data;

/**
 * 网络结果接受体
 */
public class IHttpResponse<T> {

    public int code;

    public String message;

    public T data;
}
