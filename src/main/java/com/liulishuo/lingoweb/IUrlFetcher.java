package com.liulishuo.lingoweb;

import java.util.Map;

/**
 * 发起HTTP GET请求
 */
public interface IUrlFetcher {
    Response httpGet(String url, Map<String, String> headers) throws Exception;
}
