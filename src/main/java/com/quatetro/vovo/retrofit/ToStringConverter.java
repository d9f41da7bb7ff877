package com.quatetro.vovo.retrofit;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Converter;

/**
 * Converter for String bodies: a response is handed back as its raw text, a request body is sent
 * as plain text.
 */
public class ToStringConverter implements Converter<String> {

    /**
     * No charset is given, so OkHttp encodes request strings as UTF-8 and adds "charset=utf-8" to
     * the content type.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");

    @Override
    public String fromBody(ResponseBody body) throws IOException {
        // Reads the whole body into memory and closes it, so it can be read only once.
        return body.string();
    }

    @Override
    public RequestBody toBody(String value) {
        return RequestBody.create(MEDIA_TYPE, value);
    }
}
