/*
 * Loading-screen model that adds nothing to the library's BaseModel.
 */
package com.taltalia.qvfun.publico.widget;

import com.velvelix.mvpart.mvp.BaseModel;

public class LoadingModel extends BaseModel implements LoadingContract.Model {
}
