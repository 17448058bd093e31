package com.taltalia.qvfun.publico.entity;

/**
 * The EventBus event SdkManager posts after each login attempt.
 */
public class MessageLoginState {
    private final boolean isLogin;

    public MessageLoginState(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
