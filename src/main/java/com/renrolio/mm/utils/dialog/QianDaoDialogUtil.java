/*
 * Builds, shows and returns centered Dialogs for a selection flow: multi-pick grids with a
 * countdown, success screens that only list entries, a single-choice ban grid, an info grid, and
 * plain text or confirm boxes. Each static method inflates its layout, wires its buttons, sets the
 * caller's width and center gravity on the window, shows the dialog and returns it. Results reach
 * the caller through its View.OnClickListener, with the data on the clicked view's tag: the picked
 * entries as an ArrayList, an empty list for a decline, or a hero_id for a ban. Pick dialogs
 * toggle isselcect on the entities their adapter returns. Two static fields carry state between a
 * dialog's handlers: flag, which a countdown's end sets, and select, the ban position.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.mm.Model.GetHeroModel;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.AgreeNowDialogdapter;
import com.renrolio.mm.adapter.BanDialogdapter;
import com.renrolio.mm.adapter.BanInfodapter;
import com.renrolio.mm.adapter.PickDialogdapter;
import com.renrolio.mm.listener.ResultListener;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.view.CusTomTextCurrnView;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹框封装类
 */
public class QianDaoDialogUtil {
    /**
     * Position of the last tapped grid item in showBan; showBan sets it to the sentinel 40 each
     * time it builds its dialog. Only showBan reads or writes this field, because the pick dialogs
     * declare a local list with the same name that hides it.
     */
    static int select;
    /**
     * Shared by every dialog in this class. The countdown finish handlers set it to 1. It goes
     * back to 0 at the start of showPickSelect and showAgreeNowMatch.
     */
    public static int flag=0;// 1是时间结束 0为正常状态
    public static Dialog showPickSelect(final Context context, int width,List<GetHeroModel.ResEntity> resEntityList , final int count, String name, String DownTime, final View.OnClickListener listener){
        // Multi-pick dialog: OK submits only when exactly count entries are marked, and after the
        // countdown ends OK only closes. listener is called without a null check on submit, so
        // callers must pass one.
        final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent_Theme);
        final View.OnClickListener lickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        };
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // As in showAgreeNowMatch, a countdown that ended in an earlier dialog must not leave
        // this one in close-only mode.
        flag=0;
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_pick_select, null);

        View not = view.findViewById(R.id.dialog_sure_number_success_x);
        final TextView ok = (TextView) view.findViewById(R.id.dialog_sure_number_success_bt_ok);
        GridView gridview= (GridView) view.findViewById(R.id.dialog_pick_grid);
        TextView tv1= (TextView) view.findViewById(R.id.dialog_pick_tv1);
        TextView tv2= (TextView) view.findViewById(R.id.dialog_pick_tv2);
        tv1.setText("签到-征服"+name);
        tv2.setText("请选择"+count+"个职业\n比赛中，获胜过的职业不可再次使用");
        final CusTomTextCurrnView down= (CusTomTextCurrnView) view.findViewById(R.id.dialog_pick_down);
        // When the countdown finishes, flag becomes 1 and the timer and OK button are greyed out;
        // OK is relabelled as an expired close button, and from then on the OK handler dismisses
        // without submitting. The five callback does nothing here.
        down.setOnlistener(new ResultListener() {
            @Override
            public void finsh(boolean b) {
                flag=1;
                down.setBackgroundResource(R.drawable.iv_downtime_gray);
                ok.setBackgroundResource(R.color.pick_gray);
                ok.setText("已失效,关闭");
            }

            @Override
            public void five(boolean b) {

            }
        });
        // Long.parseLong throws NumberFormatException for a null or non-numeric DownTime, so in
        // that case the method throws before the dialog is ever shown.
        down.setLong(Long.parseLong(DownTime));
        //适配器
        final PickDialogdapter adapter=new PickDialogdapter();
        adapter.setData(context,resEntityList);
        gridview.setAdapter(adapter);
        // Holds the picked entries in tap order, so both the tag and the logged id string follow
        // that order; tapping C and then A gives [C, A].
        final ArrayList<GetHeroModel.ResEntity> select =new ArrayList<>();//选中的
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The limit is checked against a fresh count of every adapter item whose isselcect
                // is true. Items already true when the list was passed in count toward the limit,
                // although they are not in the local select list.
                GetHeroModel.ResEntity model = (GetHeroModel.ResEntity) adapter.getItem(i);
                int yesSum=0;
                for (int j = 0; j <adapter.getCount(); j++) {
                    GetHeroModel.ResEntity model1 = (GetHeroModel.ResEntity) adapter.getItem(j);
                    if ( model1.isselcect){
                        yesSum++;
                    }
                }
                // Only an attempt to add is blocked. With count 2 and two items marked, tapping a
                // third unmarked item shows a toast and changes nothing, but tapping a marked item
                // still unmarks it, because the else branch runs whenever the tapped model is
                // already selected.
                if (!model.isselcect&&yesSum>=count){
                    ToastUtil.shortToast(context,"您已选取了"+count+"个职业");
                }else {
                    model.isselcect= !model.isselcect;
                    if (model.isselcect){
                        select.add(model);
                    }else {
                        // ArrayList.remove(Object) drops the first element equal to model and
                        // leaves the rest in their order.
                        select.remove(model);
                    }
                  // Redraws the grid so each cell reflects its entity's toggled isselcect.
                  adapter.notifyDataSetChanged();
                }

            }


        });
        // Closing with X dismisses without calling listener, so the caller gets no tag and no
        // result.
        View.OnClickListener xl=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        not.setOnClickListener(xl);
        //监听
        View.OnClickListener oki=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag is 1 only after a countdown finished, so an expired dialog closes here even
                // if the right number of entries is marked.
                if (flag==1){
                    dialog.dismiss();
                }else {
                    // The click handler caps additions at count, so in practice this branch
                    // catches only too few picks. Zero picks with count 0 would pass straight to
                    // submit.
                    if (select.size()!=count){
                        ToastUtil.shortToast(context,"您未选满"+count+"个职业");
                    }else {
                        // Joins hero ids with commas, so picks with ids 3, 7 and 9 give "3,7,9".
                        // The string is used only for the log line.
                        String s="";
                        for (int i = 0; i < select.size(); i++) {
                           GetHeroModel.ResEntity model= select.get(i);
                            if (i==0){
                                s+=model.hero_id;
                            }else{
                                s=s+","+model.hero_id;
                            }
                        }
                        // The tag is set before listener runs so the caller can read v.getTag() as
                        // the ArrayList of picked entries. The dialog is dismissed only after the
                        // listener returns.
                        v.setTag(select);
                        listener.onClick(v);
                        Log.e("select",s);
                        dialog.dismiss();
                    }

                }

            }
        };

        ok.setOnClickListener(oki);
        // The same window setup ends every method here. setContentView runs before the attributes
        // are read and written back, the width is taken as given by the caller, and setAttributes
        // applies it with center gravity.
        Window window = dialog.getWindow();
        dialog.setContentView(view);
        WindowManager.LayoutParams lp= window.getAttributes();
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        // A touch outside cancels the dialog the same way X does, without calling listener.
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.exitdialog);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }
    /**
    *  征服成功 弹框
    */
    public static Dialog showPickSelectSuccess(Context context, int width,List<GetHeroModel.ResEntity> resEntityList , String name, final View.OnClickListener listener){
        // Success screen for the pick flow: the grid shows the entries through PickDialogdapter
        // but has no item click listener, so nothing can be toggled. Only OK reaches the caller.
        final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent_Theme);
        final View.OnClickListener lickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        };
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_qiandao_pick_success, null);

        View not = view.findViewById(R.id.dialog_bonuschange_shop_bt_x);
       View ok = view.findViewById(R.id.dialog_bonuschange_shop_bt_ok);
        TextView tv1= (TextView) view.findViewById(R.id.dialog_qiandao_pick_tv1);
        GridView gridview= (GridView) view.findViewById(R.id.dialog_qiandao_pick_grid);
       tv1.setText("征服"+name);

        //适配器
        final PickDialogdapter adapter=new PickDialogdapter();
        adapter.setData(context,resEntityList);
        gridview.setAdapter(adapter);
        not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is invoked without a null check before the dialog closes, so callers
                // must pass a non-null listener.
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        dialog.setContentView(view);
        WindowManager.LayoutParams lp= window.getAttributes();
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.exitdialog);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 立即支持对战 弹框
     */
    public static Dialog showAgreeNowMatch(final Context context, int width,List<GetHeroModel.ResEntity> resEntityList , final int selectCount, String name, String DownTime, final View.OnClickListener listener){
        // Same pick flow as showPickSelect, using AgreeNowDialogdapter and a one-line title. An
        // extra decline button reports an empty selection to the caller instead of just closing.
        final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent_Theme);
        final View.OnClickListener lickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        };
        flag=0;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_agree_now_match, null);

        View not = view.findViewById(R.id.dialog_sure_number_success_x);
        View no = view.findViewById(R.id.dialog_sure_number_success_bt_no);
        final TextView ok = (TextView) view.findViewById(R.id.dialog_sure_number_success_bt_ok);
        GridView gridview= (GridView) view.findViewById(R.id.dialog_pick_grid);
        TextView tv1= (TextView) view.findViewById(R.id.dialog_pick_tv1);
        tv1.setText("征服"+name+",请选择"+selectCount+"个职业\n比赛中，获胜过的职业不可再次使用");
        final CusTomTextCurrnView down= (CusTomTextCurrnView) view.findViewById(R.id.dialog_pick_down);
        // As in showPickSelect, the countdown's end switches OK into close-only mode through the
        // shared flag.
        down.setOnlistener(new ResultListener() {
            @Override
            public void finsh(boolean b) {
                flag=1;
                down.setBackgroundResource(R.drawable.iv_downtime_gray);
                ok.setBackgroundResource(R.color.pick_gray);
                ok.setText("已失效,关闭");
            }

            @Override
            public void five(boolean b) {

            }
        });
        // A null or non-numeric DownTime makes parseLong throw before the dialog is shown.
        down.setLong(Long.parseLong(DownTime));
        //适配器
        final AgreeNowDialogdapter adapter=new AgreeNowDialogdapter();
        adapter.setData(context,resEntityList);
        gridview.setAdapter(adapter);
        final ArrayList<GetHeroModel.ResEntity> select =new ArrayList<>();//选中的
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same cap as showPickSelect: it counts every item marked in the adapter, then
                // blocks new picks once selectCount is reached, while unmarking stays allowed.
                GetHeroModel.ResEntity model = (GetHeroModel.ResEntity) adapter.getItem(i);
                int yesSum=0;
                for (int j = 0; j <adapter.getCount(); j++) {
                    GetHeroModel.ResEntity model1 = (GetHeroModel.ResEntity) adapter.getItem(j);
                    if ( model1.isselcect){
                        yesSum++;
                    }
                }
                if (!model.isselcect&&yesSum>=selectCount){
                    ToastUtil.shortToast(context,"您已选取了"+selectCount+"个职业");
                }else {
                    model.isselcect= !model.isselcect;
                    if (model.isselcect){
                        select.add(model);
                    }else {
                        select.remove(model);
                    }
                  adapter.notifyDataSetChanged();
                }

            }


        });

        not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Decline empties the list and sends it as the tag, so the caller sees a list of size 0
        // and can tell it apart from a submit, which always carries selectCount entries. clear()
        // leaves isselcect true on the entities that were marked.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select.clear();
                view.setTag(select);
                listener.onClick(view);
                dialog.dismiss();

            }
        });
        //监听
        View.OnClickListener oki=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Close-only once the countdown has set flag; otherwise the same exact-count check
               // and submit as showPickSelect.
               if (flag==1){
                dialog.dismiss();
            }else {
                    if (select.size()!=selectCount){
                        ToastUtil.shortToast(context,"您未选满"+selectCount+"个职业");
                    }else {
                        String s="";
                        for (int i = 0; i < select.size(); i++) {
                            GetHeroModel.ResEntity model= select.get(i);
                            if (i==0){
                                s+=model.hero_id;
                            }else{
                                s=s+","+model.hero_id;
                            }
                        }
                        // The tag is the same list object the item handler filled, in tap order.
                        v.setTag(select);
                        listener.onClick(v);
                        Log.e("select",s);
                        dialog.dismiss();
                    }
                }

            }
        };

        ok.setOnClickListener(oki);
        Window window = dialog.getWindow();
        dialog.setContentView(view);
        WindowManager.LayoutParams lp= window.getAttributes();
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.exitdialog);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 立即支持对战 成功
     */
    public static Dialog showAgreeNowMatchSuccess(Context context, int width,List<GetHeroModel.ResEntity> resEntityList , String name, final View.OnClickListener listener){
        // Success screen for the agree flow: AgreeNowDialogdapter lists the entries without item
        // clicks, and OK calls listener and then closes.
        final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent_Theme);
        final View.OnClickListener lickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        };
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_agree_success, null);

        View not = view.findViewById(R.id.dialog_bonuschange_shop_bt_x);
       View ok = view.findViewById(R.id.dialog_bonuschange_shop_bt_ok);
        GridView gridview= (GridView) view.findViewById(R.id.dialog_qiandao_pick_grid);
        TextView tv1= (TextView) view.findViewById(R.id.dialog_agree_success_tv);
        tv1.setText("征服"+name);

        //适配器
        final AgreeNowDialogdapter adapter=new AgreeNowDialogdapter();
        adapter.setData(context,resEntityList);
        gridview.setAdapter(adapter);


        not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so listener must be non-null.
                listener.onClick(view);
                dialog.dismiss();

            }
        });

        Window window = dialog.getWindow();
        dialog.setContentView(view);
        WindowManager.LayoutParams lp= window.getAttributes();
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.exitdialog);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 申请对战 弹框
     */
    public static Dialog showApplyNowMatch(final Context context, int width,List<GetHeroModel.ResEntity> resEntityList , final int selectCount, String name, final View.OnClickListener listener){
        // Pick dialog with a fixed countdown and no finish listener, so this method neither reads
        // nor resets flag. OK keeps submitting after the timer runs out.
        final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent_Theme);
        final View.OnClickListener lickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        };
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_apply_now_match, null);

        View not = view.findViewById(R.id.dialog_sure_number_success_x);
        final View  ok = view.findViewById(R.id.dialog_sure_number_success_bt_ok);
        GridView gridview= (GridView) view.findViewById(R.id.dialog_pick_grid);
        TextView tv1= (TextView) view.findViewById(R.id.dialog_pick_tv1);
        CusTomTextCurrnView down=(CusTomTextCurrnView) view.findViewById(R.id.dialog_pick_down);
        // 5*60L gives 300 as a long; the duration is fixed here rather than parsed from a string,
        // so no NumberFormatException can occur.
        down.setLong(5*60L);
        tv1.setText("征服"+name+",请选择"+selectCount+"个职业\n比赛中，获胜过的职业不可再次使用");
        //适配器
        final AgreeNowDialogdapter adapter=new AgreeNowDialogdapter();
        final ArrayList<GetHeroModel.ResEntity> select =new ArrayList<>();//选中的
        adapter.setData(context,resEntityList);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same selection cap as the other pick dialogs: new picks are refused once
                // selectCount items in the adapter are marked.
                GetHeroModel.ResEntity model = (GetHeroModel.ResEntity) adapter.getItem(i);
                int yesSum=0;
                for (int j = 0; j <adapter.getCount(); j++) {
                    GetHeroModel.ResEntity model1 = (GetHeroModel.ResEntity) adapter.getItem(j);
                    if ( model1.isselcect){
                        yesSum++;
                    }
                }
                if (!model.isselcect&&yesSum>=selectCount){
                    ToastUtil.shortToast(context,"您已选取了"+selectCount+"个职业");
                }else {
                    model.isselcect= !model.isselcect;
                    if (model.isselcect){
                        select.add(model);
                    }else {
                        select.remove(model);
                    }
                    adapter.notifyDataSetChanged();
                }

            }


        });


        not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialog.dismiss();
            }
        });

        //监听
        View.OnClickListener oki=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no flag check, the only rule for submitting is an exact count of
                // selectCount picked entries.
                if (select.size()!=selectCount){
                    ToastUtil.shortToast(context,"您未选满"+selectCount+"个职业");
                }else {
                    String s="";
                    for (int i = 0; i < select.size(); i++) {
                        GetHeroModel.ResEntity model= select.get(i);
                        if (i==0){
                            s+=model.hero_id;
                        }else{
                            s=s+","+model.hero_id;
                        }
                    }
                    // The caller receives the picked entries as an ArrayList on the tag, then the
                    // dialog closes.
                    v.setTag(select);
                    listener.onClick(v);
                    Log.e("select",s);
                    dialog.dismiss();

                }

            }
        };

        ok.setOnClickListener(oki);
        Window window = dialog.getWindow();
        dialog.setContentView(view);
        WindowManager.LayoutParams lp= window.getAttributes();
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.exitdialog);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /***
     *
     *  申请对战 成功
     */
    public static Dialog showApplyNowMatchSuccess(Context context, int width,List<GetHeroModel.ResEntity> resEntityList , String name, final View.OnClickListener listener){
        // Success screen for the apply flow: it lists the entries through AgreeNowDialogdapter,
        // and only OK calls listener.
        final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent_Theme);
        final View.OnClickListener lickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        };
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_apply_success, null);

        View not = view.findViewById(R.id.dialog_bonuschange_shop_bt_x);
       View ok = view.findViewById(R.id.dialog_bonuschange_shop_bt_ok);
        TextView tv1= (TextView) view.findViewById(R.id.dialog_apply_success_tv);
        GridView gridview= (GridView) view.findViewById(R.id.dialog_qiandao_pick_grid);
        tv1.setText("征服"+name);

        //适配器
        final AgreeNowDialogdapter adapter=new AgreeNowDialogdapter();
        adapter.setData(context,resEntityList);
        gridview.setAdapter(adapter);
        not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener must be non-null, since it is called without a check.
                listener.onClick(view);
                dialog.dismiss();
            }
        });


        Window window = dialog.getWindow();
        dialog.setContentView(view);
        WindowManager.LayoutParams lp= window.getAttributes();
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.exitdialog);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }
    //ban弹框
    public static Dialog showBan(final Context context, int width,List<GetHeroModel.ResEntity> resEntityList , int type, String interest, String downTime, final View.OnClickListener listener){
        // Single-choice ban dialog: a tap moves the one chosen position, and OK sends that entry's
        // hero_id as the tag. A null or non-numeric downTime makes parseLong throw before the
        // dialog is shown.
        final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent_Theme);
        final View.OnClickListener lickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        };
        // 40 表示尚未选择
        select=40;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_ban, null);

        View not = view.findViewById(R.id.dialog_sure_number_success_x);
        View  ok = view.findViewById(R.id.dialog_sure_number_success_bt_ok);
        //征服-BAN
        TextView tv1= (TextView) view.findViewById(R.id.dialog_pick_tv1);
        //对方已选择了0个职业  请任意BAN掉一个职业
        TextView tv2= (TextView) view.findViewById(R.id.dialog_pick_tv2);
        CusTomTextCurrnView down=(CusTomTextCurrnView) view.findViewById(R.id.dialog_pick_down);
        GridView gridview= (GridView) view.findViewById(R.id.dialog_pick_grid);
        down.setLong(Long.parseLong(downTime));

        // type is an int appended to the title text; interest is inserted into the second line
        // unchanged.
        tv1.setText("征服"+type+"-BAN");
        tv2.setText("对方已选择了"+interest+"个职业\n请任意BAN掉一个职业");

        final BanDialogdapter adapter=new BanDialogdapter();
        adapter.setData(context,resEntityList);
        gridview.setAdapter(adapter);


        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In this grid, isselcect false marks the chosen entry and true the others. The
                // previous choice is set back to true and the tapped one to false. From all-true
                // entries, tapping 2 makes item 2 false; tapping 5 then makes item 2 true and item
                // 5 false. Tapping 5 again sets item 5 true and then false, so it stays chosen.
                GetHeroModel.ResEntity resEntity= (GetHeroModel.ResEntity) adapter.getItem(position);
                if (select==40){
                    resEntity.isselcect=false;
                    select=position;
                    adapter.notifyDataSetChanged();
                }else {
                    GetHeroModel.ResEntity resEntity1= (GetHeroModel.ResEntity) adapter.getItem(select);
                    resEntity1.isselcect=true;
                    resEntity.isselcect=false;
                    select=position;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialog.dismiss();
            }
        });

        //监听
        View.OnClickListener oki=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While select still holds 40, no entry has been tapped since the dialog opened,
                // so a toast asks for a choice. Otherwise the tag is the hero_id of the entry at
                // that position, not a list.
                if (select==40){
                    ToastUtil.shortToast(context,"请ban一个职业");
                }else {

                    v.setTag(((GetHeroModel.ResEntity) adapter.getItem(select)).hero_id);
                    listener.onClick(v);
                    dialog.dismiss();

                }

            }
        };

        ok.setOnClickListener(oki);
        Window window = dialog.getWindow();
        dialog.setContentView(view);
        WindowManager.LayoutParams lp= window.getAttributes();
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.exitdialog);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }
    //信息弹框
        public static Dialog showInfo(Context context, int width,List<GetHeroModel.ResEntity> resEntityList, String sumInfo, String banInfo, final View.OnClickListener listener){
            // Read-only info dialog: it shows sumInfo and a grid built by BanInfodapter from the
            // list and banInfo. X and a touch outside only dismiss, and no view here calls
            // listener.
            final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent_Theme);
            final View.OnClickListener lickListener1 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dialog.dismiss();
                }
            };
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_info, null);

            View not = view.findViewById(R.id.dialog_sure_number_success_x);
            TextView tv2= (TextView) view.findViewById(R.id.dialog_pick_tv2);
            GridView gridview= (GridView) view.findViewById(R.id.dialog_pick_grid);

            tv2.setText(sumInfo);
            //ban信息
            BanInfodapter adapter1=new BanInfodapter();
            // banInfo goes to the adapter together with the list, so the cells are built from
            // both.
            adapter1.setData(context,resEntityList,banInfo);
            gridview.setAdapter(adapter1);

        not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialog.dismiss();
            }
        });


        Window window = dialog.getWindow();
        dialog.setContentView(view);
        WindowManager.LayoutParams lp= window.getAttributes();
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.exitdialog);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 复制成功
     */
    public static Dialog showFuzhiSuccess(Context context, int width, String text, final View.OnClickListener listener){
        // Shows the given text with only an X button. Closing by X or by an outside touch never
        // calls listener.
        final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent_Theme);
        final View.OnClickListener lickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        };
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_fuzhi, null);

        View not = view.findViewById(R.id.dialog_sure_number_success_x);

        TextView tv= (TextView) view.findViewById(R.id.dialog_pick_tv2);
        tv.setText(text);
        not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialog.dismiss();
            }
        });


        Window window = dialog.getWindow();
        dialog.setContentView(view);
        WindowManager.LayoutParams lp= window.getAttributes();
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.exitdialog);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    //我要报名弹框
    public static Dialog showSingFee(Context context, int width,String title,String content ,final View.OnClickListener listener){
        // Confirm dialog with a title and content. Both cancel views only dismiss, and OK calls
        // listener and then dismisses.
        final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent_Theme);
        final View.OnClickListener lickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        };
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_bmf, null);

        View not = view.findViewById(R.id.dialog_bmf_canle);
        View cancel1 = view.findViewById(R.id.dialog_bmf_canle1);
        View ok = view.findViewById(R.id.dialog_bmf_ok);

        TextView title1= (TextView) view.findViewById(R.id.dialog_bmf_title);
        TextView content1= (TextView) view.findViewById(R.id.dialog_bmf_content);
        title1.setText(title);
        content1.setText(content);
        not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialog.dismiss();
            }
        });
        cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called without a null check, so it must be non-null when OK is
                // tapped.
                listener.onClick(v);
                dialog.dismiss();


            }
        });
        Window window = dialog.getWindow();
        dialog.setContentView(view);
        WindowManager.LayoutParams lp= window.getAttributes();
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.exitdialog);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

}
