/*
 * Converts Retrofit HTTP bodies to and from Java objects using one shared Gson instance. For each
 * declared type, the factory gives Retrofit a converter that holds the Gson adapter looked up once
 * for that type. Replies are parsed leniently from the body's character stream. Request objects
 * are serialized as UTF-8 JSON into an in-memory buffer, which then becomes the request body.
 */
package com.obdatro.imaster.level2.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Retrofit converter that reads and writes JSON bodies with Gson (lenient reading). */
public final class MyGsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Shared by every converter this factory creates; the no-argument create() supplies a default
     * Gson.
     */
    private final Gson gson;

    public static MyGsonConverterFactory create() {
        return create(new Gson());
    }

    public static MyGsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new MyGsonConverterFactory(gson);
    }

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is resolved once, when Retrofit asks for the converter, and reused for every
        // reply of that type.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) value -> {
            try {
                JsonReader reader = gson.newJsonReader(value.charStream());
                // Lenient mode lets Gson accept JSON that strict parsing would reject, such as
                // unquoted names or a top-level value that is not an object or array.
                reader.setLenient(true);
                return adapter.read(reader);
            } finally {
                // Closing in finally releases the response body even when parsing throws.
                value.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return (Converter<Object, RequestBody>) value -> {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JSON writer flushes the buffered character writer into the Buffer;
            // without it, readByteString could return a partial body.
            jsonWriter.close();
            // The body is labeled application/json with UTF-8, matching the charset the writer
            // encoded with.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        };
    }
}
