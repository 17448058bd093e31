/*
 * Does the file work for the single-image pager. It deletes a file by its path, saves it to the
 * shared media store as a video or a picture, and opens a send intent for it. getData does
 * nothing.
 */
package com.taltalia.qvfun.me.model;

import android.app.Activity;
import android.content.Intent;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.qvfun.me.bean.GridItem;
import com.taltalia.qvfun.me.contract.ImagePagerContract;
import com.taltalia.qvfun.publico.util.FileUtils;
import com.taltalia.qvfun.publico.widget.XRefreshView.utils.Utils;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvMediaStoreUtil;

import java.io.File;

public class ImagePagerModel extends BaseModel implements ImagePagerContract.Model {
    @Override
    public void getData() {

    }

    @Override
    public void deleteFile(GridItem gridItem) {
        new File(gridItem.getPath()).delete();
    }

    @Override
    public boolean saveFile(GridItem gridItem) {
        File file = new File(gridItem.getPath());
        // Type 1 goes to the video save; every other type value, including 0, is saved as a
        // picture.
        if(gridItem.getType() == 1){
            return QvMediaStoreUtil.SaveVideoFile(QvBaseApp.getInstance(), file);
        } else {
            return QvMediaStoreUtil.SavePictureFile(QvBaseApp.getInstance(), file);
        }
    }

    @Override
    public void shareFile(Activity activity, GridItem gridItem) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The MIME type comes from the file's absolute path, so receiving apps are matched by that
        // type.
        shareIntent.setType(Utils.getMimeType(new File(gridItem.getPath()).getAbsolutePath()));
        FileUtils.SetFileUrl(activity, shareIntent, gridItem.getPath());
        // The activity starts only when some app can handle the intent; otherwise nothing happens
        // and the caller gets no signal.
        if(Utils.hasApplication(QvBaseApp.getInstance(), shareIntent)){
            activity.startActivity(shareIntent);
        }
    }
}
