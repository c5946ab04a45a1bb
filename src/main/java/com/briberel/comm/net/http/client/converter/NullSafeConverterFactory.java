package com.briberel.comm.net.http.client.converter;

import b.e;
import b.n;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Wraps whichever converter retrofit.a returns for the requested type.
 */
public class NullSafeConverterFactory extends e.a_2 {
    @Override
    public e<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, n retrofit) {
        final e<ResponseBody, ?> delegate = retrofit.a(this, type, annotations);
        return new e() {
            @Override
            public Object convert(Object value) throws IOException {
                return convertBody((ResponseBody) value);
            }

            // 响应体为空时返回 null，否则交给下一个转换器
            public Object convertBody(ResponseBody value) throws IOException {
                // A zero from value.b() yields null without calling the delegate, so callers must
                // accept null results.
                if (value.b() == 0) {
                    return null;
                }
                return delegate.convert(value);
            }
        };
    }
}
