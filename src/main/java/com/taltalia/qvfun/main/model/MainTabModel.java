/*
 * Provides the main tab's Model, adding nothing to BaseModel beyond a no-argument constructor.
 */
package com.taltalia.qvfun.main.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.qvfun.main.contract.MainTabContract;

public class MainTabModel extends BaseModel implements MainTabContract.Model {
    public MainTabModel() {
    }
}
