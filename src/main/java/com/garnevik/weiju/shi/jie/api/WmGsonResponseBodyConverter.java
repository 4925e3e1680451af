/*
 * Turns a Retrofit response body into the target type with Gson, first forcing the text into an
 * envelope of code, message and data. A JSON object whose code is a nonzero integer passes through
 * unchanged. Anything else, including text that is not a JSON object, is wrapped with code 200 and
 * the raw text as data before Gson reads it.
 */
package com.garnevik.weiju.shi.jie.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class WmGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    WmGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reads the whole body into memory as one string, so every later step works on this string
        // and not on the stream.
        String response = value.string();
        try {
            // optInt gives 0 when code is missing or not numeric. So {"code":500,"message":"x"}
            // keeps 500 and passes unchanged, while {"list":[]} or an explicit code of 0 gets
            // wrapped.
            int code = Integer.parseInt(new JSONObject(response).optInt("code", 0) + "");
            // Responses without a code are wrapped as successful data
            if (code == 0) {
                // The original text goes in as a JSON string, not as nested JSON: {"a":1} becomes
                // {"code":200,"message":"","data":"{\"a\":1}"}. The target type's data field must
                // therefore accept a string.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", 200);
                jsonObject.put("message", "");
                jsonObject.put("data", response);
                response = jsonObject.toString();
            }
        } catch (Exception e) {
            // Reached when the body is not a JSON object, such as an array or plain text. It gets
            // the same wrapping, so [1,2] becomes a data string "[1,2]".
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", 200);
                jsonObject.put("message", "");
                jsonObject.put("data", response);
                response = jsonObject.toString();
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
        MediaType mediaType = value.contentType();
        // Takes the charset from the Content-Type and defaults to UTF-8. The same charset is used
        // to encode the rebuilt string and to decode it again, so the text comes back intact.
        Charset charset = mediaType != null ? mediaType.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8");
        ByteArrayInputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            // Closes the body even when Gson fails to parse.
            value.close();
        }
    }
}
