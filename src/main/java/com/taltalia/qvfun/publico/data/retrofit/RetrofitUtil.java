package com.taltalia.qvfun.publico.data.retrofit;

/**
 * Base of the app's HTTP data singletons (HttpData); it has no requests of its own.
 */
public class RetrofitUtil {
}
