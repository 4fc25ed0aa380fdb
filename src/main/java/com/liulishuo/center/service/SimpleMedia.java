/*
 * Holds media fields in a plain serializable object, filled through setters and read through the
 * Media getters that MusicService copies into queue items. Each string field starts empty rather
 * than null, so a fresh instance gives MusicService non-null values to test and hash. The
 * notification and keep-in-queue flags default to false and resume defaults to true. getType
 * always returns the same fixed value and has no setter.
 */
package com.liulishuo.center.service;

import java.io.Serializable;

/**
 * 只包含最简单的元数据的媒体资源描述
 */
public class SimpleMedia implements Media, Serializable {
    private String mediaUrl = "";
    private String mediaIconUrl = "";
    private String mediaTitle = "";
    private String mediaDescription = "";
    private String mediaId = "";
    /**
     * With the default false, the session's addToPlayList action drops this media from the queue
     * when other media is added.
     */
    private boolean shouldKeepInQueue = false;
    /**
     * Copied into queue extras as needShowNotification by buildQueueItem.
     */
    private boolean needShowNotification = false;
    /**
     * While empty, buildQueueItem appends no query string to http URLs.
     */
    private String extraParam = "";
    /**
     * Defaults to true and is exposed only through supportResume().
     */
    private boolean supportResume = true;

    @Override
    public String getExtraParam() {
        return extraParam;
    }

    @Override
    public String getMediaDescription() {
        return mediaDescription;
    }

    @Override
    public String getMediaIconUrl() {
        return mediaIconUrl;
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public String getMediaTitle() {
        return mediaTitle;
    }

    @Override
    public String getMediaUrl() {
        return mediaUrl;
    }

    @Override
    public boolean needShowNotification() {
        return needShowNotification;
    }

    /**
     * Setters accept null without checks; a null URL or id would break buildQueueItem, which calls
     * methods on both.
     */
    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public void setMediaDescription(String mediaDescription) {
        this.mediaDescription = mediaDescription;
    }

    public void setMediaIconUrl(String mediaIconUrl) {
        this.mediaIconUrl = mediaIconUrl;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setNeedShowNotification(boolean needShowNotification) {
        this.needShowNotification = needShowNotification;
    }

    public void setShouldKeepInQueue(boolean shouldKeepInQueue) {
        this.shouldKeepInQueue = shouldKeepInQueue;
    }

    public void setSupportResume(boolean supportResume) {
        this.supportResume = supportResume;
    }

    @Override
    public boolean shouldKeepInQueue() {
        return shouldKeepInQueue;
    }

    @Override
    public boolean supportResume() {
        return supportResume;
    }

    /**
     * Stored in queue extras as "type" and published as the metadata album.
     */
    @Override
    public String getType() {
        return "normal";
    }
}
