/*
 * Turns one response body into the requested type. It parses the whole body as a JSON object,
 * checks the envelope's code, then converts only the named member with the TypeAdapter. The body
 * is closed on every path.
 */
package com.zenraro.htsound.http.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads the {"code":0,"message":"","data":...} envelope and converts the member named dataName.
 * A code other than 0 fails the request with the envelope's message.
 */
final class GsonResponseBody<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final String dataName;

    GsonResponseBody(Gson gson, TypeAdapter<T> adapter, String dataName) {
        this.gson = gson;
        this.adapter = adapter;
        this.dataName = dataName;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // A top-level array or primitive makes getAsJsonObject throw Gson's unchecked
            // exception, not IOException.
            JsonObject envelope = JsonParser.parseReader(gson.newJsonReader(value.charStream())).getAsJsonObject();
            // A missing code counts as success: {"data":[1]} converts [1].
            int code = envelope.has("code") ? envelope.get("code").getAsInt() : 0;
            if (code != 0) {
                JsonElement message = envelope.get("message");
                // A missing or JSON-null message gives empty text: {"code":401} fails as "code
                // 401: ".
                throw new IOException("code " + code + ": " + (message == null || message.isJsonNull() ? "" : message.getAsString()));
            }
            return adapter.fromJsonTree(envelope.get(dataName));
        } finally {
            value.close();
        }
    }
}
