package com.obdatro.basics.network.http.api.adapter;

import com.obdatro.basics.network.http.api.create.HttpException;

import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/**
 * Turns a Retrofit call into an Observable that runs the call when subscribed, emits the decoded
 * body and fails with {@link HttpException} on an unsuccessful HTTP status or an empty body.
 */
final class ApiCallAdapter<R> implements CallAdapter<R, Observable<R>> {

    private final Type responseType;

    ApiCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Observable<R> adapt(Call<R> call) {
        return Observable.fromCallable(() -> {
            Response<R> response = call.clone().execute();
            R body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new HttpException(response.code(), response.message());
            }
            return body;
        });
    }
}
