/*
 * Base for typed request callbacks: construction records in mType the reply type named by the
 * subclass's generic declaration, and every concrete subclass must implement the four abstract
 * hooks.
 */
package com.gtdev5.geetolsdk.core.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of one request. mType is the T a subclass names, so the reply can be parsed into it.
 * onRequestBefore runs on the caller's thread before sending; the other three run later on the
 * main thread and never receive null: an empty or unparsable reply goes to onError.
 */
public abstract class ResultCallback<T> {
    /**
     * Public and not final, so code holding the callback can reassign it after construction.
     */
    public Type mType;

    public ResultCallback() {
        // Walks up to the first superclass that carries a type argument, e.g.
        // new BaseCallback<ResultBean>(){} gives ResultBean.
        Class<?> cls = getClass();
        Type superclass = cls.getGenericSuperclass();
        // A raw anonymous subclass, new ResultCallback(){}, finds nothing: the walk reaches
        // Object, whose generic superclass is null, and mType falls back to Object.class.
        while (!(superclass instanceof ParameterizedType) && cls.getSuperclass() != null) {
            cls = cls.getSuperclass();
            superclass = cls.getGenericSuperclass();
        }
        // Argument 0 of the nearest parameterized superclass is taken, so a generic class X<T>
        // extending ResultCallback<T> and created as new X<Foo>() yields the type variable T, not
        // Foo.
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public abstract void onRequestBefore();

    /**
     * No reply at all: the connection failed.
     */
    public abstract void onFailure(Request request, Exception e);

    public abstract void onSuccess(Response response, T t);

    /**
     * A reply that was not a success status or could not be read into T.
     */
    public abstract void onError(Response response, int errorCode, Exception e);
}
