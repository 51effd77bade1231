/*
 * Plugs Gson into Retrofit. create() builds the factory around a given or default Gson. Retrofit
 * then asks it for a converter per declared type, and each converter receives the shared Gson plus
 * that type's adapter.
 */
package com.zenraro.htsound.http.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ConverterFactory extends Converter.Factory {


    private Gson gson;

    public static ConverterFactory create() {
        return create(new Gson());
    }

    public static ConverterFactory create(Gson gson) {
        return new ConverterFactory(gson);
    }

    private ConverterFactory(Gson gson) {
        // Rejecting null here lets every converter made later rely on a non-null Gson.
        if (gson == null) {
            throw new NullPointerException("Gson is null!!!");
        }
        this.gson = gson;
    }

    // Converter.Factory
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up from the full generic Type, so a parameterized type such as
        // List<Feedback> keeps its element type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBody<>(gson, adapter);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The @Data annotation names the JSON field to unwrap; "data" when absent
        String dataName = "data";
        // Only the first @Data annotation counts, because break ends the scan; with no match,
        // dataName stays "data".
        for (Annotation annotation : annotations) {
            if(annotation instanceof Data){
                dataName = ((Data) annotation).value();
                break;
            }
        }
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBody<>(gson, adapter,dataName);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Retrofit's base factory returns null here, so Retrofit falls back to its built-in
        // conversion for string-form values.
        return super.stringConverter(type, annotations, retrofit);
    }
}
