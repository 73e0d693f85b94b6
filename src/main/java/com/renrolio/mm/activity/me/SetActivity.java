/*
 * Settings screen with rows for changing the password, logging out, clearing the cache and the
 * about page. It shows the app version and the combined size of the "match" folder and the
 * ImageLoader disk cache, and it remeasures that size on each resume. Logging out clears local
 * login state and user info, ends the RongIM session, posts a LoginEvent, resets the JPush alias
 * and closes the screen. A FinishEvent with the SET flag also closes it, and DongTaiEvent items
 * show only while this screen's name is the saved one.
 */
package com.renrolio.mm.activity.me;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.event.FinishEvent;
import com.renrolio.mm.event.LoginEvent;
import com.renrolio.mm.activity.login.ModifyPassAct;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.staticdata.FinshFlag;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DirectoryUtil;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.VersionUtils;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.io.File;
import java.text.DecimalFormat;

public class SetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Public static and mutable, so any code can change it.
     */
    public static int requestCode = 10;

    private View modifyPassLayout;
    private View logoutLayout;
    private View clearCacheLayout;
    private View aboutLayout;
    private TextView versionView, clearSizeView;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_set, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        modifyPassLayout = findViewById(R.id.dispute_layout1);
        logoutLayout = findViewById(R.id.dispute_layout2);
        clearCacheLayout = findViewById(R.id.dispute_layout3);
        aboutLayout = findViewById(R.id.dispute_layout4);
        versionView = (TextView) findViewById(R.id.set_version);
        versionView.setText(VersionUtils.getAppVersionName(this));
        clearSizeView = (TextView) findViewById(R.id.set_clear_size);
        updateCacheSize();
    }

    /**
     * Adds the two folder sizes and formats the sum with at most two decimals, appending "M". For
     * example, 3.2 + 1.456 is shown as "4.66M", and an exact 2.0 is shown as "2M".
     */
    public void updateCacheSize() {
        double matchSize = DirectoryUtil.getDirSize(new File(Environment.getExternalStorageDirectory(), "match"));
        double imagerSize = DirectoryUtil.getDirSize(ImageLoader.getInstance().getDiskCache().getDirectory());
        DecimalFormat df = new DecimalFormat("#.##");
        String cacheSize = df.format(matchSize + imagerSize);
        clearSizeView.setText(cacheSize + "M");
    }

    /**
     * Closes this screen only for the SET flag, and other FinishEvent flags are ignored.
     */
    public void onEventMainThread(FinishEvent fe) {
        if (fe.flag == FinshFlag.SET) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Remeasured on every resume, so the label reflects what ClearCacheAct removed once the
        // user comes back.
        updateCacheSize();
        // Records this screen as the one in front, which onEventMainThread checks before showing
        // DongTaiEvent items.
        SharedPreferencesUtils.saveActiviyString(this, "SetActivity");
    }

    public void onEventMainThread(DongTaiEvent model) {
        if (model.model.res != null && model.model.res.list != null) {
            if (model.model.res.list.size() != 0) {
                // "0" is the fallback passed when no name has been saved, so in that case nothing
                // is shown.
                if (SharedPreferencesUtils.getActivityString(this, "0").equals("SetActivity")) {
                    DtPublicShow.showDt(this, model);
                }
            }
        }
    }

    @Override
    protected void setListener() {
        modifyPassLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setTitleInfo() {
        setTitle("设定", R.color.white);
        TextView right = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        // Unlike other screens here, the left view is visible white "首页" text, and it gets this
        // activity as its listener. Its id matches no case in onClick, so tapping it does nothing
        // there.
        right.setTextColor(getResources().getColor(R.color.white));
        right.setText("首页");
        setLeft(right, this);
    }

    @Override
    public void onClick(View v) {
        // Each action runs only when ClickUtil.isFastClick returns true.
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.dispute_layout1:
                    // Changing the password requires a login, and otherwise only a toast is shown.
                    if (AppGlobal.getLogin()) {
                        ActivityTools.goNextActivity(this, ModifyPassAct.class);
                    } else {
                        ToastUtil.shortToast(this, "请先登录");
                    }
                    break;
                case R.id.dispute_layout2:
                    // Logging out is offered only while logged in, so a repeat tap after logout
                    // just shows the login prompt.
                    if (AppGlobal.getLogin()) {
                        ToastUtil.shortToast(this, "登出");
                        // Local login state and cached user info are cleared before the RongIM
                        // session is ended. A LoginEvent with an empty string is then posted on
                        // the bus.
                        AppGlobal.setLogin(false);
                        AppGlobal.getInstance().setUserInfo(null);
                        RongIM.getInstance().logout();
                        RongIM.getInstance().disconnect();
                        bus.post(new LoginEvent(""));
                        // The JPush alias is replaced with a fixed value. Its result goes to
                        // TagAliasCallback, which takes no action.
                        cn.jpush.android.api.JPushInterface.setAlias(this, "999999950", new TagAliasCallback(this));
                        // The transition is applied right after finish so the screen leaves with
                        // these animations.
                        this.finish();
                        this.overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
                    } else {
                        ToastUtil.shortToast(this, "请先登录");
                    }
                    break;
                case R.id.dispute_layout3:
                    ActivityTools.goNextActivity(this, ClearCacheAct.class);
                    break;
                case R.id.dispute_layout4:
                    ActivityTools.goNextActivity(this, AboutMeAct.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Deletes only the direct children of the folder. File.delete fails on a non-empty subfolder,
     * so nested content stays. The load dialog is dismissed only when the folder exists and is a
     * directory.
     */
    private void deleteFiles(File fileDir) {
        if (null == fileDir) {
            return;
        }
        if (fileDir.exists() && fileDir.isDirectory()) {
            File[] files = fileDir.listFiles();
            for (File file : files) {
                file.delete();
            }
            DialogUtil.dismissLoadDialog();
        }
    }
}
