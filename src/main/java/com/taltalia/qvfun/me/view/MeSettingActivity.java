/*
 * Settings screen that shows the signed-in user's name, mobile number and email, and offers
 * password change and logout. processLogic passes AppVariates.getUser() to a MeSettingPresenter
 * built over a MeSettingModel, and the show methods only set text on the bound views. Clicks reach
 * onClick through the view binding, which is why setListener registers nothing. Logout goes
 * through a confirmation dialog before the presenter is asked to act.
 */
package com.taltalia.qvfun.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.view.activity.AccountPasswordModifyActivity;
import com.taltalia.qvfun.me.contract.MeSettingContract;
import com.taltalia.qvfun.me.model.MeSettingModel;
import com.taltalia.qvfun.me.presenter.MeSettingPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.common.AppVariates;
import com.taltalia.qvfun.publico.widget.MyDialog;

public class MeSettingActivity extends TitlebarBaseActivity<MeSettingContract.Presenter> implements MeSettingContract.View {

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_change_password)
    LinearLayout llChangePassword;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_setting;
    }

    @Override
    public MeSettingContract.Presenter createPresenter() {
        return new MeSettingPresenter(new MeSettingModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.TB_Setting));
    }

    @Override
    public void setListener() {
        
    }

    @Override
    public void processLogic() {
        // The current user comes from the shared AppVariates state, not from the intent.
        getP().queryInfo(AppVariates.getUser());
    }

    @Override
    public void showUsername(String userName) {
        tvUsername.setText(userName);
    }

    @Override
    public void showMobile(String mobile) {
        tvMobile.setText(mobile);
    }

    @Override
    public void showEmail(String email) {
        // A null email sets the field to empty text instead of passing null to setText.
        if (email == null) {
            tvEmail.setText("");
        } else {
            tvEmail.setText(email);
        }
    }

    /**
     * 退出登录
     */
    @Override
    public void logout() {
        // The dialog is final so that both button listeners can dismiss the same instance.
        final MyDialog dialog = new MyDialog(this);
        dialog.setTitle(getResources().getString(R.string.ME_Logout));
        dialog.setNegativeClickListener(getString(R.string.key_general_cancel), new MyDialog.onNegativeClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });

        // Only the OK button calls the presenter's logout, and the dialog is dismissed after that
        // call returns. Cancel only dismisses.
        dialog.setPositiveClickListener(getString(R.string.key_general_ok), new MyDialog.onPositiveClickListener() {
            @Override
            public void onClick() {
                getP().logout();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.ll_change_password, R.id.tv_logout})
    public void onClick(View v) {
        // Any id other than the two named in the annotation falls to default and does nothing.
        switch (v.getId()){
            case R.id.ll_change_password:
                startActivity(new Intent(MeSettingActivity.this, AccountPasswordModifyActivity.class));
                break;
            case R.id.tv_logout :
                logout();
                break;
            default:
                break;
        }
    }
}
