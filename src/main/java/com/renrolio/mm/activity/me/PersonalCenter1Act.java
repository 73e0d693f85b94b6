/*
 * Profile screen for changing the avatar and nickname. Tapping the set-head view opens a pick
 * dialog, and AvatarPickListener starts the camera or the album. onActivityResult sends either
 * result to ClipImageActivity, and the crop result is saved and uploaded. PortraitUploadCallback
 * then uses the shared cropBitmap and portraitView. The keep button checks the nickname and sends
 * it through api.submitSmileMatch with a NickNameCallback. Both callbacks update the cached user
 * info and post a ProfileChangedEvent.
 */
package com.renrolio.mm.activity.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.bean.ImageAndStringBean;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.staticdata.NetDomainName;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.utils.MD5Coding;
import com.renrolio.mm.utils.PickPhoneUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.TakeImageUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalCenter1Act extends BaseActivity implements View.OnClickListener {

    /**
     * Public static and mutable, so any code can change it.
     */
    public static int requestCode = 9;
    ImageView portraitView;
    EditText nickNameEdit;
    private View setHeadView, keepButton;
    private TakeImageUtil takeImageUtil;
    private File imageFile;
    private String imageFileName = "image.jpg";
    private Uri imageUri;
    /**
     * Package-visible so PortraitUploadCallback can show this bitmap, and it only does so while
     * the value is non-null.
     */
    Bitmap cropBitmap;
    protected Dialog dialog;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_personal_center, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        setHeadView = findViewById(R.id.personal_tv_sethead);
        portraitView = (ImageView) findViewById(R.id.personal_iv);
        nickNameEdit = (EditText) findViewById(R.id.personal_tv_nickname);
        keepButton = findViewById(R.id.personal_tv_keep);
        // Prefills the current name from the cached user info. getUserInfo must therefore be
        // non-null when this screen opens.
        nickNameEdit.setText(AppGlobal.getInstance().getUserInfo().nick_name);
        takeImageUtil = new TakeImageUtil(this);
        ImageLoader.getInstance().displayImage(AppGlobal.getInstance().getUserInfo().portrait
                , portraitView, ImagerLoaderHelper.getInstance().getOptions());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this screen as the one in front, which onEventMainThread checks before showing
        // DongTaiEvent items.
        SharedPreferencesUtils.saveActiviyString(this,"PersonalCenter1Act");
    }

    public void onEventMainThread(DongTaiEvent model){
        if (model.model.res != null && model.model.res.list != null) {
            if (model.model.res.list.size() != 0) {
                if (SharedPreferencesUtils.getActivityString(this, "0").equals("PersonalCenter1Act")) {
                    DtPublicShow.showDt(this, model);
                }
            }
        }
    }

    @Override
    protected void setListener() {
        keepButton.setOnClickListener(this);
        setHeadView.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setTitleInfo() {
        setTitle("", R.color.white);
        TextView right = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        right.setTextColor(getResources().getColor(R.color.transparent));
        right.setText("##########");
        setLeft(right, this);
    }

    private void showPickDialog(Activity a) {
        List<ImageAndStringBean> paths = new ArrayList<>();
        paths.add(new ImageAndStringBean("拍照", R.drawable.iv_xiangji));
        paths.add(new ImageAndStringBean("从相册中选择", R.drawable.iv_tupian));
        paths.add(new ImageAndStringBean("取消", R.drawable.iv_bottom_error));
        // The listener matches on each item's tag text, so it depends on these exact labels. "取消"
        // has no branch and starts nothing.
        DialogUtil.showSelecListtDialog(this, "", paths, R.color.black, new AvatarPickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed camera, album or crop step is ignored, so no upload starts.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Request codes follow the existing comments: 1 is the album, 2 is the camera and 3 is
            // the crop started by startCrop.
            case 1:
                //相册
                startCrop(PickPhoneUtil.getFilePath(data.getData(), this));
                break;
            case 2:
                //相机
                startCrop(Environment.getExternalStorageDirectory() + "/"
                        + "clip_temp.jpg");
                break;
            case 3:
                //裁剪
                cropBitmap = BitmapFactory.decodeFile(data.getStringExtra
                        ("crop_image"));
                try {
                    //上传服务器
                    uploadPortrait(PickPhoneUtil.saveMyBitmap(cropBitmap, "clip_temp.jpg"));
                } catch (IOException e) {
                    ToastUtil.shortToast(this, "未获取到图片！");
                }
                break;
            default:
                return;
        }

    }

    private void startCrop(String imagePathFile) {
        // Request code 3 sends the crop result to case 3 of onActivityResult.
        ClipImageActivity.launch(this, imagePathFile, 3);
    }

    @Override
    public void onClick(View v) {
        // Each action runs only when ClickUtil.isFastClick returns true.
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.personal_tv_sethead:
                    showPickDialog(this);
                    break;
                case R.id.personal_tv_keep:
                    // The trimmed text must be non-empty, and the untrimmed text must not contain
                    // a space anywhere. For example, "ab" passes but "ab " and "a b" are rejected,
                    // so trim only strips other characters at or below a space, such as tabs.
                    if (!TextUtils.isEmpty(nickNameEdit.getText().toString().trim()) && !nickNameEdit.getText().toString().contains(" ")) {
                        api.submitSmileMatch(AppGlobal.getInstance().getUserInfo().uid, nickNameEdit.getText().toString().trim(),
                                new NickNameCallback(this));
                    } else {
                        ToastUtil.shortToast(this, "昵称格式错误！");
                    }
                    break;
            }
        }
    }

    /**
     * 上传头像
     */
    private void uploadPortrait(File file) {
        // Reached when saving the cropped bitmap gave no file.
        if (file == null) {
            ToastUtil.shortToast(this, "未获取到图片！");
            return;
        }
        // Fields go as a UTF-8 multipart body, and the image is sent under "content".
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("uid", AppGlobal.getInstance().getUserInfo().uid);
        params.addBodyParameter("content", file);
        params.addBodyParameter("app_key", NetDomainName.app_key);
        // The timestamp is in whole seconds, for example 1234.
        long time = new Date().getTime() / 1000;
        params.addBodyParameter("time", String.valueOf(time));
        // The signature is the MD5 of the seconds value followed directly by the token, for
        // example md5("1234" + token). It must use the same time value that is sent as "time".
        params.addBodyParameter("sign", MD5Coding.md5(time + NetDomainName.token));
        params.addBodyParameter("v", NetDomainName.v);
        params.addBodyParameter("os", NetDomainName.os);
        HttpUtils httpUtils = new HttpUtils();
        // The request goes through a new HttpUtils instance, and PortraitUploadCallback handles
        // the reply.
        httpUtils.send(HttpRequest.HttpMethod.POST, NetDomainName.BASE_URL + NetDomainName.updateUserPortrait
                , params, new PortraitUploadCallback(this));
    }
}
