/*
 * Titlebar helpers for fragments whose layout holds a CommonTitleBar with id publico_titlebar,
 * which ButterKnife binds into mTitlebar; it must be bound before any of these methods is called.
 * The setTitlebar overloads funnel into setTitleName and setTitlebarBg, then set up the left
 * button. That button gets a back arrow chosen by background, is hidden, or takes a
 * caller-supplied icon and listener. A bg_color of -1 keeps the default look.
 */
package com.taltalia.qvfun.publico.base;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;

import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.qvfun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public abstract class TitlebarBaseFragment<P extends IPresenter> extends BaseFragment<P> {

    @BindView(R.id.publico_titlebar) public CommonTitleBar mTitlebar;

    public void setRightBtn(@DrawableRes int btn_id, View.OnClickListener listener){
        ImageButton rightImageBtn = mTitlebar.getRightImageButton();
        // With no right image button the call does nothing and raises no error.
        if(rightImageBtn == null)
            return;
        rightImageBtn.setImageResource(btn_id);
        rightImageBtn.setOnClickListener(listener);
    }

    public void setRightBtnDrawable(@DrawableRes int btn_id){
        ImageView rightImageBtn = mTitlebar.getRightImageButton();
        if(rightImageBtn == null)
            return;
        rightImageBtn.setImageResource(btn_id);
    }

    public void setRightTv(String text, View.OnClickListener listener) {
        setRightTv(text, Color.parseColor("#666666"), listener);
    }

    public void setRightTv(String text, int textColor, View.OnClickListener listener){
        TextView rightTV = mTitlebar.getRightTextView();
        if(rightTV == null)
            return;
        rightTV.setText(text);
        rightTV.setTextColor(textColor);
        rightTV.setOnClickListener(listener);
    }

    public void setTitleName(String name){
        // A null or empty name leaves the current title text and visibility unchanged instead of
        // clearing them.
        if (!TextUtils.isEmpty(name)) {
            TextView centerTextView = mTitlebar.getCenterTextView();
            centerTextView.setVisibility(View.VISIBLE);
            centerTextView.setText(name);
        }
    }

    /**
     * 设置主标题栏
     * @param title         标题
     */
    protected void setTitlebar(String title) {
        setTitlebar(title, -1, true);
    }

    protected void setTitlebar(String title, int bg_color) {
        setTitlebar(title, bg_color, true);
    }

    protected void setTitlebar(String title, boolean showBack) {
        setTitlebar(title, -1, showBack);
    }

    protected void setTitlebar(String title, int bg_color, boolean showBack) {
        setTitleName(title);
        setTitlebarBg(bg_color);
        if(showBack){
            ImageView iv_left = mTitlebar.getLeftImageButton();
            // The arrow is chosen to contrast with the bar: -1 keeps the default bar and gets the
            // dark arrow, while any colour id, such as R.color.colorPrimary, gets the white arrow.
            if(bg_color == -1) {
                iv_left.setImageResource(R.drawable.publico_title_back_arrow);
            }
            else {
                iv_left.setImageResource(R.drawable.publico_title_back_arrow_white);
            }

            mTitlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public void onClicked(View v, int action, String extra) {
                }
            });
        }else {
            ImageButton leftIB = mTitlebar.getLeftImageButton();
            leftIB.setVisibility(View.GONE);
        }
    }

    protected void setTitlebar(String title, @DrawableRes int lid,
                               View.OnClickListener lListener){
        setTitlebar(title, -1, lid, lListener);
    }

    protected void setTitlebar(String title, int bg_color,
                               @DrawableRes int lid,
                               View.OnClickListener lListener){

        setTitleName(title);
        setTitlebarBg(bg_color);

        ImageButton leftIB = mTitlebar.getLeftImageButton();
        // The left button's icon and click listener come only from the caller; the back-arrow
        // choice of the other overload is not applied here.
        leftIB.setImageResource(lid);
        leftIB.setOnClickListener(lListener);
    }


    /**
     * 设置背景颜色，参数不大于0时不作处理。
     * @param bg_color 颜色资源id
     */
    public void setTitlebarBg(int bg_color){
        // -1 and 0 both return here, so the default overloads leave the bar's background and title
        // colour untouched; positive values are taken as colour resource ids.
        if(bg_color <= 0)
            return;
        // getColor turns the resource id into an ARGB value, and an id that is not a colour
        // resource makes it throw.
        mTitlebar.setBackgroundColor(getResources().getColor(bg_color));

        TextView tv = mTitlebar.getCenterTextView();
        if (bg_color == -1){
            tv.setTextColor(Color.parseColor("#333333"));
        }
        else{
            // Any accepted colour id turns the title text white.
            tv.setTextColor(Color.WHITE);
        }
    }
}
