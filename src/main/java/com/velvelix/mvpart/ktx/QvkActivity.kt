/*
 * Extends QvActivity with a helper that builds an Intent for a class, lets a block customize it,
 * then launches it.
 */
package com.velvelix.mvpart.ktx

import android.content.Intent
import com.velvelix.mvpart.base.QvActivity
import com.velvelix.mvpart.mvp.IPresenter

abstract class QvkActivity<P: IPresenter> : QvActivity<P>() {
    fun startActivity(clazz: Class<*>, requestCode: Int? = null, block: (Intent) -> Unit = {}) {
        val intent = createIntent(clazz).apply {
            block(this)
        }
        try {
            // A non-null requestCode starts the activity for a result; any launch Exception is
            // only printed, never rethrown to the caller.
            if (requestCode != null) {
                startActivityForResult(intent, requestCode)
            } else {
                startActivity(intent)
            }
        } catch (ignore: java.lang.Exception) {
            ignore.printStackTrace()
        }
    }
}
