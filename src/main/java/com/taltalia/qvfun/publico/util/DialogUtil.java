/*
 * Builds and shows a modal prompt holding one text field, and reports the typed text or a
 * cancellation through the two-method CallBack. A single instance is created when the class loads
 * and is returned by getInstance. The dialog keeps no state between calls, so each call builds a
 * fresh layout and a fresh dialog.
 */
package com.taltalia.qvfun.publico.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.taltalia.qvfun.R;

public class DialogUtil {

    private static DialogUtil ourInstance =new DialogUtil();

    public static DialogUtil getInstance() {
        return ourInstance;
    }

    private DialogUtil() {
    }


    public void showVerifiCodeModificationDialog(Context context, CallBack callBack) {

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The container is 150 dp wide, converted to pixels with ScreenUtil so it keeps the same
        // physical width at any screen density.
        ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(ScreenUtil.dip2px(context, 150), ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(linearParams);

        final EditText verifiCodeText = new EditText(context);
        verifiCodeText.setLayoutParams(new ViewGroup.
                LayoutParams(ScreenUtil.dip2px(context, 150), ScreenUtil.dip2px(context, 50)));
        linearLayout.addView(verifiCodeText);


        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.key_device_manager_input_pwd))
                .setView(linearLayout)
                .setPositiveButton(context.getString(R.string.key_general_ok), new DialogInterface.
                        OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read when OK is pressed, so the callback gets whatever the
                        // field holds then; an empty field gives an empty string. Here the
                        // callback runs before the dismiss.
                        callBack.onClickOkListener(verifiCodeText.getText().toString());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(context.getString(R.string.key_general_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel dismisses first and then notifies, the reverse of the OK order.
                        // Closing the dialog by back or an outside touch calls neither callback
                        // method, because no cancel or dismiss listener is set.
                        dialog.dismiss();
                        callBack.onCancelListener();
                    }
                })
                .create().show();

    }


    /**
     * The caller implements this to get the result: onClickOkListener receives the entered text,
     * and onCancelListener fires for the negative button.
     */
    public interface CallBack {
        void onClickOkListener(String password);

        void onCancelListener();
    }
}
