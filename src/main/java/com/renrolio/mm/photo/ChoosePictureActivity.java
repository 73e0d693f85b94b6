/*
 * Lets the user pick one image. scanImages reads image paths from the media store on a worker
 * thread, groups them by parent folder into dirImages and builds one ImageItem per folder in dirs.
 * It then signals PictureHandler. The folder popup is created on first need and reports a choice
 * through selectDir, which changes currentDir and redraws the grid and the header. dirImages, dirs
 * and currentDir are filled by the worker thread and read by the UI methods after the scan.
 */
package com.renrolio.mm.photo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从相册选一张图片：顶部一栏显示当前文件夹（点开可换文件夹），下面是该文件夹的图片。
 * 选中后以RESULT_OK返回，data是图片文件的Uri，extra "path"是图片路径。
 */
public class ChoosePictureActivity extends Activity {

    ProgressDialog loadingDialog;
    DirPopupWindow dirPopupWindow;
    View anchorLayout;
    /**
     * Read by initDirPopupWindow, which subtracts twice this value from the screen height. It
     * stays 0 until it is assigned.
     */
    int anchorHeight;

    private GridView gridView;
    private TextView dirNameText;
    private TextView countText;
    /** 文件夹路径 -> 其中的图片路径 */
    private final Map<String, List<String>> dirImages = new LinkedHashMap<>();
    /**
     * One entry per folder, in the same order as dirImages, filled once the scan finishes.
     * DirPopupWindow lists these items.
     */
    private final List<ImageItem> dirs = new ArrayList<>();
    /**
     * Absolute path of the folder the grid shows. It stays null unless the scan finds at least one
     * image.
     */
    private String currentDir;
    private final PictureHandler handler = new PictureHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_picture);
        gridView = (GridView) findViewById(R.id.choose_picture_grid);
        anchorLayout = findViewById(R.id.choose_picture_top);
        dirNameText = (TextView) findViewById(R.id.choose_picture_dir);
        countText = (TextView) findViewById(R.id.choose_picture_count);
        findViewById(R.id.choose_picture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        anchorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new AnchorHeightListener(this));
        anchorLayout.setOnClickListener(new PickerOpenListener(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items are the image path strings of currentDir, so the clicked item is cast
                // straight to String.
                String path = (String) parent.getItemAtPosition(position);
                Intent data = new Intent();
                data.setData(Uri.fromFile(new File(path)));
                data.putExtra("path", path);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        scanImages();
    }

    /** 后台读媒体库里的图片，按所在文件夹分组，读完交给PictureHandler */
    private void scanImages() {
        loadingDialog = ProgressDialog.show(this, null, "正在加载...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the DATA column is read, newest modification first, so each folder's list
                // starts with its newest image.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Null paths and paths with no parent folder are skipped.
                        File parent = path == null ? null : new File(path).getParentFile();
                        if (parent == null) {
                            continue;
                        }
                        // Keys are absolute folder paths. LinkedHashMap keeps folders in the order
                        // of their first image, so the folder with the newest image comes first.
                        List<String> images = dirImages.get(parent.getAbsolutePath());
                        if (images == null) {
                            images = new ArrayList<>();
                            dirImages.put(parent.getAbsolutePath(), images);
                        }
                        images.add(path);
                    }
                    cursor.close();
                }
                for (Map.Entry<String, List<String>> entry : dirImages.entrySet()) {
                    ImageItem item = new ImageItem();
                    // Each list holds at least one path, so get(0) is in range. Because of the
                    // sort, that path is the folder's newest image and serves as the cover.
                    item.setPath(entry.getValue().get(0));
                    item.setName(new File(entry.getKey()).getName());
                    item.setCount(entry.getValue().size());
                    dirs.add(item);
                }
                // With no images, currentDir stays null. bindData then shows a toast, and
                // refreshViews shows placeholder text.
                if (!dirImages.isEmpty()) {
                    currentDir = dirImages.keySet().iterator().next();
                }
                // Message 0 is sent even when the cursor was null or empty, so the handler hears
                // of every finished scan.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /** 显示当前文件夹的图片 */
    void bindData() {
        if (currentDir == null) {
            ToastUtil.shortToast(this, "没有找到图片");
            return;
        }
        // A new adapter is built on each call, so switching folders replaces the grid's contents.
        gridView.setAdapter(new ViewHolderAdapter<String>(this, dirImages.get(currentDir), R.layout.item_choose_picture) {
            @Override
            public void convert(PhotoViewHolder holder, String item) {
                holder.loadImage(R.id.item_choose_picture_iv, item);
            }
        });
    }

    /** 文件夹列表从顶栏下面展开，占顶栏以下的窗口高度 */
    void initDirPopupWindow() {
        View content = LayoutInflater.from(this).inflate(R.layout.popup_choose_dir, null);
        // Screen height minus twice the top bar. For example, 1920 px with a 96 px bar gives 1728
        // px, and an anchorHeight still at 0 gives the full 1920 px.
        int height = getResources().getDisplayMetrics().heightPixels - anchorHeight * 2;
        dirPopupWindow = new DirPopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, height, dirs, this);
        dirPopupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    void prepareDirPopupWindow() {
        // Creates the popup only on the first call and reuses it afterwards.
        if (dirPopupWindow == null) {
            initDirPopupWindow();
        }
    }

    /** 顶栏：文件夹名和图片张数 */
    void refreshViews() {
        if (currentDir == null) {
            dirNameText.setText("所有图片");
            countText.setText("0张");
            return;
        }
        dirNameText.setText(new File(currentDir).getName());
        // Shows the number of paths in the current folder: 12 paths show as 12张.
        countText.setText(dirImages.get(currentDir).size() + "张");
    }

    /** 在文件夹列表里选了一个文件夹 */
    void selectDir(ImageItem item) {
        // The folder is taken as the parent of the cover image's path, so it names the folder that
        // cover was grouped under.
        currentDir = new File(item.getPath()).getParent();
        bindData();
        refreshViews();
        // The popup already exists here, because selectDir is reached from its list.
        dirPopupWindow.dismiss();
    }

    /** 文件夹列表：封面、文件夹名、图片张数 */
    static class DirPopupWindow extends BasePopupWindow<ImageItem> {
        /**
         * Set from extras[0] in applyExtras. The constructor passes this activity to the base
         * class as that extra.
         */
        private ChoosePictureActivity activity;
        private ListView listView;

        DirPopupWindow(View content, int width, int height, List<ImageItem> items, ChoosePictureActivity activity) {
            super(content, width, height, true, items, activity);
        }

        @Override
        protected void applyExtras(Object... extras) {
            activity = (ChoosePictureActivity) extras[0];
        }

        @Override
        public void initViews() {
            listView = (ListView) findView(R.id.choose_dir_list);
        }

        @Override
        public void initData() {
            listView.setAdapter(new ViewHolderAdapter<ImageItem>(context, items, R.layout.item_choose_dir) {
                @Override
                public void convert(PhotoViewHolder holder, ImageItem item) {
                    // The cover is the folder's first path, loaded into the row's image view.
                    holder.loadImage(R.id.item_choose_dir_iv, item.getPath());
                    holder.setText2(R.id.item_choose_dir_name, item.getName())
                            .setText2(R.id.item_choose_dir_count, item.getCount() + "张");
                }
            });
        }

        @Override
        public void initListeners() {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions index the same items list the adapter shows, so the clicked row
                    // maps straight to its ImageItem.
                    activity.selectDir(items.get(position));
                }
            });
        }
    }
}
