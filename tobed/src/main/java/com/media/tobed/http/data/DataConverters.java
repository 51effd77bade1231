/*
 * Plugs into Retrofit as a converter factory. Request bodies pass straight to a Gson converter
 * built on the same Gson instance. Response bodies are parsed as IHttpResponse parameterized by
 * the type the call declares, then checked and unwrapped, so callers see only the data. Every
 * failure surfaces as an IOException thrown from the converter.
 */
package com.media.tobed.http.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.media.tobed.data.IHttpResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converters: request bodies are written as JSON, responses come in the
 * {code, message, data} envelope of IHttpResponse and give its data. A code other than 0 fails
 * the call with the envelope's message.
 */
public final class DataConverters extends Converter.Factory {
    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    private DataConverters(Gson gson) {
        this.gson = gson;
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    public static Converter.Factory create() {
        return new DataConverters(new Gson());
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // getParameterized builds IHttpResponse<T> for the declared T; for example, a call
        // returning FeedBackList parses an IHttpResponse<FeedBackList>. The cast only narrows the
        // wildcard type that getAdapter returns.
        @SuppressWarnings("unchecked")
        TypeAdapter<IHttpResponse<?>> adapter = (TypeAdapter<IHttpResponse<?>>)
                gson.getAdapter(TypeToken.getParameterized(IHttpResponse.class, type));
        return body -> {
            try {
                IHttpResponse<?> response = adapter.fromJson(body.charStream());
                // A null envelope becomes an error instead of a null result.
                if (response == null) {
                    throw new IOException("empty response");
                }
                // Example: a body with code 3 and message "x" fails with "code 3: x".
                if (response.code != 0) {
                    throw new IOException("code " + response.code + ": " + response.message);
                }
                // A successful envelope may still carry null data, which is returned as is.
                return response.data;
            } finally {
                // Closed in finally, so the stream is released on success and on every throw
                // above.
                body.close();
            }
        };
    }
}
