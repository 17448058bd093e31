/*
 * Wraps QvUserAuthCore's asynchronous password change in an Observable. Each subscription sends
 * one request. A failure reaches the subscriber as an error holding the code, and a success is
 * passed on through BasePresenterUtil.respSuccess.
 */
package com.taltalia.qvfun.account.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.account.contract.AccountPasswordModifyContract;
import com.taltalia.qvfun.publico.common.AppVariates;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvweb.publico.entity.QvRespHeader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AccountPasswordModifyModel extends BaseModel implements AccountPasswordModifyContract.Model {

	@Override
	public Observable<Integer> passwordModify(String oldPassword, String newPassword) {
		return Observable.create(new ObservableOnSubscribe<Integer>() {
			@Override
			public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
				QvUserAuthCore.getInstance().passwordModify(oldPassword, newPassword, new QvUserAuthCore.CallBack() {
					@Override
					public void onFail(int errorCode) {
						EmitterUtils.onError(emitter, errorCode);
					}

					@Override
					public void onSuccess(QvRespHeader qvRespHeader) {
						// The AppVariates user takes the new password only when the header result
						// is 0. Any other result still goes to respSuccess, which decides what the
						// subscriber receives.
						if (qvRespHeader.getResult() == 0) {
							AppVariates.getUser().setPassword(newPassword);
						}
						BasePresenterUtil.respSuccess(qvRespHeader, emitter);
					}
				});
			}
		});
	}
}
