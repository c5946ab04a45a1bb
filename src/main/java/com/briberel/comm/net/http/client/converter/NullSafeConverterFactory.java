package com.briberel.comm.net.http.client.converter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Wraps whichever converter retrofit.nextResponseBodyConverter returns for the requested type.
 */
public class NullSafeConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter() {
            @Override
            public Object convert(Object value) throws IOException {
                return convertBody((ResponseBody) value);
            }

            // 响应体为空时返回 null，否则交给下一个转换器
            public Object convertBody(ResponseBody value) throws IOException {
                // A zero from value.contentLength() yields null without calling the delegate, so
                // callers must accept null results.
                if (value.contentLength() == 0) {
                    return null;
                }
                return delegate.convert(value);
            }
        };
    }
}
