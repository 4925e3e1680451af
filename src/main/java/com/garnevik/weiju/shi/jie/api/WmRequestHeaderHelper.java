/*
 * Returns a builder copied from an OkHttp request with each map entry set as a header, replacing
 * same-named headers. A null request gives null, and a null value in the map throws
 * NullPointerException.
 */
package com.garnevik.weiju.shi.jie.api;

import java.util.Map;
import java.util.Objects;

import okhttp3.Request;

public class WmRequestHeaderHelper {
    public static Request.Builder getCommonHeaders(Request request, Map<String, Object> headers) {
        if (request == null) {
            return null;
        }
        final Request.Builder reqBuilder = request.newBuilder();
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                reqBuilder.header(key, Objects.requireNonNull(headers.get(key)).toString());
            }
        }
        reqBuilder.method(request.method(), request.body());
        return reqBuilder;
    }
}
