/*
 * Lets the user type a device name, uid and auth code, with the uid and name optionally prefilled
 * from the "deviceId" and "deviceName" extras. One TextWatcher shared by the three fields keeps
 * the confirm button dimmed and disabled until all three hold text. On confirm the input is
 * checked again, packed into a DeviceAddInfo and looked up among saved devices by uid. A match
 * ends the screen with a toast; otherwise the inherited queryDevOnlineState takes over.
 */
package com.taltalia.qvfun.device.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.Device_Table;
import com.taltalia.qvfun.publico.widget.PasswordEditText;
import com.taltalia.qvlib.util.QvToastUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import k1.m_2;

/**
 * 手动输入方式添加设备
 */
public class DeviceInfoInputActivity extends DeviceInfoGetBaseActivity implements View.OnClickListener {
    private Button   btnConfirm; // 确定按钮
    private EditText etDevName; // 设备自定义名字
    private EditText etUid; // 设备uid
    private PasswordEditText etPwd; // 授权码
    private String devName;
    /**
     * Read fresh from the fields on each confirm click.
     */
    private String uid, pwd;
    private String apName;
    private ImmersionBar immersionBar;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm: { // 确定按钮
                devName = etDevName.getText().toString();
                uid = etUid.getText().toString();
                pwd = etPwd.getText().toString();
                // The watcher enables the button for any non-empty uid, so this check is what
                // rejects a short one. For example, "abc" returns silently with no message, while
                // "abcd" passes.
                if (uid.isEmpty() || uid.length() < 4 || pwd.isEmpty() || devName.isEmpty()) { //uid|设备名字|授权码
                    return;
                }
                DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
                // The same uid fills both the AP name and the AP password.
                deviceAddInfo.setApName(uid); // 默认ap名字
                deviceAddInfo.setApPassword(uid); // 默认ap密码
                deviceAddInfo.setUid(uid); // uid
                deviceAddInfo.setAuthCode(pwd); // 授权码
                // The type field carries the user's device name.
                deviceAddInfo.setType(devName);//设备名字
                // 查询数据库中是否已经存在此设备
                List<Device> deviceList = m_2.a().b(Device.class)
                        .q(Device_Table.cid.b(deviceAddInfo.getUid()))
                        .n();
                // Any saved row whose cid equals this uid stops the flow. A toast says the device
                // exists, and the screen closes without a status query.
                if (deviceList.size() > 0) {
                    QvToastUtil.showS(R.string.key_device_already_exist);
                    finish();
                    return;
                }
                queryDevOnlineState(deviceAddInfo, this);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate styles the system bars before this class sets its layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info_input);
        CommonTitleBar titlebar = findViewById(R.id.publico_titlebar);
        titlebar.setBackgroundColor(getResources().getColor(R.color.main_ui_color_white));
        TextView tvTitle = titlebar.getCenterTextView();
        tvTitle.setTextColor(getResources().getColor(R.color.title_text));
        tvTitle.setText(R.string.key_add_device_add_device);
        ImageButton btnBack = titlebar.getLeftImageButton();
        btnBack.setImageResource(R.drawable.publico_selector_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etDevName = findViewById(R.id.et_device_name);
        etUid = findViewById(R.id.et_uid);
        etPwd = findViewById(R.id.et_pwd);
        btnConfirm = findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(this);


        TextChange textChange = new TextChange();
        etDevName.addTextChangedListener(textChange);
        etPwd.addTextChangedListener(textChange);
        etUid.addTextChangedListener(textChange);

        // The button starts dimmed and disabled. The prefill below fires the watcher, because the
        // listeners are already attached, so prefilled text counts toward enabling it.
        btnConfirm.setBackgroundResource(R.drawable.publico_selector_btn_commond);
        btnConfirm.setAlpha(0.4f);
        btnConfirm.setEnabled(false);

        String deviceId = getIntent().getStringExtra("deviceId");
        String deviceName = getIntent().getStringExtra("deviceName");
        if (!TextUtils.isEmpty(deviceId)) {
            etUid.setText(deviceId);
        }
        if (!TextUtils.isEmpty(deviceName)) {
            etDevName.setText(deviceName);
        }
    }

    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit to any field rechecks all three. Length counts characters, so a field
            // holding only spaces still counts as filled.
            if (etDevName.length() > 0 && etUid.length() > 0 && etPwd.length() > 0) {

                btnConfirm.setBackgroundResource(R.drawable.publico_selector_btn_commond);
                btnConfirm.setAlpha(1);
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setBackgroundResource(R.drawable.publico_selector_btn_commond);
                btnConfirm.setAlpha(0.4f);
                btnConfirm.setEnabled(false);
            }
        }
    }
}
