/*
 * Builds top-anchored activity-feed dialogs for three row templates, plus a history dialog that
 * lists many feed entries. showlt, showpt and qiandao each inflate one template layout and fill it
 * with hard-coded strings. Each one wires a header tap that flips the arrow image's selected state
 * and shows or hides the bottom section, then places the window 120 pixels below the top and shows
 * it. showLishiDongtai inflates a list layout and passes each DongTaiModel entry to setView, which
 * picks a layout by template_id and splits placeholder-filled text into alternately colored parts.
 * Dialog references live in static fields, so a later call replaces or reuses what an earlier call
 * left there.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.mm.Model.DongTaiModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.utils.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Static helpers that build the activity-feed dialogs and the rows inside them. Dialog references
 * are kept in static fields, so each one lives until it is replaced or, for the history dialog,
 * dismissed.
 */
public class DtDialogUtil {
    /**
     * Dialog used by showpt; it is fetched from mManagerDialog at the start of every showpt call.
     */
    static Dialog ptdlg;
    /**
     * Key into mManagerDialog; nothing in this class assigns it, so it keeps the int default of 0
     * and showpt always uses the same cache slot.
     */
    private static int md;
    /**
     * Current history dialog: showLishiDongtai dismisses and replaces it, and the dismiss listener
     * it installs resets it to null.
     */
    static Dialog dlg;
    /**
     * Cache of showpt dialogs by int key, so repeated showpt calls reuse one Dialog instance
     * rather than creating a new one each time.
     */
    private static SparseArray<Dialog> mManagerDialog  = new SparseArray<>();
    /**
     * Shows the dynamic_liaotian template in a dialog created fresh on each call, using the
     * transparent dialog theme; tapping outside the window cancels it.
     */
    public static void showlt(final Context mcontext, final View.OnClickListener listener){
        LinearLayout layout;
        final Dialog dialog = new Dialog(mcontext,
                R.style.Dialog_Transparent_Theme);
        View.OnClickListener t = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        };
        LayoutInflater inflater;
        inflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means no parent layout params apply; the window attributes
        // set below decide where the dialog sits.
        layout = (LinearLayout) inflater.inflate(R.layout.dynamic_liaotian,null);
        final View beg = layout.findViewById(R.id.dt_lt_bootom_layout);
        View  v = layout.findViewById(R.id.dt_lt_iv_up_layout);
        final ImageView i = (ImageView) layout.findViewById(R.id.dt_lt_iv_up);
        i.setSelected(false);
        // Each tap on the header flips the arrow: from unselected it becomes selected and the
        // bottom section turns VISIBLE, from selected it becomes unselected and the section turns
        // GONE, taking no space. Since the arrow starts unselected, the first tap expands.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(i.isSelected()){
                    i.setSelected(false);
                    beg.setVisibility(View.GONE);
                }else{
                    i.setSelected(true);
                    beg.setVisibility(View.VISIBLE);
                }
            }
        });
        Window mWindow = dialog.getWindow();
        dialog.setContentView(layout);
        WindowManager.LayoutParams lp = mWindow
                .getAttributes();
        // With Gravity.TOP, y is an offset from the top edge, so the window sits 120 pixels below
        // the top of the screen.
        lp.gravity = Gravity.TOP;
        lp.y = 120;
        dialog.setCanceledOnTouchOutside(true);
        mWindow.setWindowAnimations(R.style.exitdialog);
        // The modified attributes are written back to the window so the new gravity and offset
        // take effect.
        dialog.getWindow().setAttributes(lp);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
    }

    /**
     * Shows the dynamic_pt template in the dialog cached under key md, creating that dialog on
     * first use. Because the same Dialog is reused, it is dismissed first if it is still visible.
     * setContentView then replaces whatever layout the previous call installed.
     */
    public static void showpt(final Context mcontext, boolean isback, final View.OnClickListener listener){
        ptdlg = mManagerDialog.get(md);
        if (ptdlg == null) {
            ptdlg = new Dialog(mcontext, R.style.Dialog_Transparent_Theme);
            // Every call later sets canceled-on-touch-outside to true before showing, so that
            // later setting is the one in effect on screen.
            ptdlg.setCanceledOnTouchOutside(false);
            mManagerDialog.put(md, ptdlg);
        }
        if (ptdlg.isShowing()) {
            ptdlg.dismiss();
        }
        View.OnClickListener t = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                ptdlg.dismiss();
            }
        };
        LinearLayout layout;
        LayoutInflater inflater;
        inflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = (LinearLayout) inflater.inflate(R.layout.dynamic_pt,null);
        View  v = layout.findViewById(R.id.dt_pt_iv_up_layout);
        final ImageView i = (ImageView) layout.findViewById(R.id.dt_pt_iv_up);
        final View beg = layout.findViewById(R.id.dt_pt_bootom_layout);
        ImageView tx = (ImageView) layout.findViewById(R.id.dt_pt_iv_sd);
        TextView tv1 = (TextView) layout.findViewById(R.id.dt_pt_tv_title);
        TextView tv3= (TextView) layout.findViewById(R.id.dt_pt_tv_time);
        TextView tv2 = (TextView) layout.findViewById(R.id.dt_pt_tv_content);
        // Three parts colored gray, blue, gray are joined into one HTML string and rendered as a
        // styled span in the content text.
        String a1 = "<font color=\"#666666\">"+"2222"+"</font>";
        String a2 = "<font color=\"#0094FF\">"+"222"+"</font>";
        String a3 = "<font color=\"#666666\">"+"111"+"</font>";
        tv2.setText(Html.fromHtml(a1+a2+a3));
        i.setSelected(false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(i.isSelected()){
                    i.setSelected(false);
                    beg.setVisibility(View.GONE);
                }else{
                    i.setSelected(true);
                    beg.setVisibility(View.VISIBLE);
                }
            }
        });
        Window mWindow = ptdlg.getWindow();
        ptdlg.setContentView(layout);
        WindowManager.LayoutParams lp = mWindow
                .getAttributes();
        lp.gravity = Gravity.TOP;
        lp.y = 120;
        ptdlg.setCanceledOnTouchOutside(true);
        // Uses the exitdialog_two animation style, unlike showlt, which uses exitdialog.
        mWindow.setWindowAnimations(R.style.exitdialog_two);
        ptdlg.getWindow().setAttributes(lp);
        if (ptdlg.isShowing()) {
            ptdlg.dismiss();
        }
        ptdlg.show();
    }

    /**
     * Shows the dynamic_qd template in a new dialog. Its content line has a blue first part
     * followed by a gray second part, the same order setView uses for template 2 rows.
     */
    public static void qiandao(final Context mcontext, boolean isback, final View.OnClickListener listener){
        final Dialog dialog = new Dialog(mcontext,
                R.style.Dialog_Transparent_Theme);
        View.OnClickListener t = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        };
        LinearLayout layout;
        LayoutInflater inflater;
        inflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = (LinearLayout) inflater.inflate(R.layout.dynamic_qd,null);
        // Bottom section that the header tap below shows or hides.
        final View bg = layout.findViewById(R.id.dt_qd_bootom);
        View  v = layout.findViewById(R.id.dt_qd_iv_up_layout);
        final ImageView i = (ImageView) layout.findViewById(R.id.dt_qd_iv_up);
        TextView c = (TextView) layout.findViewById(R.id.dt_qd_bottom_tv_content);
        ImageView iv1 = (ImageView) layout.findViewById(R.id.dt_qd_bottom_iv1);
        ImageView iv1s = (ImageView) layout.findViewById(R.id.dt_qd_bottom_iv1_state);
        ImageView iv2 = (ImageView) layout.findViewById(R.id.dt_qd_bottom_iv2);
        ImageView iv2s = (ImageView) layout.findViewById(R.id.dt_qd_bottom_iv2_state);
        String a1 = "<font color=\"#0094FF\">"+"19:30"+"</font>";
        String a2 = "<font color=\"#666666\">"+"胜利吗！！"+"</font>";
        c.setText(Html.fromHtml(a1 + a2));

        i.setSelected(false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(i.isSelected()){
                    i.setSelected(false);
                    bg.setVisibility(View.GONE);
                }else{
                    i.setSelected(true);
                    bg.setVisibility(View.VISIBLE);
                }
            }
        });
        Window mWindow = dialog.getWindow();
        dialog.setContentView(layout);
        WindowManager.LayoutParams lp = mWindow
                .getAttributes();
        lp.gravity = Gravity.TOP;
        lp.y = 120;
        dialog.setCanceledOnTouchOutside(true);
        mWindow.setWindowAnimations(R.style.exitdialog_two);
        dialog.getWindow().setAttributes(lp);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
    }

    /**
     * Shows the entries of model.res.list in a new history dialog and returns it; the returned
     * dialog may not be on screen if the final check fails. Any earlier history dialog is
     * dismissed first, so dlg refers to one dialog at a time. w sets the window width, and second
     * sets where the main list starts.
     */
    public static Dialog showLishiDongtai(final Activity mActivity, DongTaiModel  model, int w, int second){
        if(dlg!=null){
            dlg.dismiss();
        }
        dlg = new Dialog(mActivity,
                R.style.Dialog_Transparent_Theme);
        // A dismiss callback for an older dialog can arrive after dlg already points to a newer
        // one. The identity check stops that callback from clearing the newer reference.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dlg == d) {
                    dlg = null;
                }
            }
        });
        View.OnClickListener t = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        };
        LinearLayout layout;
        LayoutInflater inflater;
        inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = (LinearLayout) inflater.inflate(R.layout.dynamic_qd_list,null);
        View x = layout.findViewById(R.id.qd_list_x);
        LinearLayout qd_list_first = (LinearLayout) layout.findViewById(R.id.qd_list_first);
        LinearLayout lv = (LinearLayout) layout.findViewById(R.id.qd_list_lv);

        // When second is nonzero, item 0 goes into the separate top container and the main list
        // starts at index second. For example, second = 1 puts item 0 on top and items 1 to n-1 in
        // lv. second = 0 puts every item in lv and leaves the top container empty. second = 3 puts
        // item 0 on top and skips items 1 and 2.
        if(second!=0){
            setView(mActivity, qd_list_first, model.res.list.get(0));
        }
        // model.res.list must be non-null, and it must have an item 0 whenever second is nonzero.
        // If second is at or beyond the list size, nothing is added to lv.
        for(int i = second ; i<model.res.list.size();i++){
            setView(mActivity,lv, model.res.list.get(i));
        }

        x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        Window mWindow = dlg.getWindow();
        dlg.setContentView(layout);
        WindowManager.LayoutParams lp = mWindow
                .getAttributes();
        lp.gravity = Gravity.TOP;
        // The width comes from the caller in pixels; the height keeps whatever value the window
        // attributes already hold.
        lp.width = (w);
        dlg.setCanceledOnTouchOutside(true);
        mWindow.setWindowAnimations(R.style.exitdialog);
        dlg.getWindow().setAttributes(lp);
        if (dlg.isShowing()) {
            dlg.dismiss();
        }
        // The dialog is shown only if Util.checkApkExist returns true for this package string and
        // the activity is not finishing. Showing a dialog on a finishing activity can fail with a
        // bad window token. The dialog is returned either way.
        if(Util.checkApkExist(mActivity, "com.renrolio.mm") && !mActivity.isFinishing()) {
            dlg.show();
        }
        return dlg;

    }


    /**
     * Inflates one feed row for bean and appends it to mLlCashCoupon, choosing the layout by
     * template_id: "1" uses dynamic_pt, "2" uses dynamic_qd, and any other value uses
     * dynamic_liaotian. Each row is preceded by a layout_height view, and a tap anywhere on the
     * row toggles its bottom section. template_id and is_read are compared by calling equals on
     * them, so both must be non-null.
     */
    private static void setView(Context mContext,LinearLayout mLlCashCoupon,
                               DongTaiModel.ResEntity.ListEntity bean) {
        LinearLayout llMyList = (LinearLayout) LayoutInflater
                .from(mContext).inflate(
                        R.layout.layout_height, null);
        final int color;
        // Text color applied to entries whose is_read is "1".
        color = mContext.getResources().getColor(R.color.color_right);
        LinearLayout couponLayout;
        if(bean.template_id.equals("1")){
            couponLayout = (LinearLayout) LayoutInflater
                    .from(mContext).inflate(
                            R.layout.dynamic_pt, null);
            LinearLayout bg = (LinearLayout) couponLayout.findViewById(R.id.dt_bg_pt);
            View beg2 = couponLayout.findViewById(R.id.dt_pt_iv_up_layout);

            final ImageView up = (ImageView) couponLayout.findViewById(R.id.dt_pt_iv_up);
            final View beg = couponLayout.findViewById(R.id.dt_pt_bootom_layout);
            ImageView tx = (ImageView) couponLayout.findViewById(R.id.dt_pt_iv_sd);
            TextView tv1 = (TextView) couponLayout.findViewById(R.id.dt_pt_tv_title);
            TextView tv3 = (TextView) couponLayout.findViewById(R.id.dt_pt_tv_time);
            TextView tv2 = (TextView) couponLayout.findViewById(R.id.dt_pt_tv_content);
           final TextView bs = (TextView) couponLayout.findViewById(R.id.dt_pt_tv_bisaidt);
            // Universal Image Loader loads the icon asynchronously into tx, using the icon options
            // from ImagerLoaderHelper.
            ImageLoader.getInstance().displayImage(bean.icon, tx, ImagerLoaderHelper.getInstance().getOptionicon());

            tv3.setText(DateSwitchUtil.getStringMonthAndhoure(bean.time));
            String ww = "";
            String a1= "";
            String a2= "";
            String a3= "";
            // Fill the {n} placeholders, prefixing each argument with '&' so the text can be split into colored parts
            if(bean.object.title_argv!=null){
                // Argument i replaces placeholder {i+1}. The first pass starts from the title and
                // later passes from ww, so the replacements accumulate. Example: title "A {1} B"
                // with argv ["X"] gives ww "A &X B". If title_argv is null or empty, ww stays "".
                for(int i = 0 ; i<bean.object.title_argv.size();i++){
                    if(i == 0){
                        ww = bean.object.title.replace("{"+(i+1)+"}", "&"+bean.object.title_argv.get(i));
                    }else{
                        ww = ww.replace("{"+(i+1)+"}", "&"+bean.object.title_argv.get(i));
                    }
                }
            }
            // A read entry gets the alternate arrow drawable and a tinted bs label.
            if(bean.is_read.equals("1")){
                up.setImageResource(R.drawable.seleor_up_donw_no);
                bs.setTextColor(color);
            }
            // "A &X B" splits into ["A ", "X B"], so s1 = "A ", s2 = "X B" and s3 = "". The blue
            // part therefore runs from an argument to the next '&', not just over the argument
            // itself. Any parts past the third are dropped, and an empty ww yields [""].
            String[] strs = ww.split("&");
            String s1 ="";
            String s2="";
            String s3="";

            if(strs.length>0){
                s1=strs[0];
            }
            if(strs.length>1){
                s2 = strs[1];
            }
            if(strs.length>2){
                s3=strs[2];
            }


                 a1 = "<font color=\"#666666\">"+s1+"</font>";
                 a2 = "<font color=\"#0094FF\">"+s2+"</font>";
                 a3 = "<font color=\"#666666\">"+s3+"</font>";

            // A read entry shows plain text in the read color with no HTML coloring; an unread
            // entry shows the gray/blue/gray HTML. In both cases, when no arguments were applied,
            // the raw title is shown.
            if(bean.is_read.equals("1")){

                    tv1.setTextColor(color);
                if(ww.equals("")){
                    tv1.setText(bean.object.title);
                }else{
                    tv1.setText(s1+s2+s3);
                }
            }else {
                if(ww.equals("")){
                    tv1.setText(bean.object.title);
                }else{
                    tv1.setText(Html.fromHtml(a1+a2+a3));
                }
            }
           // Titles containing the marker word in this check take the five-part branch below,
           // where both ends of every content argument are marked; other titles use the three-part
           // split that follows.
           if(!bean.object.title.contains("提交")){
               String cc = "";
               String q1="";
               String q2="";
               String q3="";

               // Same fill-and-split scheme as the title: '&' before each argument, then at most
               // three parts.
               if(bean.object.content_argv!=null){
                   for(int i = 0 ; i<bean.object.content_argv.size();i++){
                       if(i == 0){
                           cc = bean.object.content.replace("{"+(i+1)+"}", "&"+bean.object.content_argv.get(i));
                       }else{
                           cc = cc.replace("{"+(i+1)+"}", "&"+bean.object.content_argv.get(i));
                       }
                   }
               }
               String[] strs2 = cc.split("&");
               if(strs2.length>0){
                   q1=strs2[0];
               }
               if(strs2.length>1){
                   q2 = strs2[1];
               }
               if(strs2.length>2){
                   q3=strs2[2];
               }
               String h1 = "<font color=\"#666666\">"+q1+"</font>";
               String h2 = "<font color=\"#0094FF\">"+q2+"</font>";
               String h3 = "<font color=\"#666666\">"+q3+"</font>";


               if(bean.is_read.equals("1")){
                   tv2.setTextColor(color);
                   if(cc.equals("")){
                       tv2.setText(bean.object.content);
                   }else{
                       tv2.setText(q1+q2+q3);
                   }
               }else {
                   if(cc.equals("")){
                       tv2.setText(bean.object.content);
                   }else{
                       tv2.setText(Html.fromHtml(h1+h2+h3));
                   }
               }
           }else{
               String cc = "";
               String q1="";
               String q2="";
               String q3="";
               String q4="";
               String q5="";
               // Arguments are wrapped in '&' on both sides so each one becomes its own highlighted part
               if(bean.object.content_argv!=null){
                   // Example: content "A {1} B {2} C" with argv [X, Y] becomes "A &X& B &Y& C",
                   // which splits into ["A ", "X", " B ", "Y", " C"]. If the content starts with
                   // {1}, split keeps the leading empty string, so the argument still lands in the
                   // blue q2.
                   for(int i = 0 ; i<bean.object.content_argv.size();i++){
                       if(i == 0){
                           cc = bean.object.content.replace("{"+(i+1)+"}", "&"+bean.object.content_argv.get(i)+"&");
                       }else{
                           cc = cc.replace("{"+(i+1)+"}", "&"+bean.object.content_argv.get(i)+"&");
                       }
                   }
               }
               String[] strs2 = cc.split("&");

               if(strs2.length>0){
                   q1=strs2[0];
               }
               if(strs2.length>1){
                   q2 = strs2[1];
               }
               if(strs2.length>2){
                   q3=strs2[2];
               }
               if(strs2.length>3){
                   q4=strs2[3];
               }
               if(strs2.length>4){
                   q5=strs2[4];
               }
               // The parts alternate gray, blue, gray, blue, gray, so with two arguments each
               // argument is blue and the text around it is gray.
               String h1 = "<font color=\"#666666\">"+q1+"</font>";
               String h2 = "<font color=\"#0094FF\">"+q2+"</font>";
               String h3 = "<font color=\"#666666\">"+q3+"</font>";
               String h4 = "<font color=\"#0094FF\">"+q4+"</font>";
               String h5 = "<font color=\"#666666\">"+q5+"</font>";

               if(bean.is_read.equals("1")){
                   tv2.setTextColor(color);
                   if(cc.equals("")){
                       tv2.setText(bean.object.content);
                   }else{
                       tv2.setText(q1+q2+q3+q4+q5);
                   }
               }else {
                   if(cc.equals("")){
                       tv2.setText(bean.object.content);
                   }else{
                       tv2.setText(Html.fromHtml(h1+h2+h3+h4+h5));
                   }
               }
           }



            up.setSelected(false);
            couponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(up.isSelected()){
                        up.setSelected(false);
                        beg.setVisibility(View.GONE);
                    }else{
                        up.setSelected(true);
                        beg.setVisibility(View.VISIBLE);
                    }
                }
            });
            mLlCashCoupon.addView(llMyList);
            mLlCashCoupon.addView(couponLayout);
        }else if(bean.template_id.equals("2")){
            // Template 2 row: two images, each with a state icon, and a content line whose first
            // part is highlighted.
            couponLayout = (LinearLayout) LayoutInflater
                    .from(mContext).inflate(
                            R.layout.dynamic_qd, null);
            LinearLayout bg = (LinearLayout) couponLayout.findViewById(R.id.dt_bg_qd);
            final View beg = couponLayout.findViewById(R.id.dt_qd_bootom);
            View beg2 = couponLayout.findViewById(R.id.dt_qd_iv_up_layout);
            final ImageView i = (ImageView) couponLayout.findViewById(R.id.dt_qd_iv_up);
            TextView c = (TextView) couponLayout.findViewById(R.id.dt_qd_bottom_tv_content);
            ImageView iv1 = (ImageView) couponLayout.findViewById(R.id.dt_qd_bottom_iv1);
            ImageView iv1s = (ImageView) couponLayout.findViewById(R.id.dt_qd_bottom_iv1_state);
            ImageView iv2 = (ImageView) couponLayout.findViewById(R.id.dt_qd_bottom_iv2);
            ImageView iv2s = (ImageView) couponLayout.findViewById(R.id.dt_qd_bottom_iv2_state);
            ImageView tx = (ImageView) couponLayout.findViewById(R.id.dt_qd_iv_sd);

            TextView tv1= (TextView) couponLayout.findViewById(R.id.dt_qd_tv_time);
            TextView tv2 = (TextView) couponLayout.findViewById(R.id.dt_qd_tv_bmcg);
            TextView dt_qd_tv_1 = (TextView) couponLayout.findViewById(R.id.dt_qd_tv_1);

            tv1.setText(DateSwitchUtil.getStringMonthAndhoure(bean.time));

            ImageLoader.getInstance().displayImage(bean.icon, tx, ImagerLoaderHelper.getInstance().getOptionicon());
            // bean.object.img and img_argv must each hold at least two entries; only the first two
            // images and flags are used.
            ImageLoader.getInstance().displayImage(bean.object.img.get(0), iv1, ImagerLoaderHelper.getInstance().getOptions());
            ImageLoader.getInstance().displayImage(bean.object.img.get(1), iv2, ImagerLoaderHelper.getInstance().getOptions());
            tv2.setText(bean.object.title);
            if(bean.is_read.equals("1")){
                tv2.setTextColor(color);
                dt_qd_tv_1.setTextColor(color);
                i.setImageResource(R.drawable.seleor_up_donw_no);
            }
            // An img_argv entry equal to 1 selects the dt_yes_qiandao drawable for that image's
            // state icon; any other value selects dt_no_qiandao.
            if(bean.object.img_argv.get(0)==1){
                iv1s.setImageResource(R.drawable.dt_yes_qiandao);
            }else{
                iv1s.setImageResource(R.drawable.dt_no_qiandao);
            }
            if(bean.object.img_argv.get(1)==1){
                iv2s.setImageResource(R.drawable.dt_yes_qiandao);
            }else{
                iv2s.setImageResource(R.drawable.dt_no_qiandao);
            }
            String cc = "";
            String q1="";
            String q2="";
            String q3="";
            // Here '&' follows each argument instead of preceding it, so the text up to and
            // including the first argument becomes q1. Example: content "{1} rest" with argv ["T"]
            // becomes "T& rest", which splits into ["T", " rest"].
            if(bean.object.content_argv!=null){
                for(int t = 0 ; t<bean.object.content_argv.size();t++){
                    if(t == 0){
                        cc = bean.object.content.replace("{"+(t+1)+"}", bean.object.content_argv.get(t)+"&");

                    }else{
                        cc = cc.replace("{"+(t+1)+"}", bean.object.content_argv.get(t)+"&");
                    }

                }
            }
            String[] strs2 = cc.split("&");
            if(strs2.length>0){
                q1=strs2[0];
            }
            if(strs2.length>1){
                q2 = strs2[1];
            }
            if(strs2.length>2){
                q3=strs2[2];
            }
            // The order is reversed from template 1: the first part is blue and the second is
            // gray.
            String beg1 = "<font color=\"#0094FF\">"+q1+"</font>";
            String beg2q = "<font color=\"#666666\">"+q2+"</font>";
            // A read entry shows q1+q2 as plain text in the read color; an unread entry shows the
            // colored HTML. With no arguments applied, the raw content is shown.
            if(bean.is_read.equals("1")){
                c.setTextColor(color);
                if(cc.equals("")){
                    c.setText(bean.object.content);
                }else{
                    c.setText(q1+q2);
                }

            }else{
                if(cc.equals("")){
                    c.setText(bean.object.content);
                }else{
                    c.setText(Html.fromHtml(beg1+beg2q));
                }

            }

            i.setSelected(false);
            // Here the whole row, not just the header, is the toggle target, and the arrow starts
            // unselected, so the first tap expands the row.
            couponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(i.isSelected()){
                        i.setSelected(false);
                        beg.setVisibility(View.GONE);
                    }else{
                        i.setSelected(true);
                        beg.setVisibility(View.VISIBLE);
                    }
                }
            });
            mLlCashCoupon.addView(llMyList);
            mLlCashCoupon.addView(couponLayout);
        }else{
            // Fallback for every template_id other than "1" and "2"; besides the time and icon,
            // only the title comes from bean.
            couponLayout = (LinearLayout) LayoutInflater
                    .from(mContext).inflate(
                            R.layout.dynamic_liaotian, null);
            LinearLayout bg = (LinearLayout) couponLayout.findViewById(R.id.dt_bg_lt);
            ImageView tx= (ImageView) couponLayout.findViewById(R.id.dt_lt_iv_sd);
            TextView tv1= (TextView) couponLayout.findViewById(R.id.dt_lt_tv_time);
            tv1.setText(DateSwitchUtil.getStringMonthAndhoure(bean.time));
            ImageLoader.getInstance().displayImage(bean.icon, tx, ImagerLoaderHelper.getInstance().getOptionicon());
            View beg2 = couponLayout.findViewById(R.id.dt_lt_iv_up_layout);
            final View beg = couponLayout.findViewById(R.id.dt_lt_bootom_layout);
            final ImageView i = (ImageView) couponLayout.findViewById(R.id.dt_lt_iv_up);
            TextView tv2 = (TextView) couponLayout.findViewById(R.id.dt_lt_tv_bmcg);
            TextView tv3 = (TextView) couponLayout.findViewById(R.id.dt_lt_tv_1);
            TextView tv4= (TextView) couponLayout.findViewById(R.id.dt_lt_tv_2);
           TextView tv5= (TextView) couponLayout.findViewById(R.id.dt_lt_tv_3);

            // A read entry tints all four text views in the read color and swaps in the alternate
            // arrow drawable.
            if(bean.is_read.equals("1")){
                i.setImageResource(R.drawable.seleor_up_donw_no);
                tv2.setTextColor(color);
                tv3.setTextColor(color);
                tv4.setTextColor(color);
                tv5.setTextColor(color);
            }
            tv2.setText(bean.object.title);
            i.setSelected(false);
            couponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(i.isSelected()){
                        i.setSelected(false);
                        beg.setVisibility(View.GONE);
                    }else{
                        i.setSelected(true);
                        beg.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The layout_height view is added before the row, matching the order used by the other
            // two templates.
            mLlCashCoupon.addView(llMyList);
            mLlCashCoupon.addView(couponLayout);
        }



    }


}
