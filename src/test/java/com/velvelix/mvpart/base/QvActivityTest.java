package com.velvelix.mvpart.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvelix.mvpart.mvp.BaseModel;
import com.velvelix.mvpart.mvp.BasePresenter;
import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QvActivityTest {

    @Test
    public void screenIsBoundGetsItsPresenterAndEventsUntilDestroyed() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        TestPresenter presenter = activity.getP();

        assertEquals("[initView bound, processLogic attached, setListener]", activity.calls.toString());
        assertSame(activity, presenter.context());
        assertTrue(((TestModel) presenter.getM()).started);
        EventBus.getDefault().post("hello");
        assertEquals("hello", activity.received);

        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
        assertFalse(presenter.isViewAttached());
        assertNull(activity.text);
    }

    public static class TestActivity extends QvActivity<TestPresenter> {
        TextView text;
        final List<String> calls = new ArrayList<>();
        String received;

        @Override
        protected TestPresenter createPresenter() {
            return new TestPresenter(new TestModel(), this);
        }

        @Override
        protected int getLayoutId() {
            return androidx.appcompat.R.layout.support_simple_spinner_dropdown_item;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            calls.add(text != null ? "initView bound" : "initView");
        }

        @Override
        protected void processLogic() {
            calls.add(getP().isViewAttached() ? "processLogic attached" : "processLogic");
        }

        @Override
        protected void setListener() {
            calls.add("setListener");
        }

        @Override
        public boolean useEventBus() {
            return true;
        }

        @Subscribe
        public void onEvent(String event) {
            received = event;
        }

        @Override
        public void showError(int errCode, String errorInfo) {
        }

        @Override
        public void showResult(int result) {
        }
    }

    /** What ButterKnife generates for a @BindView(android.R.id.text1) TextView text. */
    public static class TestActivity_ViewBinding implements Unbinder {
        private TestActivity target;

        public TestActivity_ViewBinding(TestActivity target, View source) {
            this.target = target;
            target.text = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'text'", TextView.class);
        }

        @Override
        public void unbind() {
            target.text = null;
            target = null;
        }
    }

    public static class TestModel extends BaseModel {
        boolean started;

        @Override
        public void onStart() {
            started = true;
        }
    }

    public static class TestPresenter extends BasePresenter<IModel, IView> {
        TestPresenter(IModel model, IView view) {
            super(model, view);
        }

        Context context() {
            return mContext;
        }
    }
}
