/*
 * Shows the about page with a version text and date from the presenter, a privacy policy link, and
 * two hidden tap sequences. Repeated icon taps open a dialog that saves a server ip and port, then
 * starts LoadingActivity and kills the process. A mix of icon and version taps moves sendFlag, and
 * at -18 a tap on the app name offers to send logs by mail. sendLog opens a chooser for the
 * presenter's intent.
 */
package com.taltalia.qvfun.me.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.core.QvCore;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.me.contract.MeAboutContract;
import com.taltalia.qvfun.me.model.MeAboutModel;
import com.taltalia.qvfun.me.presenter.MeAboutPresenter;
import com.taltalia.qvfun.publico.LoadingActivity;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.util.ScreenUtil;
import com.taltalia.qvfun.publico.util.SpUtil;

public class MeAboutActivity extends TitlebarBaseActivity<MeAboutContract.Presenter> implements MeAboutContract.View {
    /**
     * Request code passed with the log mail chooser.
     */
    public static final int REQUEST_MAIL = 4;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_time)
    TextView tvVersionTime;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;

    /**
     * State of the hidden log gesture. Icon taps subtract 1, version taps triple the value, and an
     * app name tap resets it to 0. Only a value of -18 at an app name tap opens the log dialog.
     */
    private int sendFlag = 0;
    /**
     * Icon taps since the last server dialog or app name tap. The sixth tap, made when the count
     * is 5, opens the server dialog.
     */
    private int clickedNum = 0;

    /**
     * Builds the two 150 dp wide ip and port inputs in a vertical layout in code, not from a
     * layout file.
     */
    private void showEditAddressServer() {
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(this, 150), ViewGroup.LayoutParams.WRAP_CONTENT));

        EditText ip = new EditText(this);
        ip.setHint("ip");
        ip.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(this, 150), ScreenUtil.dip2px(this, 50)));

        EditText port = new EditText(this);
        port.setHint("port");
        port.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(this, 150), ScreenUtil.dip2px(this, 50)));
        ll.addView(ip);
        ll.addView(port);

        new androidx.appcompat.app.AlertDialog.Builder(getActivity()).setTitle("输入ip和端口").setView(ll).setPositiveButton(getResources().getString(R.string.key_general_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On OK the core's stored address is cleared and the typed text is saved with no
                // check. The process is then killed right after LoadingActivity is started, so
                // this screen never resumes.
                QvCore.getInstance().clearLocalServerAddress();
                SpUtil.getInstance().setValue("server_ip", ip.getText().toString());
                SpUtil.getInstance().setValue("server_port", port.getText().toString());
                Intent intent = new Intent(MeAboutActivity.this, LoadingActivity.class);
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }).setNegativeButton(getResources().getString(R.string.key_general_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_me_about));
    }

    @OnClick({R.id.btnWeb, R.id.tv_app_name, R.id.tv_version, R.id.iv_icon, R.id.tv_version_hint, R.id.tv_version_time})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnWeb:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(getString(R.string.ST_Privacy_Policy_URL)));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    // no activity can open the link
                }
                // Returning here leaves both gesture counters untouched.
                return;
            case R.id.iv_icon:

                // Taps one to five raise clickedNum to 5. The sixth tap opens the dialog and
                // resets the count.
                if (clickedNum == 5) {
                    showEditAddressServer();
                    clickedNum = 0;
                } else
                    clickedNum++;

                // Every icon tap lowers sendFlag by one, including the tap that opens the dialog.
                // For example, icon, icon, version, version gives 0, -1, -2, -6, -18.
                sendFlag--;
                return;
            case R.id.tv_version:
            case R.id.tv_version_hint:
            case R.id.tv_version_time:
                // Tripling 0 leaves 0, so a version tap changes nothing until an icon tap has come
                // before it.
                sendFlag = sendFlag * 3;
                break;
            case R.id.tv_app_name:
                // The check runs before the fall-through below resets sendFlag, so each app name
                // tap ends the sequence whether or not it matched.
                if (sendFlag == -18) {
                    showSendLog();
                }
                // There is no break here, so execution falls into default.
                clickedNum = 0;
            default:
                sendFlag = 0;
        }
    }

    @Override
    public void processLogic() {
        getP().queryInfo();
    }

    @Override
    public void sendLog(Intent intent) {
        // The chooser has an empty title, and its result comes back under REQUEST_MAIL.
        startActivityForResult(Intent.createChooser(intent, ""), REQUEST_MAIL);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void showSendLog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to send log to mailbox?");
        builder.setNegativeButton("no", null);
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getP().sendLog();
            }
        });
        builder.show();
    }

    @Override
    public void showTime(String time) {
        tvVersionTime.setText(time);
    }

    @Override
    public void showVersion(String version) {
        tvVersion.setText(version);
    }

    @Override
    public MeAboutContract.Presenter createPresenter() {
        return new MeAboutPresenter(new MeAboutModel(), this);
    }
}
