/*
 * Holds the SDK's shared config, game list, id store and worker pool, and runs HTTP requests in
 * the background. request hands doRequest to the pool, and doRequest gives the body or a failure
 * to the callback. The callback is cast to ConfigResponseHandler, so another RequestCallback type
 * would throw ClassCastException. Redirects start a new background request instead of being
 * followed inline.
 */
package com.lorletec.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkManager{

    /**
     * Filled in by ConfigResponseHandler; GameList reads baseUrl from here.
     */
    public BaseConfig config;

    public GameList gameList;

    public StringListStore recordStore;

    /**
     * A cached pool makes threads as needed, so requests made together run in parallel.
     */
    public ExecutorService executor;

    public interface RequestCallback {
    }

    public NetworkManager(){
        config = new BaseConfig();
        gameList = new GameList();
        recordStore = new StringListStore();
        executor = Executors.newCachedThreadPool();
    }

    /**
     * 发起请求
     *
     * @param url 请求的URL地址
     */
    private void doRequest(String url, String methond, String body, RequestCallback callback) {
        // The same 5000 ms limit applies both to connecting and to each read.
        int timeOut = 5000;
        HttpURLConnection connection = null;
        try {
            URL urlObj = new URL(url);
            connection = (HttpURLConnection) urlObj.openConnection();
            connection.setRequestMethod(methond);
            connection.setConnectTimeout(timeOut);
            connection.setReadTimeout(timeOut);
            // A body is only written for POST with a non-null body, sent as UTF-8 JSON. A GET
            // ignores any body.
            boolean isPost = "POST".equalsIgnoreCase(methond);
            if (isPost && body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = connection.getOutputStream()) {
                    byte[] input = body.getBytes("utf-8");
                    os.write(input, 0, input.length);
                }
            }
            // This blocks until headers arrive or the read timeout passes. A timeout goes to the
            // IOException branch.
            int responseCode = connection.getResponseCode();
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK: {
                    try (InputStream inputStream = connection.getInputStream();
                         ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                        // Chunks of 12 KB are gathered into one buffer and decoded only at the
                        // end, so a UTF-8 character split across two chunks is not broken.
                        byte[] buffer = new byte[1024 * 12];
                        int length;
                        while ((length = inputStream.read(buffer)) != -1) {
                            byteArrayOutputStream.write(buffer, 0, length);
                        }
                        String data = byteArrayOutputStream.toString("utf-8");
                        ((ConfigResponseHandler) callback).handleResponse(true, data);
                    }
                    break;
                }
                // For 301, 302 and 303, the Location header is requested again with the same
                // method and body. The current connection is closed in finally while the new
                // request runs on another thread.
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_SEE_OTHER: {
                    // 获取重定向的URL
                    String redirectUrl = connection.getHeaderField("Location");
                    // 使用新的URL再次发送请求
                    request(redirectUrl, methond, body, callback);
                    break;
                }
                // Any other status is reported as failure with the text "error".
                default:
                    ((ConfigResponseHandler) callback).handleResponse(false, "error");
                    break;
            }
        } catch (IOException e) {
            ((ConfigResponseHandler) callback).handleResponse(false, "error");
        } finally {
            // Runs on every path, including after a redirect has been handed off.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 异步发送 HTTP请求
     *
     * @param url      请求URL
     * @param methond GET 和 POST
     * @param body 请求体
     * @param callback 请求回调
     */
    public final void request(String url, String methond, String body, RequestCallback callback) {
        // Returns at once; the callback then runs on a pool thread, not the caller's thread.
        this.executor.submit(() -> {
            this.doRequest(url, methond, body, callback);
        });
    }
}
