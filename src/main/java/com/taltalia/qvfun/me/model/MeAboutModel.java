/*
 * Model for the about screen; it adds nothing to its base class.
 */
package com.taltalia.qvfun.me.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.qvfun.me.contract.MeAboutContract;

public class MeAboutModel extends BaseModel implements MeAboutContract.Model {
}
