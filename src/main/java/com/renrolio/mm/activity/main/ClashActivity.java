/*
 * Shows bracket images for a match's stages, fetched with get_match_stage using the intent's
 * "flag" extra. The response lists stages (res), each with a stage_name and a list of groups
 * (group_ary) holding a group_name and a tree_url image. The first two stages' groups are kept in
 * left and right, and tag selects between them. initTitle places one or two stage tabs in the
 * navigation bar and loads the image of the selected stage's first group; tapping the top label
 * picks another group in the same stage. Each finished image load caches the bitmap, which the
 * download action flattens onto white and saves to the gallery.
 */
package com.renrolio.mm.activity.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.Model.ClashModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.utils.ScannerUtils;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ClashActivity extends BaseActivity implements View.OnClickListener{
       /**
        * Selected stage: 0 uses left (stage 0 groups) and 1 uses right (stage 1 groups). It is set
        * by the tab clicks and reset by refresh.
        */
       private int tag=0;
       private View top;
       private View refresh;
       private View donwnd;
       private TextView top_tv;
       private TextView group;
       private TextView kenout;
       private ClashModel model;
       /**
        * Group lists for the first and second stage. left stays null until the first response
        * arrives, and right stays null while every response has fewer than two stages.
        */
       private List<ClashModel.ResEntity.GroupAryEntity> left;
       private List<ClashModel.ResEntity.GroupAryEntity> right;
       /**
        * The last image that finished loading into iv. It is null until a load completes, which
        * the download action checks.
        */
       private Bitmap bitmap;
       private ImageView iv;
       /**
        * Directory and base name used by saveMyBitmap, giving the path <external
        * storage>/in/pic/clash.png.
        */
       protected String dic= Environment.getExternalStorageDirectory()+"/in/pic/";
       protected String pic_name="clash";
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_clash,getParentContentLayout(),true);

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        top=findViewById(R.id.clash_top);
        refresh=findViewById(R.id.clash_refush);
        donwnd=findViewById(R.id.clash_down);
        top_tv=(TextView)findViewById(R.id.clash_tv_top);
        iv=(ImageView)findViewById(R.id.clash_iv_main);


    }
    /**
     * Two-button dialog. The first button opens the share dialog with this activity as both
     * context and listener; the second button has an empty handler.
     */
    private void showmDialog() {
        DialogUtil.showForTwoButton(this, "比赛已经可以开始报名啦", "比赛发布成功", "邀请玩家", "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showShare(ClashActivity.this,ClashActivity.this);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
    @Override
    protected void setListener() {
        top.setOnClickListener(this);
        refresh.setOnClickListener(this);
        donwnd.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // On success this stores the model, shows the first group's name, fills left and right,
        // and then builds the tabs, which also starts the first image load.
        api.get_match_stage(getIntent().getStringExtra("flag"), new SimpleJoyResponce<ClashModel>() {
            @Override
            public void onSuccess(ClashModel response) {
                super.onSuccess(response);
                model = response;
                // Expects at least one stage; the group name is shown only when its group list is
                // not empty.
                if (!response.res.get(0).group_ary.isEmpty()) {
                    top_tv.setText(response.res.get(0).group_ary.get(0).group_name);
                }
                // left is taken from stage 0, and right only when a second stage exists. A
                // one-stage response therefore leaves right as it was.
                if (response.res != null && response.res.get(0) != null) {
                    left = response.res.get(0).group_ary;
                }
                if (response.res != null && response.res.size() >= 2 && response.res.get(1) != null) {
                    right = response.res.get(1).group_ary;
                }
                initTitle(response);
            }
            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(ClashActivity.this,msg);
            }
        });
    }

    /**
     * Exactly two stages give two tabs with the first one selected. Any other count shows only the
     * first stage's tab, styled as a gray rounded rectangle, and hides the second tab. Both paths
     * inflate a new item_clash view, so group and kenout always refer to the current tabs, and
     * both end by loading the stage 0 image.
     */
    private void initTitle(ClashModel response) {
        {
            if (response.res.size() == 2) {
                View mid = LayoutInflater.from(this).inflate(R.layout.item_clash, null);
                group = (TextView) mid.findViewById(R.id.item_clash_group);
                kenout = (TextView) mid.findViewById(R.id.item_clash_knockout);
                group.setText(response.res.get(0).stage_name);
                kenout.setText(response.res.get(1).stage_name);
                group.setOnClickListener(this);
                kenout.setOnClickListener(this);
                group.setSelected(true);
                kenout.setSelected(false);
                group.setTextColor(getResources().getColor(R.color.white));
                kenout.setTextColor(getResources().getColor(R.color.color_blue));
                mNavigationBar.setMiddleView(mid);
            }
            else {
                View mid = LayoutInflater.from(this).inflate(R.layout.item_clash, null);
                group = (TextView) mid.findViewById(R.id.item_clash_group);
                kenout = (TextView) mid.findViewById(R.id.item_clash_knockout);
                kenout.setVisibility(View.GONE);
                group.setText(response.res.get(0).stage_name);
                group.setOnClickListener(this);
                group.setSelected(true);
                group.setBackgroundResource(R.drawable.bg_tv_gray_rect_round);
                group.setTextColor(getResources().getColor(R.color.white));
                mNavigationBar.setMiddleView(mid);
            }
        }
        getBitmap(response,1);

    }

    /**
     * flag 1 or 2 picks stage 0 or stage 1 and uses the tree_url of that stage's first group. If
     * that group list is empty, or flag is any other value, url stays the empty string.
     */
    private void getBitmap(ClashModel response, int flag) {
         String url="";
        if (flag==1 && !response.res.get(0).group_ary.isEmpty()){
         url=response.res.get(0).group_ary.get(0).tree_url;
        }else if (flag==2 && !response.res.get(1).group_ary.isEmpty()){
         url=response.res.get(1).group_ary.get(0).tree_url;
        }
        // displayImage loads asynchronously. Only onLoadingComplete does anything: it replaces the
        // cached bitmap, so a later download saves the latest completed image.
        ImageLoader.getInstance().displayImage(url,iv, ImagerLoaderHelper.getInstance().getOptions1(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }
            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                ClashActivity.this.bitmap = bitmap;
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });
    }

    @Override
    protected void setTitleInfo() {
        // The left navigation view uses the navigation_tv_and_img layout with transparent text on
        // a white title.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img,null, false);
        setTitleColor(R.color.white);
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv,this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()){
            switch (v.getId()){
                case R.id.clash_top:
                    // Ignored until the first response has set left.
                    if (left == null) {
                        break;
                    }
                    String[] names;
                    // Names come from the current stage's group list in list order, so a dialog
                    // row index is also an index into left or right.
                    if (tag ==0){
                        names=new String[left.size()];
                        for(int i=0;i<left.size();i++){
                            names[i]=left.get(i).group_name;
                        }
                    }else {
                         names=new String[right.size()];
                        for(int i=0;i<right.size();i++){
                            names[i]=right.get(i).group_name;
                        }

                    }
                    final String[] finalNames = names;
                    DialogUtil.showSelectDialog(this,"",names,R.color.blue,new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            // The selection dialog stores the row index in the clicked view's tag.
                            // Both tag branches handle it the same way: they update the top label
                            // and load that group's image.
                            int i=(int)v.getTag();
                            if(tag ==0){
                                String s = finalNames[i];
                                top_tv.setText(s);
                                LoadImager(i);
                            }else if(tag ==1){
                                String s = finalNames[i];
                                top_tv.setText(s);
                                LoadImager(i);
                            }
                        }
                        // Reads the list for the stage that is selected when the row is tapped,
                        // then loads that group's tree_url and caches the result the same way
                        // getBitmap does.
                        private void LoadImager(int i) {
                            String url="";
                            if(tag ==0){
                                url=left.get(i).tree_url;
                            }else if(tag ==1){
                                url = right.get(i).tree_url;
                            }
                            ImageLoader.getInstance().displayImage(url,iv, ImagerLoaderHelper.getInstance().getOptions1(), new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {
                                }
                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {
                                }
                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    ClashActivity.this.bitmap = bitmap;
                                }
                                @Override
                                public void onLoadingCancelled(String s, View view) {
                                }
                            });
                        }
                    }
                    );
                    break;
                case R.id.clash_refush:
                    setRefresh();
                    break;
                case R.id.clash_down:
                    // Nothing is saved until an image load has completed; until then the toast
                    // tells the user the image is still loading.
                    if (bitmap==null){
                        ToastUtil.shortToast(this,"图片正在加载中....");
                    }else {
                        // The saved copy is the cached image drawn onto white, written to the
                        // gallery through ScannerUtils.
                        Bitmap newbitmap = HanlderBitmap(bitmap);
                        ScannerUtils.saveImageToGallery(this,newbitmap, ScannerUtils.ScannerType.MEDIA);
                    }
                    break;
                // A tab switch updates the selection state and text colors, sets tag, and loads
                // the image of that stage's first group. left and right are not fetched again.
                case R.id.item_clash_group:
                    group.setSelected(true);
                    kenout.setSelected(false);
                    group.setTextColor(getResources().getColor(R.color.white));
                    kenout.setTextColor(getResources().getColor(R.color.color_blue));
                    tag=0;
                    getBitmap(model,1);
                    break;
                case R.id.item_clash_knockout:
                    group.setSelected(false);
                    tag=1;
                    kenout.setSelected(true);
                    kenout.setTextColor(getResources().getColor(R.color.white));
                    group.setTextColor(getResources().getColor(R.color.color_blue));
                    getBitmap(model,2);
                    break;
            }
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the input, filled white with the input drawn
     * at the origin, so transparent pixels become white. The input bitmap is not modified.
     */
    private Bitmap HanlderBitmap(Bitmap bitmap) {
        BitmapFactory.decodeResource(getResources(), R.drawable.bg_whlite);
        int bgWidth = bitmap.getWidth();
        int bgHeight = bitmap.getHeight();
        Paint pan = new Paint();
        pan.setColor(getResources().getColor(R.color.white));
        Bitmap newbmp = Bitmap.createBitmap(bgWidth , bgHeight , Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmp);
        cv.drawColor(getResources().getColor(R.color.white));
        cv.drawBitmap(bitmap, 0.0f, 0.0f, null);
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        return newbmp;
    }
    /**
     * Writes the bitmap as PNG to dic + pic_name + ".png", creating the file first;
     * FileOutputStream overwrites any existing file. PNG is lossless, so the quality argument of
     * 100 has no effect. Stream errors are only printed, and the returned File is the target path
     * in every case.
     */
    public File saveMyBitmap(Bitmap mBitmap) throws IOException {
        File file = new File(dic + pic_name + ".png");
        file.createNewFile();
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
    /**
     * Same request and handling as getData, plus a success toast. tag is reset to the first stage,
     * matching the rebuilt tabs.
     */
    protected void setRefresh() {
        api.get_match_stage(getIntent().getStringExtra("flag"), new SimpleJoyResponce<ClashModel>() {
            @Override
            public void onSuccess(ClashModel response) {
                super.onSuccess(response);
                model = response;
                tag = 0;
                if (!response.res.get(0).group_ary.isEmpty()) {
                    top_tv.setText(response.res.get(0).group_ary.get(0).group_name);
                }
                if (response.res != null && response.res.get(0) != null) {
                    left = response.res.get(0).group_ary;
                }
                if (response.res != null && response.res.size() >= 2 && response.res.get(1) != null) {
                    right = response.res.get(1).group_ary;
                }
                // The success toast is shown before initTitle replaces the tabs and reloads the
                // stage 0 image.
                ToastUtil.shortToast(ClashActivity.this,"刷新成功");
                initTitle(response);
            }
            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(ClashActivity.this,msg);
            }
        });
    }
}
