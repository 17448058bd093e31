/*
 * No-op IModel lifecycle for models needing no setup or teardown.
 */
package com.velvelix.mvpart.mvp;

public class BaseModel implements IModel {

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }
}
