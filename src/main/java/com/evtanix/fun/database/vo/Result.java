/*
 * Wrapper with final fields that pairs a Status with an optional payload and message, built
 * through static factories for success, error and loading results, plus a writable string map of
 * extras. The static is* checks accept null and then answer false, so callers can test a possibly
 * absent result without a guard.
 */
package com.evtanix.fun.database.vo;

import java.util.HashMap;
import java.util.Map;

public class Result<T> {

    public final Status status;

    public final String message;

    public final T data;

    /**
     * 扩展的属性，跟随在result后面。
     */
    public final Map<String, String> extras;

    public Result(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;

        // Each result gets its own empty map; the field is final, but the map stays writable
        // through putExtra.
        extras = new HashMap<>();
    }

    public static <T> Result<T> ofError(String msg, T data){
        return new Result<>(Status.ERROR, data, msg);
    }
    public Result putExtra(String key, String data){
        extras.put(key, data);
        return this;
    }
    /**
     * Stores the number as decimal text, so 42 is kept and later returned by getExtra as "42".
     */
    public Result putExtra(String key, int data){
        extras.put(key, "" + data);
        return this;
    }
    public String getExtra(String key){
        return extras.get(key);
    }

    public static <T> Result<T> ofError(String msg){
        return ofError(msg, null);
    }

    public static <T> Result<T> ofSuccess(T data){
        return ofSuccessWithMessage(null, data);
    }
    public static <T> Result<T> ofSuccessWithMessage(String msg, T data){
        return new Result<>(Status.SUCCESS, data, msg);
    }
    public static <T> Result<T> ofSuccessMessage(String msg){
        return ofSuccessWithMessage(msg, null);
    }

    public static boolean isError(Result result){
        return result != null && Status.ERROR.equals(result.status);
    }
    public static boolean isSuccess(Result result){
        return result != null && Status.SUCCESS.equals(result.status);
    }

    /**
     * loading 的Result，data用于历史出现过的数据，如果没有，传入null。
     */
    public static <T> Result<T> ofLoading(T data){
        return new Result<>(Status.LOADING, data, null);
    }
    public static <T> Result<T> ofLoadingEmpty(){
        return new Result<>(Status.LOADING, null, null);
    }
    public static boolean isLoading(Result result){
        return result != null && Status.LOADING.equals(result.status);
    }

    /**
     * The status argument is dereferenced, so it must be non-null whenever result is non-null.
     */
    public static boolean hasStatus(Result result, Status status) {
        return result != null && status.equals(result.status);
    }

    /**
     * Equality looks only at status and data, so two results that differ just in message or extras
     * compare equal; hashCode below mixes the same two fields as 31 * statusHash + dataHash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Result result = (Result) o;

        if (status != result.status) return false;

        return data != null ? data.equals(result.data) : result.data == null;
    }

    @Override
    public int hashCode() {
        int result = status.hashCode();
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

}
