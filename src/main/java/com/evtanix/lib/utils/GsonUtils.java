/*
 * Puts Gson behind static helpers: two prebuilt instances, one writing null fields as JSON null
 * and one omitting them, picked by getGson; Type builders over TypeToken for generic targets; and
 * toJson/fromJson overloads. Writing defaults to the null-writing instance, and every read also
 * uses it, which changes nothing since serializeNulls only affects output.
 */
package com.evtanix.lib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GsonUtils {

    /**
     * Built once at class load and reused by every call, as one Gson instance can serve several
     * threads.
     */
    public static final Gson serializeNullsGson = createGson(true);
    public static final Gson plainGson = createGson(false);

    /**
     * Public but throwing, so only the static members are usable.
     */
    public GsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Gives Gson a generic target a Class cannot express, e.g. getListType(String.class) is
     * List<String>.
     */
    public static Type getListType(final Type type) {
        return TypeToken.getParameterized(List.class, new Type[]{type}).getType();
    }

    public static Type getSetType(final Type type) {
        return TypeToken.getParameterized(Set.class, new Type[]{type}).getType();
    }

    public static Type getMapType(final Type keyType, final Type valueType) {
        return TypeToken.getParameterized(Map.class, new Type[]{keyType, valueType}).getType();
    }

    public static Type getArrayType(final Type type) {
        return TypeToken.getArray(type).getType();
    }

    /**
     * getParameterized throws IllegalArgumentException when the argument count does not match the
     * raw type's type parameters.
     */
    public static Type getParameterizedType(final Type type, final Type... typeArguments) {
        return TypeToken.getParameterized(type, typeArguments).getType();
    }

    public static Gson createGson(final boolean serializeNulls) {
        final GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        return builder.create();
    }

    public static Gson getSerializeNullsGson() {
        return getGson(true);
    }

    public static Gson getGson(final boolean isSerializeNulls) {
        return isSerializeNulls ? serializeNullsGson : plainGson;
    }

    public static String toJson(final Object value) {
        // A null field is written: {"name":null}, where toJsonWithNullOption(value, false) gives
        // {}.
        return toJsonWithNullOption(value, true);
    }

    public static String toJsonWithNullOption(final Object value, final boolean isSerializeNulls) {
        return getGson(isSerializeNulls).toJson(value);
    }

    /**
     * The given Type replaces value's runtime class, so generic element types are kept.
     */
    public static String toJsonWithType(final Object value, final Type type) {
        return toJsonWithTypeAndNullOption(value, type, true);
    }

    public static String toJsonWithTypeAndNullOption(final Object value, final Type type,
                                                     final boolean isSerializeNulls) {
        return getGson(isSerializeNulls).toJson(value, type);
    }

    public static <T> T fromJsonToClass(final String json, final Class<T> type) throws JsonSyntaxException {
        // Gson returns null for a null json and throws JsonSyntaxException on malformed text.
        return serializeNullsGson.fromJson(json, type);
    }

    public static <T> T fromJsonToType(final String json, final Type type) throws JsonSyntaxException {
        return serializeNullsGson.fromJson(json, type);
    }

    public static <T> T fromReaderToClass(final Reader src, final Class<T> type) throws JsonSyntaxException, JsonIOException {
        return serializeNullsGson.fromJson(src, type);
    }

    public static <T> T fromReaderToType(final Reader src, final Type type) throws JsonIOException, JsonSyntaxException {
        return serializeNullsGson.fromJson(src, type);
    }

    public static <T> T fromJsonElement(final JsonElement src, final Type type) throws JsonIOException, JsonSyntaxException {
        return serializeNullsGson.fromJson(src, type);
    }

    /** Same as {@link #toJson(Object)}. */
    public static String toJson2(final Object value) {
        return toJson(value);
    }

    /** Short form of {@link #toJson(Object)}. */
    public static String a(final Object value) {
        return toJson(value);
    }

    /** Short form of {@link #fromJsonToClass(String, Class)}. */
    public static <T> T a(final String json, final Class<T> type) throws JsonSyntaxException {
        return fromJsonToClass(json, type);
    }

    /**
     * A Class argument picks this overload and a built Type picks the next.
     */
    public static <T> T fromJson(final String json, final Class<T> type) throws JsonSyntaxException {
        return fromJsonToClass(json, type);
    }

    public static <T> T fromJson(final String json, final Type type) throws JsonSyntaxException {
        return fromJsonToType(json, type);
    }
}
