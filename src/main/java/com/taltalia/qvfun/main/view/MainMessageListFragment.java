/*
 * Shows alarm messages in a sticky-header list with pull-to-refresh and load-more, plus an edit
 * mode for selecting and deleting messages. The presenter loads the first page through
 * getMessageList(true) and the next page through getMessageList(false). It reports back through
 * showMessageView, stopRefresh and changeMode, and the view sends taps, deletions and playback
 * results back to it. The scroll listener updates mTotalItemCount, which the load-more bottom
 * check reads. The bind-password dialog reads mAuthSerialNumber when its OK button is pressed.
 */
package com.taltalia.qvfun.main.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.main.adapter.AlarmInfoAdapter;
import com.taltalia.qvfun.main.contract.MainMessageListContract;
import com.taltalia.qvfun.main.model.MainMessageListModel;
import com.taltalia.qvfun.main.presenter.MainMessageListPresenter;
import com.taltalia.qvfun.me.bean.Mode;
import com.taltalia.qvfun.publico.base.TitlebarBaseFragment;
import com.taltalia.qvfun.publico.common.AppConst;
import com.taltalia.qvfun.publico.util.ScreenUtil;
import com.taltalia.qvfun.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.qvfun.publico.widget.XRefreshView.listener.OnBottomLoadMoreTime;
import com.taltalia.qvfun.publico.widget.XRefreshView.listener.OnTopRefreshTime;
import com.taltalia.qvfun.publico.widget.stickyListHeaders.StickyListHeadersListView;

public class MainMessageListFragment extends TitlebarBaseFragment<MainMessageListContract.Presenter> implements MainMessageListContract.View {
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.listview)
    XRefreshView xRefreshView;
    @BindView(R.id.lv_alarm)
    StickyListHeadersListView lvAlarm;
    @BindView(R.id.tv_no_record)
    TextView tvNoRecord;

    /**
     * Built on the first showAuthCodeDialog call and reused on later calls.
     */
    private AlertDialog mAlertDialog;
    /**
     * Read by the dialog's OK button when it is pressed, so the button binds the serial number
     * from the most recent showAuthCodeDialog call.
     */
    private String mAuthSerialNumber;
    private AlarmInfoAdapter mAdapter;
    /**
     * Last totalItemCount reported by onScroll. It stays 0 until the list first scrolls or lays
     * out.
     */
    private int mTotalItemCount;
    Unbinder unbinder;

    @Override
    public MainMessageListContract.Presenter createPresenter() {
        return new MainMessageListPresenter(getActivity(), new MainMessageListModel(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_menu_message), false);
    }

    @Override
    public void processLogic() {
        // Requests the first page of messages.
        getP().getMessageList(true);

        // The adapter starts in Normal mode. changeMode switches it into and out of selection
        // mode.
        mAdapter = new AlarmInfoAdapter(getActivity(), Mode.Normal);
        lvAlarm.setAdapter(mAdapter);
        mAdapter.setOnItemInfoListener(new AlarmInfoAdapter.OnItemGetAlarmInfoListener() {
            @Override
            public void onListener(int position) {
                // A tap on an item's record control passes its position to the presenter, which
                // may then open playback through startPlayBackActivity.
                getP().queryAlarmRecord(position);
            }
        });

        // Load-more stays off until showMessageView receives a full page.
        xRefreshView.setPullLoadEnable(false);
        // The last refresh time is kept in the static AppConst field, so it survives recreation of
        // this fragment. stopRefresh updates it.
        xRefreshView.restoreLastRefreshTime(AppConst.AlarmInfoLastRefreshTime);
        xRefreshView.setOnTopRefreshTime(new OnTopRefreshTime() {
            @Override
            public boolean isTop() {
                return lvAlarm.getFirstVisiblePosition() == 0;
            }
        });
        xRefreshView.setOnBottomLoadMoreTime(new OnBottomLoadMoreTime() {
            @Override
            public boolean isBottom() {
                // The list is at the bottom when the last visible index is the last item. For
                // example, with 20 items that is index 19. Before any onScroll, mTotalItemCount is
                // 0, so the check needs index -1 and is false.
                return lvAlarm.getLastVisiblePosition() == mTotalItemCount - 1;
            }
        });

    }

    @Override
    public void setListener() {
        // The title's right button asks the presenter to toggle the mode. The presenter answers
        // through changeMode, which swaps this icon.
        setRightBtn(R.drawable.main_selector_btn_file_mangement_edit, v -> getP().changeMode());
        lvAlarm.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Records the count for the isBottom check above.
                mTotalItemCount = totalItemCount;
            }
        });

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // true reloads from the first page and false fetches the next page.
                getP().getMessageList(true);
            }

            @Override
            public void onLoadMore() {
                getP().getMessageList(false);
            }
        });

        xRefreshView.setOnTopRefreshTime(new OnTopRefreshTime() {
            @Override
            public boolean isTop() {
                return lvAlarm.getFirstVisiblePosition() == 0;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @OnClick({R.id.iv_delete, R.id.iv_select_all})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_select_all:
                // Selects every message in the adapter. Nothing is deleted until iv_delete is
                // tapped and confirmed.
                mAdapter.selectAll();
                break;
            case R.id.iv_delete:
                // The confirmation dialog opens only when at least one message is selected.
                if (mAdapter.getSelectedMsg() != null && mAdapter.getSelectedMsg().size() > 0) {
                    showDeleteDialog();
                }
                break;
        }
    }

    @Override
    public void showAuthCodeDialog(final String serialNumber) {
        final EditText et = new EditText(getActivity());
        // Gives the password field a size of 100 x 50 dp.
        et.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(getActivity(), 100), ScreenUtil.dip2px(getActivity(), 50)));
        // The dialog is built only once. Later calls reshow it, keeping the EditText from the first
        // call, and the EditText made here is then discarded. The serialNumber is stored on every call.
        mAuthSerialNumber = serialNumber;
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.key_device_manager_input_pwd))
                    .setView(et)
                    .setPositiveButton(getResources().getString(R.string.key_general_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog closes before the check, so an empty password just closes
                            // it without binding.
                            dialog.dismiss();
                            String pwd = et.getText().toString();
                            if (pwd.length() == 0) {
                                return;
                            }
                            // The field is cleared so that the reused dialog opens empty next
                            // time.
                            et.setText("");
                            getP().bindDevice(mAuthSerialNumber, pwd);
                        }
                    }).setNegativeButton(getResources().getString(R.string.key_general_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            mAlertDialog.show();
        } else {
            // A second call while the dialog is still on screen does not show it again, but it has
            // already replaced mAuthSerialNumber.
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        }
    }

    @Override
    public void showMessageView(QvAlarmMsg alarmMessage) {
        if (alarmMessage != null && alarmMessage.getList() != null) {
            // A returned list with fewer than 15 items is treated as the last page, so load-more
            // is turned off. For example, 14 items turn it off and 15 turn it on.
            if (alarmMessage.getList().size() < 15) {
                xRefreshView.setPullLoadEnable(false);
            } else {
                xRefreshView.setPullLoadEnable(true);
            }
            mAdapter.setData(alarmMessage);
        } else {
            // With a null message or a null list, the adapter is not updated and keeps its
            // previous data. Only load-more is turned off.
            xRefreshView.setPullLoadEnable(false);
        }
        // The "no record" text shows for a null message, a null list or an empty list.
        if (alarmMessage == null || alarmMessage.getList() == null || alarmMessage.getList().isEmpty()) {
            tvNoRecord.setVisibility(View.VISIBLE);
        } else {
            tvNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // During a pull refresh the header already shows progress, so the base class's loading
        // indicator is skipped.
        if (!xRefreshView.mPullRefreshing) {
            super.showLoading();
        }
    }

    @Override
    public void stopRefresh() {
        // Ends both the refresh and the load-more state, so it suits either kind of request. It
        // also saves the refresh time for the restore in processLogic.
        xRefreshView.clearOffset();
        xRefreshView.stopRefresh();
        AppConst.AlarmInfoLastRefreshTime = xRefreshView.getLastRefreshTime();
        xRefreshView.stopLoadMore();
    }

    @Override
    public void startPlayBackActivity(Intent intent) {
        // Started for a result so that onActivityResult can act on a deletion made in the playback
        // screen.
        startActivityForResult(intent, 0);
    }

    @Override
    public void showQueryRecordSuccess() {

    }

    @Override
    public void changeMode(Mode mode) {
        // Normal mode hides the bottom delete/select bar and shows the edit icon. Any other mode
        // shows the bar and a close icon. The adapter gets the mode in both cases.
        if (mode == Mode.Normal) {
            llBottom.setVisibility(View.GONE);
            setRightBtnDrawable(R.drawable.main_selector_btn_file_mangement_edit);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            setRightBtnDrawable(R.drawable.preview_selector_btn_bottom_close);
        }
        mAdapter.setMode(mode);
    }

    public void showDeleteDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(getResources().getString(R.string.resure_delete))
                .setPositiveButton(getResources().getString(R.string.key_general_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the adapter's selection as it stands when OK is pressed.
                        getP().deleteMessages(mAdapter.getSelectedMsg());
                    }
                }).setNegativeButton(getResources().getString(R.string.key_general_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the returned data is checked, not the request or result code. A non-empty
        // "deleteMessage" id makes the presenter delete that single message.
        if (data != null) {
            String cid = data.getStringExtra("deleteMessage");
            if (!TextUtils.isEmpty(cid)) {
                getP().deleteMessage(cid);
            }
        }
    }

}
