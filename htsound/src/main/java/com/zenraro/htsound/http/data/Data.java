/*
 * Runtime retention keeps the annotation readable on service methods while the app runs; for
 * example, @Data("list") unwraps the envelope's "list" member.
 */
package com.zenraro.htsound.http.data;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the member of the {code, message, data} envelope that holds a request's result; without
 * it ConverterFactory unwraps "data".
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Data {
    String value() default "data";
}
