/*
 * Base callback for OkHttpUtils requests that turns the response body into T using the serializer
 * passed to the constructor.
 */
package com.calbevik.common.net;

import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * 把返回的 JSON 转成 T：T 取自子类声明的泛型参数（new GenericsCallback<XxxModel>(...) { ... }）
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final IGenericsSerializator genericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        genericsSerializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // A response body can be read only once, so its text is kept in this local and used for
        // both branches.
        String string = response.body().string();
        // Works only when T is a plain class; if the type argument is itself generic, such as
        // List<X>, or a type variable, the cast to Class throws ClassCastException.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // A String type skips the serializer and returns the raw body.
        if (entityClass == String.class) {
            return (T) string;
        }
        return genericsSerializator.transform(string, entityClass);
    }
}
