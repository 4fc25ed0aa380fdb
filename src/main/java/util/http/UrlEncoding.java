package util.http;

import com.liulishuo.net.oss.RequestMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * URL encoding of object-storage requests: object keys, query strings and the string that a
 * request's signature is computed from.
 */
public class UrlEncoding {

    private static final String OSS_HEADER_PREFIX = "x-oss-";

    /**
     * Percent-encodes a value (a space as %20, '*' as %2A, '~' kept); the '/' of an object key's
     * path stays.
     */
    public static String encode(String value, String encoding) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, encoding)
                    .replace("+", "%20").replace("*", "%2A").replace("%7E", "~").replace("%2F", "/");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The query string "k1=v1&k2=v2" of the parameters, each encoded; empty without parameters.
     */
    public static String buildQuery(Map<String, String> parameters, String encoding) {
        if (parameters == null || parameters.isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(entry.getKey(), encoding));
            if (entry.getValue() != null) {
                query.append('=').append(encode(entry.getValue(), encoding));
            }
        }
        return query.toString();
    }

    /**
     * The string that a request is signed from: the method, Content-MD5, Content-Type and Date
     * headers, then each x-oss- header (lower case, sorted) as "name:value", then the resource
     * "/bucket/objectKey".
     */
    public static String buildStringToSign(RequestMessage message) {
        Map<String, String> headers = message.getHeader();
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        String contentMd5 = "";
        String contentType = "";
        String date = "";
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String name = entry.getKey().toLowerCase();
            if (name.equals("content-md5")) {
                contentMd5 = entry.getValue();
            } else if (name.equals("content-type")) {
                contentType = entry.getValue();
            } else if (name.equals("date")) {
                date = entry.getValue();
            } else if (name.startsWith(OSS_HEADER_PREFIX)) {
                ossHeaders.put(name, entry.getValue().trim());
            }
        }
        StringBuilder toSign = new StringBuilder()
                .append(message.getMethod()).append('\n')
                .append(contentMd5).append('\n')
                .append(contentType).append('\n')
                .append(date).append('\n');
        for (Map.Entry<String, String> entry : ossHeaders.entrySet()) {
            toSign.append(entry.getKey()).append(':').append(entry.getValue()).append('\n');
        }
        toSign.append('/');
        String bucket = message.getToken().getBucket();
        if (!bucket.isEmpty()) {
            toSign.append(bucket).append('/');
        }
        if (message.getObjectKey() != null) {
            toSign.append(message.getObjectKey());
        }
        return toSign.toString();
    }
}
