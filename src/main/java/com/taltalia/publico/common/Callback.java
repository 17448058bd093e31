/*
 * Generic single-method callback interface that hands one value of type T to a listener.
 */
package com.taltalia.publico.common;

public interface Callback<T> {
    void onCallback(T data);
}
