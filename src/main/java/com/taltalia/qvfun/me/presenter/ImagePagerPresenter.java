/*
 * Connects an image pager screen to ImagePagerModel. The view hands in GridItem entries, and the
 * presenter passes delete, save and share requests on to the model and reports the outcomes back
 * to the view. showView wraps the list in a pager adapter.
 */
package com.taltalia.qvfun.me.presenter;

import android.content.Context;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.me.adapter.ViewPagerAdapter;
import com.taltalia.qvfun.me.bean.GridItem;
import com.taltalia.qvfun.me.contract.ImagePagerContract;
import com.taltalia.qvfun.me.model.ImagePagerModel;

import java.util.List;

public class ImagePagerPresenter extends BasePresenter<ImagePagerModel, ImagePagerContract.View>
	implements ImagePagerContract.Presenter {
	public Context mContext;
	public ViewPagerAdapter adapter;

	public ImagePagerPresenter(Context mContext, ImagePagerContract.View view) {
		super(new ImagePagerModel(), view);
		this.mContext = mContext;
	}

	@Override
	public void deleteFile(GridItem item) {
		if (item == null)
			return;
		// Null items were dropped above, and success is shown once the model call returns without
		// throwing.
		getM().deleteFile(item);
		getV().showDeleteSuccess();
	}

	@Override
	public void saveFile(GridItem mFile) {
		getV().showFileSaveResult(getM().saveFile(mFile));
	}

	@Override
	public void shareFile(GridItem item) {
		if (item == null)
			return;
		getM().shareFile(getV().getActivity(), item);
	}

	@Override
	public void showView(List<GridItem> list) {
		// A new adapter replaces the public adapter field on each call, and the view receives that
		// instance.
		adapter = new ViewPagerAdapter(mContext, list);
		getV().showView(adapter);
	}

}
