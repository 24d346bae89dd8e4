package com.nornelix.eiplayer.base.netreq.load;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 转换器：@Body 参数序列化为 JSON 请求体，响应体按声明类型解析。
 * <p>
 * A failed call ({@code status} other than "success") often carries a body of another shape than
 * the success type (an empty string or an empty list where an object is declared). For JsonData
 * results such a body is dropped instead of failing the whole parse, so the call still reaches
 * onFail with its code and msg rather than ending as a data error.
 */
public final class XMSGsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    public static XMSGsonConverterFactory create() {
        return create(new Gson());
    }

    public static XMSGsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new XMSGsonConverterFactory(gson);
    }

    private XMSGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseConverter<>(gson, adapter, isJsonData(type));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestConverter<>(gson, adapter);
    }

    private static boolean isJsonData(Type type) {
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        return raw == JsonData.class;
    }

    /** 请求体：对象 -> JSON */
    private static final class RequestConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        @SuppressWarnings("unchecked")
        RequestConverter(Gson gson, TypeAdapter<?> adapter) {
            this.gson = gson;
            this.adapter = (TypeAdapter<T>) adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

    /** 响应体：JSON -> 对象 */
    private static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;
        private final boolean jsonData;

        @SuppressWarnings("unchecked")
        ResponseConverter(Gson gson, TypeAdapter<?> adapter, boolean jsonData) {
            this.gson = gson;
            this.adapter = (TypeAdapter<T>) adapter;
            this.jsonData = jsonData;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            String text;
            try {
                text = value.string();
            } finally {
                value.close();
            }
            // An empty reply cannot become a result; RxJava does not accept null either.
            if (text == null || text.trim().isEmpty()) {
                throw new JsonSyntaxException("empty response body");
            }
            JsonElement tree;
            try {
                tree = JsonParser.parseString(text);
            } catch (JsonParseException e) {
                throw e instanceof JsonSyntaxException ? e : new JsonSyntaxException(e);
            }
            if (tree == null || tree.isJsonNull()) {
                throw new JsonSyntaxException("null response body");
            }
            try {
                T result = adapter.fromJsonTree(tree);
                if (result == null) {
                    throw new JsonSyntaxException("unreadable response body");
                }
                return result;
            } catch (JsonIOException | JsonSyntaxException | IllegalStateException e) {
                if (jsonData && isFailure(tree)) {
                    // 失败结果的 body 与成功类型不符：去掉 body 后重试，保留 code / msg
                    JsonObject copy = tree.getAsJsonObject().deepCopy();
                    copy.remove("body");
                    T result = adapter.fromJsonTree(copy);
                    if (result != null) {
                        return result;
                    }
                }
                if (e instanceof JsonSyntaxException) throw (JsonSyntaxException) e;
                throw new JsonSyntaxException(e);
            }
        }

        private static boolean isFailure(JsonElement tree) {
            if (!tree.isJsonObject()) return false;
            JsonElement status = tree.getAsJsonObject().get("status");
            if (status == null || !status.isJsonPrimitive()) return true;
            return !JsonData.STATUS_SUCCESS.equals(status.getAsString());
        }
    }
}
