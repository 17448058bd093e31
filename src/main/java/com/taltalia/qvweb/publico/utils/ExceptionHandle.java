/*
 * Turns any Throwable into a ResponeThrowable carrying a code and a display message. HTTP errors
 * keep their status as the code, ServerException passes its own code and message through,
 * connection and TLS handshake failures get the ERROR constants, and everything else is marked
 * unknown. Each branch wraps the original throwable as the cause.
 */
package com.taltalia.qvweb.publico.utils;

import com.taltalia.publico.utils.LogUtil;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.adapter.rxjava2.HttpException;

public class ExceptionHandle {

    /**
     * Status codes used only as switch labels below.
     */
    private static final int FORBIDDEN = 403;
    private static final int UNAUTHORIZED = 401;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Never returns null; each call builds a new ResponeThrowable.
     */
    public static ResponeThrowable handleException(Throwable e) {
        LogUtil.i("e.toString = " + e.toString());
        ResponeThrowable ex;
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            ex = new ResponeThrowable(e, ERROR.HTTP_ERROR);
            // Every status, listed or not, ends at default, so all HTTP errors share one message.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    ex.message = "网络错误";
                    break;
            }
            // Overwrites the HTTP_ERROR code given to the constructor: a 404 yields code 404, not
            // 1003.
            ex.code = httpException.code();
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            ex = new ResponeThrowable(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(e, ERROR.NETWORK_ERROR);
            ex.message = "连接失败";
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
            return ex;
        } else {
            ex = new ResponeThrowable(e, ERROR.UNKNOWN);
            ex.message = "未知错误";
            return ex;
        }
    }


    /**
     * 约定异常
     */
    public class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORK_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;
        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
    }

    /**
     * The public message field is separate from getMessage, which returns the cause's toString
     * because the cause is passed to the superclass constructor.
     */
    public static class ResponeThrowable extends Exception {
        public String message;
        public int code;

        public ResponeThrowable(Throwable throwable, int code) {
            // The code can be overwritten after construction, as the HTTP branch does.
            super(throwable);
            this.code = code;
        }
    }

    /**
     * Non-static inner class, so creating one needs an ExceptionHandle instance; its fields are
     * package-private and start at 0 and null.
     */
    class ServerException extends RuntimeException {
        int code;
        String message;
    }
}
