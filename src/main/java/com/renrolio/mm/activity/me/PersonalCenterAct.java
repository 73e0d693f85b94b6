/*
 * Lets the signed-in user change their nickname and profile picture. onViewCreated fills the
 * nickname hint and portrait image from AppGlobal's user info. The save button sends the trimmed
 * nickname through api.updateUser and writes it back into AppGlobal on success. The picture button
 * starts a camera or gallery pick through TakeImageUtil. onActivityResult compresses and saves the
 * picked image, launches CropImagAct with request 1003, and passes the cropped file to shopCover,
 * which uploads it as a signed POST. savedImageFile and imageBitamp carry the image between these
 * steps.
 */
package com.renrolio.mm.activity.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.bean.ImageAndStringBean;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.bean.LoginBean;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.staticdata.NetDomainName;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.utils.JsonUtils;
import com.renrolio.mm.utils.MD5Coding;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.TakeImageUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalCenterAct extends BaseActivity implements OnClickListener {

  private View bt_sethead, bt_keep;
  /**
   * This first holds the compressed copy, then the cropped file returned by CropImagAct, which is
   * the file uploaded.
   */
  private File savedImageFile;
  private ImageView iv;
  /**
   * The same name is passed to the camera call and to both saveMyBitmap calls, and it is also used
   * to find the camera output.
   */
  private String imageName = "image.jpg";
  private TakeImageUtil takeImage;

  private Uri uri;
   /**
    * This is the last decoded bitmap; shopCover's success callback shows whatever it holds at that
    * moment.
    */
   private Bitmap imageBitamp;

  /**
   * 标志
   */
  public static int flag = 9;
  protected Dialog mAlertDialog;
  private EditText edi_name;

  @Override
  protected View onCreateView(LayoutInflater layoutInflater, Bundle bundle) {
    // Because attachToRoot is true, inflate returns the parent content layout rather than the
    // inflated root.
    return layoutInflater.inflate(R.layout.activity_personal_center, getParentContentLayout(), true);
  }

  @Override
  protected void onViewCreated(Bundle bundle) {

    bt_sethead = findViewById(R.id.personal_tv_sethead);
    iv = (ImageView) findViewById(R.id.personal_iv);

    edi_name = (EditText) findViewById(R.id.personal_tv_nickname);
    bt_keep = findViewById(R.id.personal_tv_keep);
    // The current nickname appears only as a hint, so the field starts empty and saving without
    // typing is rejected.
    edi_name.setHint(AppGlobal.getInstance().getUserInfo().nick_name);
    takeImage = new TakeImageUtil(this);
	 ImageLoader.getInstance().displayImage(AppGlobal.getInstance().getUserInfo().portrait, iv, ImagerLoaderHelper.getInstance().getOptions());
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The marker "9" stored here is what onEventMainThread checks before showing an event.
    SharedPreferencesUtils.saveActiviyString(this, "9");
  }

  public void onEventMainThread(DongTaiEvent event) {
    // The null checks short-circuit in order, so res.list is read only when res is non-null.
    if (!(event.model.res == null || event.model.res.list == null || event.model.res.list.size() == 0)) {
      // When no marker has been saved, the default "0" is returned, and the event is not shown.
      if (SharedPreferencesUtils.getActivityString(PersonalCenterAct.this, "0").equals("9")) {
        DtPublicShow.showDt(this, event);
      }
    }
  }

  @Override
  protected void setListener() {
    bt_keep.setOnClickListener(this);
    bt_sethead.setOnClickListener(this);
  }

  @Override
  protected void getData() {

  }

  @Override
  protected void setTitleInfo() {
    setTitle("", R.color.white);
    TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
    // The text colour is transparent, so the placeholder characters are not visible.
    tv.setTextColor(getResources().getColor(R.color.transparent));
    tv.setText("##########");
    setLeft(tv, this);
  }

  /**
   * 图像选择提示对话框
   */
  private void picDialog(Activity mActivity) {
    List<ImageAndStringBean> list = new ArrayList<ImageAndStringBean>();
    list.add(new ImageAndStringBean("拍照", R.drawable.iv_xiangji));
    list.add(new ImageAndStringBean("从相册中选择", R.drawable.iv_tupian));
    // This third item matches neither branch below, so choosing it starts no pick.
    list.add(new ImageAndStringBean("取消", R.drawable.iv_bottom_error));
    DialogUtil.showSelecListtDialog(this, "", list, R.color.black, new OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToastUtil.shortToast(PersonalCenterAct.this, view.getTag().toString());
        // Tags are compared with the exact item labels, so the labels above and here must stay
        // identical.
        if (view.getTag().toString().equals("拍照")) {
          takeImage.camera(imageName);
        } else if (view.getTag().toString().equals("从相册中选择")) {
          takeImage.gallery();
        }
      }
    });

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
      case 1001:
        // The camera result is read from TakeImageUtil.SDCARD plus imageName. A missing or
        // zero-length file is reported as a failure.
        String file_path = TakeImageUtil.SDCARD + imageName;
        File file = new File(file_path);
        if (file.exists() && file.length() > 0) {
          imageBitamp = TakeImageUtil.compressImageFromFile(file_path);
          // readPictureDegree returns the stored rotation, and rotate turns the bitmap by that
          // amount; for example, a degree of 90 turns it upright before saving.
          int degree = TakeImageUtil.readPictureDegree(file_path);
          imageBitamp = TakeImageUtil.rotate(imageBitamp, degree);
          if (imageBitamp != null) {
            try {
              savedImageFile = TakeImageUtil.saveMyBitmap(imageBitamp, imageName);
              // The crop screen is started only after the save succeeds; its result returns as
              // request 1003.
              startActivityForResult(new Intent(this, CropImagAct.class), 1003);
            } catch (Exception e) {
              ToastUtil.shortToast(getApplicationContext(), "保存图片失败");
            }
          } else {
            ToastUtil.shortToast(getApplicationContext(), "获取资源失败");
          }
        } else {
          ToastUtil.shortToast(getApplicationContext(), "拍照失败");
        }
        break;

      case 1002:
        if (data == null) {
          ToastUtil.shortToast(getApplicationContext(), "获取相册失败");
        } else {
          Uri uri = data.getData();
          String path = null;
          // A Uri with an authority is resolved through the MediaStore DATA column, while one
          // without an authority is used as a plain file path.
          if (!TextUtils.isEmpty(uri.getAuthority())) {
            Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null,
                null);
            if (null == cursor) {
              ToastUtil.shortToast(getApplicationContext(), "获取图片失败");
              return;
            }
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // moveToFirst fails on an empty cursor, and getColumnIndex returns -1 when the column
            // is absent. Either case closes the cursor and stops.
            if (!cursor.moveToFirst() || index < 0) {
              cursor.close();
              ToastUtil.shortToast(getApplicationContext(), "获取图片失败");
              return;
            }
            path = cursor.getString(index);
            cursor.close();
          } else {
            path = uri.getPath();
          }
          imageBitamp = TakeImageUtil.compressImageFromFile(path);
          if (imageBitamp != null) {
            try {
              savedImageFile = TakeImageUtil.saveMyBitmap(imageBitamp, imageName);
              startActivityForResult(new Intent(this, CropImagAct.class), 1003);
            } catch (Exception e) {
              ToastUtil.shortToast(getApplicationContext(), "保存图片失败");
            }
          } else {
            ToastUtil.shortToast(getApplicationContext(), "获取资源失败");
          }
        }
        break;

      case 1003:
        // The cropped path arrives in the "crop_image" extra and is decoded now, so the success
        // callback can display it.
        savedImageFile = new File(data.getStringExtra("crop_image"));
        imageBitamp = BitmapFactory.decodeFile(savedImageFile.getPath());
        shopCover(savedImageFile);
        break;

      default:
        break;
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Clicks are handled only when ClickUtil.isFastClick() returns true.
    if (ClickUtil.isFastClick()) {
      switch (v.getId()) {
      case R.id.personal_tv_sethead:
        picDialog(this);

        break;

      case R.id.personal_tv_keep:
        if (!TextUtils.isEmpty(edi_name.getText().toString().trim())) {
          // The space check runs on the untrimmed text, so "ab " is rejected even though it is
          // non-empty after trimming.
          if (!edi_name.getText().toString().contains(" ")) {
            api.updateUser(AppGlobal.getInstance().getUserInfo().uid, edi_name.getText().toString().trim(), new SimpleJoyResponce<SmileModel>() {
              @Override
              public void onSuccess(SmileModel response) {
                super.onSuccess(response);
                DialogUtil.showOne(PersonalCenterAct.this, "昵称设定成功");
                LoginBean userInfo = AppGlobal.getInstance().getUserInfo();
                // The cached user info gets the field's text as read when the response arrives,
                // trimmed.
                userInfo.nick_name = edi_name.getText().toString().trim();
                AppGlobal.getInstance().setUserInfo(userInfo);
              }

              @Override
              public void onInsideError(JsonModel msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(PersonalCenterAct.this, msg.msg);
              }
            });
          } else {
            ToastUtil.shortToast(this, "昵称格式错误！");
          }
        } else {
          ToastUtil.shortToast(this, "昵称格式错误！");
        }

        break;

      default:
        break;
      }
    }

  }

  /**
   * Builds the multipart upload of the chosen file; a null file only shows a toast.
   */
  private void shopCover(File content) {
    if (content == null) {
      ToastUtil.shortToast(PersonalCenterAct.this, "未获取到图片！");
    } else {
      RequestParams params = new RequestParams("UTF-8");
      params.addBodyParameter("uid", AppGlobal.getInstance().getUserInfo().uid);
      params.addBodyParameter("content", content);
      params.addBodyParameter("app_key", NetDomainName.app_key);
      // Time is sent in whole seconds; for example, 12345678 ms / 1000 gives 12345.
      long time = new Date().getTime() / 1000;
      params.addBodyParameter("time", String.valueOf(time));
      // The long is concatenated with the token as decimal text, and the MD5 of that string is the
      // sign.
      params.addBodyParameter("sign", MD5Coding.md5(time + NetDomainName.token));

      HttpUtils http = new HttpUtils();
      // xUtils sends the request asynchronously and reports back through this callback.
      http.send(HttpRequest.HttpMethod.POST, NetDomainName.BASE_URL + NetDomainName.updateUserPortrait, params, new RequestCallBack<String>() {

        @Override
        public void onFailure(HttpException arg0, String arg1) {
          ToastUtil.longToast(PersonalCenterAct.this, "上传失败");
          System.out.print(arg1);
        }

        @Override
        public void onSuccess(ResponseInfo<String> arg0) {
          String jsondata = arg0.result;
          Log.e("json", jsondata);
          String code = JsonUtils.getJsonStr(jsondata, "code");
          // Only the code "100000" counts as success; any other code shows the response's msg
          // field.
          if (!code.equals("100000")) {
            ToastUtil.longToast(PersonalCenterAct.this, JsonUtils.getJsonStr(jsondata, "msg"));
          } else {
            DialogUtil.showOne(PersonalCenterAct.this, "头像设定成功");
            // The portrait view is updated only when a bitmap is held, using the one decoded from
            // the cropped file.
            if (imageBitamp != null) {
              iv.setImageBitmap(imageBitamp);
            }
          }
        }
      });
    }
  }

}
