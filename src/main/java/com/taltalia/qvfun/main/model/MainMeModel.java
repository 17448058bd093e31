/*
 * An empty model for the Me tab; all its behaviour comes from BaseModel.
 */
package com.taltalia.qvfun.main.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.qvfun.main.contract.MainMeContract;

public class MainMeModel extends BaseModel implements MainMeContract.Model {
}
