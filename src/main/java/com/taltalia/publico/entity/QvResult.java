package com.taltalia.publico.entity;

/**
 * The outcome of an SDK call: a code (0 is success, see SDKStatus) and, on success, the result.
 */
public class QvResult<T> {
    private int code;
    private T result;

    public QvResult() {
    }

    public QvResult(int code) {
        this.code = code;
    }

    /**
     * A successful result (code 0).
     */
    public QvResult(T result) {
        this.result = result;
    }

    public QvResult(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public boolean retSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "QvResult{code=" + code + ", result=" + result + '}';
    }
}
