/*
 * Lets the user enter a device's name, IP, user name, password and stream number, prefilled from
 * the default shared preferences. The preview button checks the fields, writes the same five keys
 * back and starts PreviewActivity. onCreate decodes the stored password with EncryptUtil and the
 * click handler encodes it, so the keys and the two EncryptUtil calls must stay paired.
 */
package com.taltalia.qvfun.preview.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvweb.publico.utils.EncryptUtil;

/**
 * Form for one device's connection details. It remembers the last entries in the default shared
 * preferences, the password encrypted, and opens PreviewActivity with a Device built from them.
 */
public class SetDeviceInfoActivity extends AppCompatActivity {
    private EditText et_name;
    private EditText et_ip, et_username, et_password, et_stream;
    private Button bt_preview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_device_info);

        et_name = (EditText) findViewById(R.id.et_name);
        et_ip = (EditText) findViewById(R.id.et_ip);
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        et_stream = (EditText) findViewById(R.id.et_stream);
        bt_preview = (Button) findViewById(R.id.bt_preview);

        // These keys are the ones the click handler writes, so renaming one on either side loses
        // the saved value. The stream defaults to 1 when none is stored.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String deviceName =  sp.getString("devicename", "");
        String deviceUserName =  sp.getString("deviceusername", "");
        String devicePassword =  EncryptUtil.decodeWithAes(sp.getString("devicepassword", ""));
        String deviceIp =  sp.getString("deviceip", "");
        int nStream =  sp.getInt("devicestream", 1);

        et_name.setText(deviceName);
        et_ip.setText(deviceIp);
        et_username.setText(deviceUserName);
        et_password.setText(devicePassword);
        // String concatenation turns the int into text; for example 2 becomes "2".
        et_stream.setText(nStream + "");

        bt_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name is not an error: it becomes "demo", and that value is then saved
                // as the name.
                String deviceName = et_name.getText().toString();
                if(0 == deviceName.length()) {
                    deviceName = "demo";
                }

                // IP, user name and stream are checked in that order. The first empty one shows a
                // toast and returns, so nothing is saved and no activity starts.
                String ip = et_ip.getText().toString();
                int nIpLen = ip.length();
                if(0 == nIpLen) {
                    Toast.makeText(SetDeviceInfoActivity.this, "没有IP",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                String sUserName = et_username.getText().toString();
                int nNameLen = sUserName.length();
                if(0 == nNameLen) {
                    Toast.makeText(SetDeviceInfoActivity.this, "没有用户名",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // No check is made on the password, so an empty one passes.
                String sPassword = et_password.getText().toString();

                String sStream = et_stream.getText().toString();
                // Only the presence of a stream value is checked. Text that does not parse as a
                // number falls back to 1, which is then stored and put on the Device.
                int nStreamLen = sStream.length();
                if(0 == nStreamLen) {
                    Toast.makeText(SetDeviceInfoActivity.this, "没有码流",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The value is trimmed before parsing, so " 2 " gives 2. Values like "0" or "-3"
                // also parse and pass unchanged.
                int nSelStream = 1;
                try {
                    nSelStream = Integer.parseInt(sStream.trim());
                } catch (NumberFormatException e) {
                    nSelStream = 1;
                }

                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SetDeviceInfoActivity.this);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("devicename", deviceName);
                editor.putString("deviceusername", sUserName);
                // The password is kept encrypted with the app's key, as the SDK keeps its own.
                editor.putString("devicepassword", EncryptUtil.encodeWithAes(sPassword));
                editor.putString("deviceip", ip);
                // Writes the typed stream, so the prefilled stream field shows it on the next
                // visit.
                editor.putInt("devicestream", nSelStream);
                // commit writes synchronously, so the values are stored before PreviewActivity
                // starts.
                editor.commit();

                Device device = new Device();
                device.setDeviceName(deviceName);
                device.setUsername(sUserName);
                // The Device gets the password exactly as typed; only the stored copy is encoded.
                device.setPassword(sPassword);
                device.setIp(ip);
                // The port and mode are not taken from the form: every Device built here uses port
                // 34567 and mode 0.
                device.setPort(34567);
                device.setPreviewSteam(nSelStream);
                device.setMode(0);

                Intent intent = new Intent(SetDeviceInfoActivity.this, PreviewActivity.class);
                // putExtra with this object compiles only if Device is Parcelable or Serializable,
                // and the receiving activity must read it under the same key "device".
                intent.putExtra("device", device);
                // This activity is not finished, so going back from the preview shows the form
                // again with the fields as they were left.
                startActivity(intent);


            }
        });
    }
}
