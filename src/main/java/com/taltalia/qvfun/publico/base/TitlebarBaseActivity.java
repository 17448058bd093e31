/*
 * An abstract base activity that keeps the bound title bar and offers helpers for its centre text,
 * left button and right button. setTitlebar(title) gives a back arrow that runs onBackPressed. The
 * three-argument form takes any drawable and listener. setRightBackBtn makes the right button a
 * cancel that returns to MainTabActivity. Every helper reads mTitlebar, so it must be bound before
 * any of them is called.
 */
package com.taltalia.qvfun.publico.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;

import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * An activity with the shared title bar (publico_titlebar); TitlebarBaseFragment is its twin for
 * fragments.
 */
public abstract class TitlebarBaseActivity<P extends IPresenter> extends BaseActivity<P> {

    /**
     * The activity's layout must contain a CommonTitleBar with the id publico_titlebar for this
     * binding.
     */
    @BindView(R.id.publico_titlebar) public CommonTitleBar mTitlebar;

    public void setRightBtn(@DrawableRes int btn_id, View.OnClickListener listener){
        ImageButton rightImageBtn = mTitlebar.getRightImageButton();
        // When the bar has no right image button, nothing is set and the listener is not attached.
        if(rightImageBtn == null)
            return;
        rightImageBtn.setImageResource(btn_id);
        rightImageBtn.setOnClickListener(listener);
    }

    public void setRightBtnDrawable(@DrawableRes int btn_id){
        ImageButton rightImageBtn = mTitlebar.getRightImageButton();
        if(rightImageBtn == null)
            return;
        rightImageBtn.setImageResource(btn_id);
    }

    /**
     * The right button becomes cancel: it leaves the whole flow for the main page, closing every
     * screen opened above it.
     */
    public void setRightBackBtn() {
        setRightBtn(R.drawable.publico_selector_btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TitlebarBaseActivity.this, MainTabActivity.class);
                // CLEAR_TOP closes the activities above an existing MainTabActivity, and
                // SINGLE_TOP hands the intent to that instance instead of creating a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    public void setTitleName(String name){
        // A null or empty name leaves the centre text as it was, neither cleared nor hidden.
        if (!TextUtils.isEmpty(name)) {
            TextView centerTextView = mTitlebar.getCenterTextView();
            centerTextView.setVisibility(View.VISIBLE);
            centerTextView.setText(name);
        }
    }

    /**
     * 设置主标题栏，左边为返回键
     * @param title         标题
     */
    protected void setTitlebar(String title) {
        setTitlebar(title, R.drawable.publico_title_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Replaces the back arrow with the given drawable and click listener.
     */
    protected void setTitlebar(String title, @DrawableRes int lid,
                               View.OnClickListener lListener){
        setTitleName(title);
        // Unlike the right-button helpers, this does not check for null, so the bar must have a
        // left image button.
        ImageButton leftIB = mTitlebar.getLeftImageButton();
        leftIB.setImageResource(lid);
        leftIB.setOnClickListener(lListener);
    }
}
