/*
 * Dialog with an optional title, message, icon and yes/no buttons whose content is collected
 * through setters and applied when the dialog is created. onCreate inflates the layout, then runs
 * initView, initData and initEvent in that order, since filling and wiring the widgets needs them
 * looked up first. Any text left null, and an icon id left 0, hides the matching view. Button
 * clicks are forwarded to the registered callbacks without closing the dialog.
 */
package com.taltalia.qvfun.publico.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.qvfun.R;

/**
 * 对话框类
 */
public class MyDialog extends Dialog {

    private TextView titleView;// 对话框标题
    private TextView messageView;// 对话框提示消息
    private Button positiveButton;// 对话框yes按钮
    private Button negativeButton;// 对话框no
    private ImageView iv_icon;// 对话框Icon
    private FrameLayout editFreameLayout;//编辑输入框
    private EditText editTextView;
    private ImageView editShowImageView;

    private String titleStr;// 对话框标题
    private String message;// 对话框提示内容信息
    private String positiveStr;// yes展现内容
    private String negativeStr;// no展现内容
    private String editText;// 输入默认值
    private int iconRes = 0;// Icon资源ID
    private boolean isPwdShowIconSelect = false;
    private boolean isShowOrHideEdit = false;

    private onPositiveClickListener onPositiveClickListener;// yes按钮的监听器
    private onNegativeClickListener onNegativeClickListener;// no按钮的监听器

    /**
     ** 设置图标
     */
    public void setIcon(int idRes) {
        iconRes = idRes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     ** 设置取消按钮的显示内容和取消按钮的监听
     */
    public void setNegativeClickListener(String negativeStr, onNegativeClickListener listener) {
        // A null label keeps the earlier one, but the listener is always replaced, so passing a
        // null listener makes the no button do nothing on click.
        if (null != negativeStr) {
            this.negativeStr = negativeStr;
        }
        onNegativeClickListener = listener;
    }

    /**
     ** 设置确定按钮的显示内容和确定按钮的监听
     */
    public void setPositiveClickListener(String positiveStr, onPositiveClickListener listener) {
        if (null != positiveStr) {
            this.positiveStr = positiveStr;
        }
        onPositiveClickListener = listener;
    }

    /**
     * Overloads Dialog.setTitle for String arguments and only stores the text, which reaches the
     * view in initData.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }

    protected MyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Applies the MyDialog theme; the other constructors take the theme or cancel settings from
     * the caller.
     */
    public MyDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publico_custom_dialog);
        initView();
        // The fields are read only here, and a Dialog runs onCreate once, on first show, so
        // setters called after that leave the shown views unchanged.
        initData();
        initEvent();
    }

    private void initData() {
        if (null != titleStr) {
            titleView.setText(titleStr);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (null != message) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        if (null != positiveStr) {
            positiveButton.setText(positiveStr);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
        if (null != negativeStr) {
            negativeButton.setText(negativeStr);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        // Resource id 0 is the no-icon value and hides the image view instead of loading a
        // resource.
        if (iconRes != 0) {
            iv_icon.setImageResource(iconRes);
        } else {
            iv_icon.setVisibility(View.GONE);
        }
    }

    private void initEvent() {

        // 确定
        positiveButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after the dialog is shown
                // still takes effect, and a null one makes the click a no-op.
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onClick();
                }
            }
        });
        // 取消
        negativeButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onClick();
                }
            }
        });
    }

    /*
     * 获取控件
     */
    private void initView() {
        positiveButton = (Button) findViewById(R.id.bt_my_dialog_yes);
        negativeButton = (Button) findViewById(R.id.bt_my_dialog_no);
        titleView = (TextView) findViewById(R.id.tv_my_dialog_title);
        messageView = (TextView) findViewById(R.id.tv_my_dialog_message);
        iv_icon = (ImageView) findViewById(R.id.iv_my_dialog_icon);
    }

    public interface onPositiveClickListener {
        void onClick();
    }

    public interface onNegativeClickListener {
        void onClick();
    }
}
