/*
 * Describes one playable item for the background player: its address and query suffix,
 * notification text and icon, an id, a type, and queue and resume flags.
 */
package com.liulishuo.center.service;

import java.io.Serializable;

/**
 * 播放器 播放的媒体资源描述接口
 */
public interface Media extends Serializable {
    String DEFAULT_EXTRA_PARAM = "avthumb/mp3/ar/44100/aq/9";

    /**
     * 附加在媒体地址后的查询参数，例如 {@link #DEFAULT_EXTRA_PARAM}
     */
    String getExtraParam();

    /**
     * 媒体描述，可用于通知栏
     */
    String getMediaDescription();

    /**
     * 媒体icon 可用作通知栏图标
     */
    String getMediaIconUrl();

    /**
     * 媒体Id，唯一表示媒体
     */
    String getMediaId();

    /**
     * 媒体标题
     */
    String getMediaTitle();

    /**
     * 媒体资源地址
     */
    String getMediaUrl();

    /**
     * 是否显示通知栏
     */
    boolean needShowNotification();

    /**
     * When false, the session's addToPlayList action drops this item from the queue as new media
     * is added.
     */
    boolean shouldKeepInQueue();
    boolean supportResume();

    String getType();
}
