/*
 * Response body holding a list of categories, each one a MediaTotalEntrance.
 */
package com.media.tobed.data;

import java.util.List;

/**
 * 获取白噪音列表请求的返回
 */
public class SleepSoundsEntrance extends IEntrance {

    public List<MediaTotalEntrance> allCategorys;
}
