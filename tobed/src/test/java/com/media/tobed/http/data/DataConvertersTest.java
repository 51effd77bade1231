/*
 * Checks that DataConverters turns a feedback-API response with a non-zero code into an
 * IOException that carries the server's message.
 */
package com.media.tobed.http.data;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.media.tobed.http.feedback.FeedBackList;

import org.junit.Test;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** The {code, message, data} envelope of the feedback API: a code other than 0 is a failure. */
public class DataConvertersTest {
    /**
     * Built for FeedBackList with no annotations and a null Retrofit.
     */
    private final Converter<ResponseBody, ?> converter = DataConverters.create()
            .responseBodyConverter(FeedBackList.class, new Annotation[0], null);

    @Test
    public void otherCodesFailWithTheMessage() {
        // A code of 500 must throw, not parse the null data.
        IOException error = assertThrows(IOException.class, () -> converter.convert(body(
                "{\"code\":500,\"message\":\"server busy\",\"data\":null}")));
        assertTrue(error.getMessage().contains("server busy"));
    }

    private static ResponseBody body(String json) {
        return ResponseBody.create(json, MediaType.get("application/json"));
    }
}
