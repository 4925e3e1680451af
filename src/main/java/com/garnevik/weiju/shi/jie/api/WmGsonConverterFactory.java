/*
 * Gives Retrofit Gson-based converters. For each requested type it looks up a Gson TypeAdapter and
 * wraps it in WmGsonResponseBodyConverter for replies or in WmGsonRequestBodyConverter for request
 * bodies. Both kinds share the one Gson instance held by the factory, so any custom adapters
 * registered on it apply in both directions.
 */
package com.garnevik.weiju.shi.jie.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class WmGsonConverterFactory extends Converter.Factory {
    /**
     * Uses a default Gson with no custom adapters.
     */
    public static WmGsonConverterFactory create() {
        return create(new Gson());
    }

    public static WmGsonConverterFactory create(Gson gson) {
        // Rejects null at setup, so the failure shows here rather than at the first conversion,
        // when getAdapter would be called on the null field.
        Objects.requireNonNull(gson, "gson == null");
        return new WmGsonConverterFactory(gson);
    }

    private final Gson gson;

    private WmGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Retrofit calls this for each return type and the annotations are ignored, so every reply
     * from this factory goes through the wrapping converter.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new WmGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new WmGsonRequestBodyConverter<>(gson, adapter);
    }
}
