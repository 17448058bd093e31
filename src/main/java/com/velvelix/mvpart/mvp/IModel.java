package com.velvelix.mvpart.mvp;

/**
 * A screen's model. Its presenter starts and destroys it together with itself.
 */
public interface IModel {

    void onStart();

    void onDestroy();
}
