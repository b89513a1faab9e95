/*
 * Retrofit call-adapter factory that accepts only a parameterized Observable as a method's return
 * type. It passes the element type on to ApiCallAdapter.
 */
package com.obdatro.basics.network.http.api.adapter;

import io.reactivex.rxjava3.core.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * ApiCallAdapterFactory工厂类
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {
    /**
     * 创建ApiCallAdapterFactory对象
     *
     * @return
     */
    public static ApiCallAdapterFactory create() {
        return new ApiCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        //方法的返回类型必须是 Observable，否则抛出异常
        if (getRawType(returnType) != Observable.class) {
            // Throwing here, rather than returning null, makes the method fail instead of falling
            // through to a later factory.
            throw new IllegalStateException(
                    "Return type must be Observable.");
        }
        // A raw Observable has no type argument to read, so it is rejected before index 0 is
        // taken.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                    "Observable return type must be parameterized"
                            + " as Observable<Foo> or Observable<? extends Foo>");
        }
        //获取泛型的上限
        Type responseType = getParameterUpperBound(0,
                (ParameterizedType) returnType);
        // Example: for Observable<? extends Foo>, the upper bound is Foo, and ApiCallAdapter is
        // built with Foo as the response type.
        return new ApiCallAdapter<>(responseType);
    }

}
