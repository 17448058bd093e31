/*
 * Tracks outstanding requests by id and fails any that get no answer in time. A caller builds a
 * Task with createTask, whose id comes from QvAuthManager, then calls addTask, which stores it in
 * taskMap and posts an empty delayed message whose what field is the task id on a handler bound to
 * the main looper. removeTask drops both the map entry and that message. If the message fires
 * while the task is still mapped and has an order listener, the handler removes it and reports
 * result code -10012. The handler is created lazily by addTask or getTask, so removeTask needs one
 * of those to have run first.
 */
package com.taltalia.qvweb.publico.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class UpChannelManager {
    /**
     * Counter behind getRequestID; createTask takes its ids from QvAuthManager, not from this
     * counter.
     */
    private final AtomicInteger currentID = new AtomicInteger(0);
    /**
     * Keyed by task id, the same value used as the timeout message's what, so both are found and
     * removed by that one id; adding a task whose id is already present replaces the earlier
     * entry.
     */
    private final Map<Integer, Task> taskMap = new HashMap<>();
    private MyHandler myHandler;
    /**
     * Default timeout in milliseconds (25 s), read when a task is added.
     */
    private long timeout = 25 * 1000L;
    /**
     * Timeout in milliseconds (15 s) for tasks whose header command is login.
     */
    private long loginTimeout = 15 * 1000L;

    /**
     * Registers the task and starts its timer; the delay is chosen now, so later setTimeout calls
     * do not change timers already running.
     */
    protected <T extends UserAuthComResp, V> void addTask(Task<T, V> task) {
        if (myHandler == null) {
            myHandler = new MyHandler(this);
        }
        taskMap.put(task.id, task);
        QvRequestBody value = task.getRequestBody();
        // Expects the body, its inner body and header to be non-null, or this throws before the
        // task is scheduled but after it is mapped.
        String command = value.getRequestBody().getHeader()
                .getCommand();
        // 登录请求使用单独的超时时间
        boolean isLogin = "login".equals(command);
        // For example a login task with id 7 gets message 7 delivered after 15000 ms unless
        // removeTask cancels it first.
        myHandler.sendEmptyMessageDelayed(task.id, isLogin ? loginTimeout : timeout);
    }

    /**
     * Defaults: login required, callbacks on the main thread, current group not used, no
     * raw-response listener.
     */
    public <T extends UserAuthComResp, V> Task<T, V> createTask(QvRequestBody body,
                                                                        Class<T> cls,
                                                                        LoadListener<V> orderListener,
                                                                        LoadListener<T> loadListener) {
        int id = QvAuthManager.getInstance().getRequestID();
        return new Task<>(id, body, true, cls, true,
                false, orderListener, loadListener, null);
    }

    /**
     * Same defaults as above, but the caller chooses the thread flag.
     */
    public <T extends UserAuthComResp, V> Task<T, V> createTask(QvRequestBody body,
                                                                        Class<T> cls,
                                                                        boolean isRunInMainThread,
                                                                        LoadListener<V> orderListener,
                                                                        LoadListener<T> loadListener) {
        int id = QvAuthManager.getInstance().getRequestID();
        return new Task<>(id, body, true, cls, isRunInMainThread,
                false, orderListener, loadListener, null);
    }

    /**
     * Caller sets every flag; no raw-response listener is attached.
     */
    public <T extends UserAuthComResp, V> Task<T, V> createTask(QvRequestBody body,
                                                                        boolean needLogin,
                                                                        boolean isRunInMainThread,
                                                                        boolean needUseCurrentGroup,
                                                                        Class<T> cls,
                                                                        LoadListener<V> orderListener,
                                                                        LoadListener<T> loadListener) {
        int id = QvAuthManager.getInstance().getRequestID();
        return new Task<>(id, body, needLogin, cls, isRunInMainThread,
                needUseCurrentGroup, orderListener, loadListener, null);
    }


    /**
     * Full form that also takes a listener for the raw response string.
     */
    public <T extends UserAuthComResp, V> Task<T, V> createTask(QvRequestBody body,
                                                                        boolean needLogin,
                                                                        boolean isRunInMainThread,
                                                                        boolean needUseCurrentGroup,
                                                                        Class<T> cls,
                                                                        LoadListener<V> orderListener,
                                                                        LoadListener<T> loadListener,
                                                                        LoadListener<String> originalResponseListener) {
        int id = QvAuthManager.getInstance().getRequestID();
        return new Task<>(id, body, needLogin, cls, isRunInMainThread,
                needUseCurrentGroup, orderListener, loadListener, originalResponseListener);
    }

    /**
     * Increments atomically; once the result passes 1000000 the counter drops to 0 yet that large
     * value is still returned, so ids run 1000000, 1000001, 1, 2.
     */
    public int getRequestID() {
        int id = currentID.incrementAndGet();
        if (id > 1000000) {
            currentID.set(0);
        }
        return id;
    }

    /**
     * Returns null for an id never added or already removed, such as a task the timeout has
     * failed.
     */
    protected <T extends UserAuthComResp, V> Task<T, V> getTask(int id) {
        if (myHandler == null) {
            myHandler = new MyHandler(this);
        }
        return taskMap.get(id);
    }

    /**
     * Cancelling the message here stops a completed task from later being reported as timed out.
     */
    protected void removeTask(Task<?, ?> task) {
        taskMap.remove(task.id);
        myHandler.removeMessages(task.id);
    }

    /**
     * Milliseconds; applies only to login tasks added after this call.
     */
    public void setLoginTimeout(long timeout) {
        this.loginTimeout = timeout;
    }

    /**
     * Milliseconds; applies only to non-login tasks added after this call.
     */
    protected void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Holds the manager weakly so queued delayed messages do not keep it alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<UpChannelManager> weakReference;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpChannelManager manager = weakReference.get();
            // Manager already collected; the timeout is dropped.
            if (manager == null) {
                return;
            }
            Task task = manager.taskMap.get(msg.what);
            // Task already removed, meaning it finished before its timer.
            if (task == null) {
                return;
            }
            LoadListener orderListener = task.orderListener;
            // Tasks without an order listener are not removed here and stay in the map after their
            // timer fires.
            if (orderListener != null) {
                // Removed before the callback so a late response no longer finds the task and
                // cannot report a second result.
                manager.removeTask(task);
                try {
                    orderListener.onResult(new QvResult<>(-10012));
                } catch (Exception e) {
                    // A listener exception is logged rather than thrown on the main looper.
                    LogUtil.e(e.toString());
                }
            }
        }

        private MyHandler(UpChannelManager manager) {
            // Timeouts are always delivered on the main thread, whatever the task's
            // isRunInMainThread flag says.
            super(Looper.getMainLooper());
            this.weakReference = new WeakReference<>(manager);
        }
    }

    /**
     * Mutable holder of one request, its flags and its callbacks, identified by id.
     */
    public static class Task<T extends UserAuthComResp, V> {
        private int id;
        private LoadListener<T> loadListener;
        private LoadListener<V> orderListener;
        private QvRequestBody requestBody;
        private boolean needLogin;
        private boolean isRunInMainThread;
        private boolean needUseCurrentGroup;
        /**
         * Starts at 1 and changes only through setRetryCount.
         */
        private int retryCount = 1;
        private Class<T> type;
        private LoadListener<String> originalResponseListener;

        private Task(int id,
                     QvRequestBody requestBody,
                     boolean needLogin,
                     Class<T> type,
                     boolean isRunInMainThread,
                     boolean needUseCurrentGroup,
                     LoadListener<V> orderListener,
                     LoadListener<T> loadListener,
                     LoadListener<String> originalResponseListener) {
            this.id = id;
            this.loadListener = loadListener;
            this.requestBody = requestBody;
            this.needLogin = needLogin;
            this.needUseCurrentGroup = needUseCurrentGroup;
            this.type = type;
            this.isRunInMainThread = isRunInMainThread;
            this.orderListener = orderListener;
            this.originalResponseListener = originalResponseListener;
        }

        public int getId() {
            return id;
        }

        public LoadListener<T> getLoadListener() {
            return loadListener;
        }

        public LoadListener<V> getOrderListener() {
            return orderListener;
        }

        public LoadListener<String> getOriginalResponseListener() {
            return originalResponseListener;
        }

        public QvRequestBody getRequestBody() {
            return requestBody;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public Class<T> getType() {
            return type;
        }

        public boolean isNeedLogin() {
            return needLogin;
        }

        public boolean isNeedUseCurrentGroup() {
            return needUseCurrentGroup;
        }

        public boolean isRunInMainThread() {
            return isRunInMainThread;
        }

        /**
         * Changing the id after addTask leaves the map entry and timer under the old id, so
         * removeTask with the new id would not reach them.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setLoadListener(LoadListener<T> loadListener) {
            this.loadListener = loadListener;
        }

        public void setNeedLogin(boolean needLogin) {
            this.needLogin = needLogin;
        }

        public void setNeedUseCurrentGroup(boolean needUseCurrentGroup) {
            this.needUseCurrentGroup = needUseCurrentGroup;
        }

        public void setOrderListener(LoadListener<V> orderListener) {
            this.orderListener = orderListener;
        }

        public void setOriginalResponseListener(LoadListener<String> originalResponseListener) {
            this.originalResponseListener = originalResponseListener;
        }

        public void setRequestBody(QvRequestBody requestBody) {
            this.requestBody = requestBody;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public void setRunInMainThread(boolean runInMainThread) {
            isRunInMainThread = runInMainThread;
        }

        public void setType(Class<T> type) {
            this.type = type;
        }
    }

    protected interface RetryCallBack {
        void onCallBack();
    }

}
