package com.liulishuo.lingoweb.cache;

/**
 * 离线包下载信息：完整包或差分包的下载地址
 */
public class PackageInfo {
    public static final int TYPE_COMPLETE = 0;
    public static final int TYPE_PATCH = 1;

    private final int type;
    private final String url;

    public PackageInfo(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public boolean isPatch() {
        return type == TYPE_PATCH;
    }

    public String getUrl() {
        return url;
    }
}
