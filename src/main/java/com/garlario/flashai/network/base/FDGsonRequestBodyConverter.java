/*
 * Serializes an outgoing value to JSON with the adapter chosen for its declared type and wraps the
 * UTF-8 bytes in a request body.
 */
package com.garlario.flashai.network.base;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class FDGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    static {
        MediaType type = MediaType.parse("application/json; charset=UTF-8");
        // MediaType.parse returns null only for a malformed string, and in that case the body is
        // labelled text/plain instead.
        MEDIA_TYPE = type == null ? MediaType.parse("text/plain; charset=UTF-8") : type;
    }

    public FDGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert( @NonNull T value) throws IOException {
        Buffer buffer = new Buffer();
        try (Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
             JsonWriter jsonWriter = gson.newJsonWriter(writer)) {
            // Closing the writers at the end of this block flushes the OutputStreamWriter into the
            // buffer, so reading the buffer inside the block could miss bytes.
            adapter.write(jsonWriter, value);
        }
        return RequestBody.create(MEDIA_TYPE, buffer.readByteArray(buffer.size()));
    }
}
