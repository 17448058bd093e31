package com.velvelix.mvpart.mvp;

/**
 * A screen's presenter. The screen calls onStart once it has created it and onDestroy when it goes.
 */
public interface IPresenter {

    void onStart();

    void onDestroy();
}
