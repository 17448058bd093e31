package com.taltalia.publico.utils;

import io.reactivex.ObservableEmitter;

/**
 * Ends an emitter with an error. Codes travel as the Throwable's message (read back with
 * Integer.parseInt by QvOpenComHelper.getQvErrorCode). An emitter already disposed drops the error
 * instead of handing it to the global RxJava error handler.
 */
public class EmitterUtils {

    public static void onError(ObservableEmitter<?> emitter, int code) {
        emitter.tryOnError(new ExtError(null, null, code));
    }

    public static void onError(ObservableEmitter<?> emitter, String msg) {
        emitter.tryOnError(new Throwable(msg));
    }

    public static void onError(ObservableEmitter<?> emitter, Throwable throwable) {
        emitter.tryOnError(throwable);
    }

    /**
     * An error code with the server's optional extra code and message. The message is the code.
     */
    public static class ExtError extends Throwable {
        private final String extCode;
        private final String extMsg;
        private final int result;

        public ExtError(String extCode, String extMsg, int result) {
            super(String.valueOf(result));
            this.extCode = extCode;
            this.extMsg = extMsg;
            this.result = result;
        }

        public String getExtCode() {
            return extCode;
        }

        public String getExtMsg() {
            return extMsg;
        }

        public int getResult() {
            return result;
        }
    }
}
