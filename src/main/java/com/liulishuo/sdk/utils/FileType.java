/*
 * Lists six media and subtitle formats as plain constants with no extra data.
 */
package com.liulishuo.sdk.utils;

public enum FileType {
    MP3, OPUS, JPEG, JPG, MP4, VTT
}
