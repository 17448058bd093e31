/*
 * Adapts RxJava streams and QvUserAuthCore callbacks to the SDK's two listener styles:
 * SimpleLoadListener, which receives a bare int code, and LoadListener, which receives a QvResult.
 * On success the adapters report code 0, the emitted value, or a code passed through from
 * upstream. Every onError path goes to dealWithError, which uses getQvErrorCode to turn the
 * Throwable into a numeric code and log it through showErrorCodeInfo. The doRxJavaFunction methods
 * run the observable on the io scheduler and deliver results to the listener on the Android main
 * thread. Two wrappers also rewrite unlock failure codes -3 to -7 into the -100xx range before
 * passing them on.
 */
package com.taltalia.openapi;

import android.text.TextUtils;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.entity.QvRespHeader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeoutException;

public class QvOpenComHelper {

    /**
     * Reports 0 once for each onNext, so a stream that emits twice calls the listener twice. A
     * stream that completes without emitting never calls the listener, because onComplete is
     * empty. Unlike dealWithResult, the Disposable is not kept anywhere.
     */
    public static <T> Observer<T> checkResult(final SimpleLoadListener loadListener) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                loadListener.onResult(0);
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, loadListener);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public static QvUserAuthCore.CallBack dealWithCommonResult(final SimpleLoadListener listener) {
        return new QvUserAuthCore.CallBack() {
            @Override
            public void onSuccess(QvRespHeader header) {
                // A null header is reported as -1 instead of throwing. Otherwise the header's own
                // result code is forwarded unchanged, so a non-zero result inside a success
                // callback still reaches the listener as that code.
                listener.onResult(header != null ? header.getResult() : -1);
            }

            @Override
            public void onFail(int errorCode) {
                listener.onResult(errorCode);
            }
        };
    }

    /**
     * Both the result path and the failure path forward their int unchanged, so the listener can
     * tell them apart only by the value.
     */
    public static QvUserAuthCore.ResponseCallBack dealWithCommonResult2(final SimpleLoadListener listener) {
        return new QvUserAuthCore.ResponseCallBack() {
            @Override
            public void onResult(int code) {
                listener.onResult(code);
            }

            @Override
            public void onFail(int errorCode) {
                listener.onResult(errorCode);
            }
        };
    }

    public static void dealWithError(Throwable throwable, final SimpleLoadListener listener) {
        // Wraps the int listener in a LoadListener<Object> so the generic overload below does the
        // code mapping. Only result.getCode() is read back.
        dealWithError(throwable, new LoadListener<Object>() {
            @Override
            public void onResult(QvResult<Object> result) {
                listener.onResult(result.getCode());
            }
        });
    }

    // Maps device unlock failure codes to SDK error codes
    public static <T> LoadListener<T> dealWithHoldOpenUnlockResult(final LoadListener<T> listener) {
        return new LoadListener<T>() {
            @Override
            public void onResult(QvResult<T> r) {
                // Same table as dealWithUnlockResult, but for QvResult. For example, -4 arrives
                // downstream as a new QvResult built from -10029, which showErrorCodeInfo labels
                // "device busy".
                switch (r.getCode()) {
                    case -3:
                        listener.onResult(new QvResult<T>(-10028));
                        break;
                    case -4:
                        listener.onResult(new QvResult<T>(-10029));
                        break;
                    case -5:
                        listener.onResult(new QvResult<T>(-10039));
                        break;
                    case -6:
                        listener.onResult(new QvResult<T>(-10040));
                        break;
                    case -7:
                        listener.onResult(new QvResult<T>(-10041));
                        break;
                    default:
                        // Unmapped codes are also rebuilt from the code alone, so any payload
                        // carried by r is not forwarded to the listener.
                        listener.onResult(new QvResult<T>(r.getCode()));
                        break;
                }
            }
        };
    }

    /**
     * Passes a null QvObservable, so onSubscribe records no Disposable. The call resolves to the
     * SimpleLoadListener overload further down.
     */
    public static <T> Observer<T> dealWithResult(final SimpleLoadListener listener) {
        return dealWithResult(null, listener);
    }

    /**
     * Passes a null QvObservable, so the subscription handle is not stored. Each QvResult is still
     * forwarded as emitted.
     */
    public static <T> Observer<QvResult<T>> dealWithResultByQvResult(final LoadListener<T> listener) {
        return dealWithResultByQvResult(null, listener);
    }

    public static <T> Observer<T> dealWithResultWithCompositeDisposable(final CompositeDisposable compositeDisposable, final LoadListener<T> loadListener) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adding the Disposable to the caller's CompositeDisposable lets the caller cancel
                // this stream together with others by clearing or disposing the container. A null
                // container just skips this tracking.
                if (compositeDisposable != null) {
                    compositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(T t) {
                // Wraps each raw value with the single-argument QvResult constructor, whereas
                // dealWithResult builds the result and sets code 0 explicitly.
                loadListener.onResult(new QvResult<T>(t));
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, loadListener);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public static Observer<Integer> dealWithSimpleResult(final SimpleLoadListener loadListener) {
        return new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Integer integer) {
                // The emitted Integer is passed straight through as the result code, so the
                // upstream observable decides what counts as success.
                loadListener.onResult(integer);
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, loadListener);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    // Maps device unlock failure codes to SDK error codes
    public static SimpleLoadListener dealWithUnlockResult(final SimpleLoadListener listener) {
        return new SimpleLoadListener() {
            @Override
            public void onResult(int code) {
                // For example, -5 becomes -10039. Any code outside -3 to -7, including 0, passes
                // through unchanged.
                switch (code) {
                    case -3:
                        listener.onResult(-10028);
                        break;
                    case -4:
                        listener.onResult(-10029);
                        break;
                    case -5:
                        listener.onResult(-10039);
                        break;
                    case -6:
                        listener.onResult(-10040);
                        break;
                    case -7:
                        listener.onResult(-10041);
                        break;
                    default:
                        listener.onResult(code);
                        break;
                }
            }
        };
    }

    public static void doRxJavaFunction(SimpleLoadListener listener, Observable<Integer> observable) {
        // subscribeOn(Schedulers.io()) runs the observable's work off the main thread, and
        // observeOn(mainThread) makes the listener callbacks run on the Android main thread. No
        // Disposable is stored, so this method returns nothing that could cancel the work.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealWithSimpleResult(listener));
    }

    public static <T> void doRxJavaFunctionByQvResult(LoadListener<T> listener, Observable<QvResult<T>> observable) {
        // Same scheduling as the Integer version, for streams that already emit QvResult. Each
        // emitted QvResult reaches the listener unchanged.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealWithResultByQvResult(listener));
    }

    public static <T> void dealWithError(Throwable throwable, final LoadListener<T> listener) {
        // Every failure reaches the listener as a QvResult built only from the mapped code.
        int errorcode = getQvErrorCode(throwable);
        listener.onResult(new QvResult<T>(errorcode));
    }

    /**
     * Checks run in a fixed order and the first match wins: a TimeoutException instance, then
     * message text containing "timed out" or "timeout", then "HTTP 401 Unauthorized", and finally
     * the whole message parsed as an integer. If parsing fails, the result stays -1.
     */
    public static int getQvErrorCode(Throwable throwable) {
        int errorcode = -1;

        // Returns early, after logging its own code, so the message text is never inspected.
        if (throwable instanceof TimeoutException) {
            showErrorCodeInfo(-10012);
            return -10012;
        }

        try {
            String message = throwable.getMessage();
            // && binds tighter than ||, so each substring test is guarded by its own non-empty
            // check. Matching is case-sensitive, so a message containing "Timeout" with a capital
            // T falls through to the later branches.
            if (!TextUtils.isEmpty(message) && message.contains("timed out") || !TextUtils.isEmpty(message) && message.contains("timeout")) {
                errorcode = -10011;
            } else if (!TextUtils.isEmpty(message) && message.contains("HTTP 401 Unauthorized")) {
                errorcode = -998;
            } else {
                // For example, the message "-10008" yields -10008, which is then logged as "Fail
                // code: -10008 (device offline)". A null or non-numeric message makes parseInt
                // throw NumberFormatException, which is caught below and leaves -1.
                errorcode = Integer.parseInt(throwable.getMessage());
            }
        } catch (Exception e) {
            // The catch logs but does not rethrow, so the method still calls showErrorCodeInfo and
            // returns a code.
            LogUtil.e(e.getMessage());
            LogUtil.printStackTrace(throwable);
        }

        showErrorCodeInfo(errorcode);
        return errorcode;
    }

    /**
     * Only writes to the log; it returns nothing and never affects the result. Codes with no case,
     * such as -1 or -998 from getQvErrorCode, are logged as the bare number.
     */
    public static void showErrorCodeInfo(int code) {
        String info = "";

        switch (code) {
            case -10004:
                info = "illegal input";
                break;
            case -10005:
                info = "no login";
                break;
            case -10006:
                info = "no device";
                break;
            case -10009:
                info = "account not exist";
                break;
            case -10007:
                info = "connect device fail";
                break;
            case -10008:
                info = "device offline";
                break;
            case -10014:
                info = "not add device";
                break;
            case -10015:
                info = "connect server timeout";
                break;
            case -10016:
                info = "status error";
                break;
            case -10017:
                info = "format error";
                break;
            case -10018:
                info = "auth version not compatible";
                break;
            case -10011:
                info = "connect device timeout";
                break;
            case -10013:
                info = "mode not support";
                break;
            case -10023:
                info = "encode not support";
                break;
            case -10024:
                info = "sub device offline";
                break;
            case -10025:
                info = "function not support";
                break;
            case -10026:
                info = "lock out";
                break;
            case 401:
                info = "device auth fail";
                break;
            case -10028:
                info = "device unlock password error";
                break;
            case -10029:
                info = "device busy";
                break;
            case -10030:
                info = "device no storage";
                break;
            case -10035:
                info = "service fail";
                break;
            case -10034:
                info = "authentication fail";
                break;
            case -10021:
                info = "database version error";
                break;
            case -10022:
                info = "region not found";
                break;
            case -10037:
                info = "device zone alarm setting error";
                break;
            case -10036:
                info = "device recording";
                break;
            case -10027:
                info = "insufficient storage space";
                break;
            case -10020:
                info = "invalid request";
                break;
            case -10019:
                info = "no find alarm server";
                break;
            case -10012:
                info = "respond timeout";
                break;
            case -10032:
                info = "call wx pay fail";
                break;
            case -10031:
                info = "pay cancelled";
                break;
            case -10033:
                info = "no record";
                break;
            case -10038:
                info = "Data parsing abnormal";
                break;
            case 100100001:
                info = "Inconsistent session ID";
                break;
            case 100100002:
                info = "account does not exist";
                break;
            case 100100003:
                info = "wrong password";
                break;
            case 100101119:
                info = "When binding the device, the oem of the client and the device do not match";
                break;
            case 100101130:
                info = "Associated registered account conflict";
                break;
        }

        // For example, 401 logs "Fail code: 401 (device auth fail)", while -1 logs only "Fail
        // code: -1".
        if (TextUtils.isEmpty(info)) {
            LogUtil.e("Fail code: " + code);
        } else {
            LogUtil.e("Fail code: " + code + " (" + info + ")");
        }
    }

    /**
     * Behaves like checkResult but hands the Disposable to the QvObservable through setDisposable,
     * so whoever holds that QvObservable keeps the subscription handle. A null observable skips
     * this step.
     */
    public static <T> Observer<T> dealWithResult(final QvObservable observable, final SimpleLoadListener loadListener) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (observable != null) {
                    observable.setDisposable(d);
                }
            }

            @Override
            public void onNext(T t) {
                loadListener.onResult(0);
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, loadListener);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public static <T> Observer<QvResult<T>> dealWithResultByQvResult(final QvObservable observable, final LoadListener<T> loadListener) {
        return new Observer<QvResult<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (observable != null) {
                    observable.setDisposable(d);
                }
            }

            @Override
            public void onNext(QvResult<T> qvResult) {
                // The upstream QvResult is forwarded unchanged, so its code is whatever the
                // producer set. Only errors are converted into codes here.
                loadListener.onResult(qvResult);
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, loadListener);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public static <T> Observer<T> dealWithResult(final LoadListener<T> listener) {
        // Resolves to the LoadListener overload just below, with no QvObservable to receive the
        // Disposable.
        return dealWithResult(null, listener);
    }

    public static <T> Observer<T> dealWithResult(final QvObservable observable, final LoadListener<T> loadListener) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (observable != null) {
                    observable.setDisposable(d);
                }
            }

            @Override
            public void onNext(T t) {
                // Builds the success result explicitly with code 0 and the emitted value, so the
                // listener gets the same QvResult shape as on errors, with the payload set.
                QvResult<T> result = new QvResult<T>();
                result.setCode(0);
                result.setResult(t);
                loadListener.onResult(result);
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, loadListener);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public static <T> void doRxJavaFunction(LoadListener<T> listener, Observable<T> observable) {
        // Generic counterpart of the Integer version: every emitted value counts as success with
        // code 0 and is delivered on the main thread, and errors are mapped by getQvErrorCode.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealWithResult(listener));
    }
}
