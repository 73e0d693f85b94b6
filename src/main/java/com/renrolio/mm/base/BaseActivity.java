/*
 * Base for screens that share one shell of title bar and content area. onCreate builds a
 * NavigationBar from the left, center and right slots of activity_base and fetches the API service
 * and the default EventBus before any subclass hook runs. Subclasses put their layout into
 * getParentContentLayout and use setLeft, setTitle, setTitleColor and setTitlebarHide to fill,
 * color or hide the bar.
 */
package com.renrolio.mm.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.api.ApiServiceImpl;
import com.renrolio.mm.view.NavigationBar;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;

/**
 * 两代页面共用的基类: 标题栏加内容区, onCreate 依次调用
 * onCreateView → onViewCreated → setTitleInfo → setListener → getData, 然后登记到 EventBus
 */
public abstract class BaseActivity extends FragmentActivity {

    public ApiServiceImpl api;
    public EventBus bus;
    protected NavigationBar mNavigationBar;
    private ViewGroup parentContentLayout;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout has to be set first because the content area and the three title bar
        // slots are looked up in it.
        setContentView(R.layout.activity_base);
        parentContentLayout = (ViewGroup) findViewById(R.id.base_content);
        ViewGroup left = (ViewGroup) findViewById(R.id.title_bar_left);
        // The bar gets the left slot's parent as its first argument, then the left, center and
        // right slots.
        mNavigationBar = new NavigationBar((View) left.getParent(), left,
                (ViewGroup) findViewById(R.id.title_bar_center),
                (ViewGroup) findViewById(R.id.title_bar_rigth));
        // api and bus are set before the hooks run, so every hook can use them.
        api = ApiServiceImpl.getInstance();
        bus = EventBus.getDefault();
        // The returned view is ignored; onCreateView must attach its layout to the content area
        // itself.
        onCreateView(LayoutInflater.from(this), savedInstanceState);
        onViewCreated(savedInstanceState);
        setTitleInfo();
        setListener();
        getData();
        // 有 onEvent 方法的页面在此登记, 自己登记过的不再登记
        if (!bus.isRegistered(this) && hasEventMethod()) {
            bus.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers both cases, whether the base or the subclass registered the screen, so a
        // destroyed screen stops receiving events.
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    private boolean hasEventMethod() {
        // getMethods lists only public methods, inherited ones included, so a non-public onEvent
        // method is not found; any public method whose name starts with onEvent counts.
        for (Method method : getClass().getMethods()) {
            if (method.getName().startsWith("onEvent")) {
                return true;
            }
        }
        return false;
    }

    /** 把页面布局放进 getParentContentLayout() */
    protected abstract View onCreateView(LayoutInflater inflater, Bundle savedInstanceState);

    protected abstract void onViewCreated(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void getData();

    protected abstract void setTitleInfo();

    public ViewGroup getParentContentLayout() {
        return parentContentLayout;
    }

    public NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    /** The title bar's left view: a tap on it closes the given screen. */
    public void setLeft(View view, final Activity activity) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity passed in, which need not be this one.
                activity.finish();
            }
        });
        mNavigationBar.setLeftView(view);
    }

    public void setTitle(String title) {
        // The title view is inflated once and reused, so later calls only change its text.
        if (titleView == null) {
            titleView = (TextView) getLayoutInflater().inflate(R.layout.navigation_bar_title, null);
        }
        titleView.setText(title);
        mNavigationBar.setMiddleView(titleView);
    }

    /** colorRes: 标题文字的颜色 */
    public void setTitle(String title, int colorRes) {
        // setTitle runs first so titleView exists before its color is set.
        setTitle(title);
        titleView.setTextColor(getResources().getColor(colorRes));
    }

    /** colorRes: 标题栏的背景色 */
    @Override
    public void setTitleColor(int colorRes) {
        // Overrides Activity.setTitleColor with a different meaning: the argument is a color
        // resource id, and it colors the bar's background, not the title text.
        mNavigationBar.getView().setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setTitlebarHide(boolean hide) {
        // GONE also removes the bar's space, so the content moves up.
        mNavigationBar.getView().setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
