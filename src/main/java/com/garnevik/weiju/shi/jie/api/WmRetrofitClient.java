package com.garnevik.weiju.shi.jie.api;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's API client. The base URL is getHost(hostType), or the system property wm.api.baseUrl
 * when set (a root URL such as http://127.0.0.1:8080/). Every call carries the stored login token
 * in the header "token". One service per base URL is kept.
 */
public class WmRetrofitClient {
    public static final String BASE_URL_PROPERTY = "wm.api.baseUrl";
    private static final Map<String, WmApiService> SERVICES = new ConcurrentHashMap<>();

    private final WmApiService service;

    public WmRetrofitClient(int hostType) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (baseUrl == null || baseUrl.isEmpty()) baseUrl = WmApiConstantsKt.getHost(hostType);
        WmApiService s = SERVICES.get(baseUrl);
        if (s == null) {
            s = create(baseUrl);
            SERVICES.put(baseUrl, s);
        }
        service = s;
    }

    public WmApiService getService() {
        return service;
    }

    private static WmApiService create(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Map<String, Object> headers = new HashMap<>();
                    headers.put("token", storedToken());
                    return chain.proceed(WmRequestHeaderHelper.getCommonHeaders(chain.request(), headers).build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(WmGsonConverterFactory.create())
                .build()
                .create(WmApiService.class);
    }

    /** The token MmkvUtil stores under "token", or "" before the first login. */
    private static String storedToken() {
        try {
            String token = MMKV.defaultMMKV().decodeString("token");
            return token == null ? "" : token;
        } catch (IllegalStateException notInitialized) {
            return "";
        }
    }
}
