/*
 * Shows the current user's side of a match and the actions available on it. onViewCreated binds
 * the views, and getData and setClickLister use them, so both must run after it. getData loads the
 * match for the "battle" argument and the user's uid, keeps the result in opModer, and builds
 * either a one-player card or a team ViewPager with one page and one indicator dot per member.
 * Page changes and the arrow buttons share index to move the blue dot and to show or hide the
 * arrows. The submit button opens a confirm or submit screen, and the invite button opens a share
 * dialog.
 */
package com.renrolio.mm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.mm.Model.GetShareUrlModel;
import com.renrolio.mm.Model.HomePageModel;
import com.renrolio.mm.Model.OpAndMeModel;
import com.renrolio.mm.Model.isSubmitPointsModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.main.ConfirmResultActivity;
import com.renrolio.mm.activity.main.InStationActivity;
import com.renrolio.mm.activity.main.SubmitResultActivity;
import com.renrolio.mm.adapter.OpAndMePagerAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.utils.ShareUtils;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class MatchMeFragment extends BaseFragment implements ViewPager.OnPageChangeListener,View.OnClickListener{

    private ViewPager vp;

    private LinearLayout vpIndicator;

    /**
     * Position of the highlighted page and dot. getData resets it to 0 for each team load,
     * onPageSelected updates it, and the arrow clicks read it.
     */
    private int index;

    private TextView name;
    private TextView name_bottom;
    private TextView bo;
    private ImageView one_iv;
    private View layout_one,layout_team;
    private TextView team_name;
    private TextView invitation_bottom,invitation_center;
    private  ImageView no_op;
    /**
     * Last successful match response, and null until getData succeeds. The submit click and the
     * share dialog check it before use, and setPrefprm and onPageSelected read its res.
     */
    private OpAndMeModel opModer;
    /**
     * Container of the submit-result button. The response sets its visibility and its enabled
     * state separately, so it can be shown while disabled.
     */
    private View bt;
    private View bt_left;
    private View bt_right;
    private TextView tv_guize;
    private TextView tv_bt,tv_time;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_oppoent_and_me,null);
    }

    @Override
    public void getData() {
        Bundle bundle = getArguments();
       // Falls back to "0" when the arguments have no "battle" key.
       String id= bundle.getString("battle","0");
        api.getMatchByBattleId(id, AppGlobal.getInstance().getUserInfo().uid, new SimpleJoyResponce<OpAndMeModel>(){
            @Override
            public void onSuccess(OpAndMeModel response) {
                // Stored before anything else, so later clicks, page changes and share calls work
                // on this response.
                opModer = response;
                super.onSuccess(response);
                tv_time.setText(response.res.post_point_time);
                // The flags are compared with the string "1". Any other value disables the button
                // and greys both the label and the time.
                if (response.res.is_submitpoints.equals("1")){
                    bt.setEnabled(true);
                    tv_bt.setTextColor(getResources().getColor(R.color.blue));
                    tv_time.setTextColor(getResources().getColor(R.color.blue));
                }else {
                    bt.setEnabled(false);
                    tv_bt.setTextColor(getResources().getColor(R.color.tv_gary));
                    tv_time.setTextColor(getResources().getColor(R.color.tv_gary));
                }
                // Only visibility depends on submit_button; whether the button is enabled was
                // already decided from is_submitpoints.
                if (response.res.submit_button.equals("1")){
                    bt.setVisibility(View.VISIBLE);
                    //提交结果按钮显示
                }else {
                    bt.setVisibility(View.GONE);
                }
                // The invite button gets its text and appears only when is_invite_sign is "1";
                // otherwise it is removed from the layout.
                if (response.res.is_invite_sign.equals("1")){
                    invitation_bottom.setText("邀请队友");
                    invitation_bottom.setVisibility(View.VISIBLE);
                }else {
                    invitation_bottom.setVisibility(View.GONE);
                }
                // A match_type of "1" means the single-player card. Every other value takes the
                // team branch.
                if (response.res.match_type.equals("1")) {
                    bt_left.setVisibility(View.GONE);
                    bt_right.setVisibility(View.GONE);
                    layout_team.setVisibility(View.GONE);
                    layout_one.setVisibility(View.VISIBLE);
                        // Only the first entry of my is shown: its name, portrait and game
                        // account.
                        OpAndMeModel.ResEntity.MyEntity myEntity = response.res.my.get(0);
                        name.setText(myEntity.name);
                        ImageLoader.getInstance().displayImage(myEntity.portrait,one_iv, ImagerLoaderHelper.getInstance().getOptions());
                        name_bottom.setText(myEntity.game_account);
                        bo.setText("BO" + response.res.bon);
                }else {
                    // The right arrow appears only when there are at least two members, for
                    // example 3 members gives pages 0 to 2. The left arrow is left as it is until
                    // a page change.
                    if(response.res.my.size()>1){
                        bt_right.setVisibility(View.VISIBLE);
                    }
                    bo.setText("BO" + response.res.bon);
                    team_name.setText("队伍:"+response.res.my_unit_name);
                    layout_team.setVisibility(View.VISIBLE);
                    layout_one.setVisibility(View.GONE);
                    // One page view is inflated per member. The adapter fills them from the same
                    // my list in setList.
                    OpAndMePagerAdapter adapter = new OpAndMePagerAdapter();
                    List<View> list=new ArrayList<>();
                    for (int i = 0; i < response.res.my.size(); i++) {
                        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_op_me_vp, null);
                        list.add(inflate);
                    }
                    // Clearing first keeps a repeated load from stacking extra dots onto the old
                    // ones.
                    vpIndicator.removeAllViews();
                    //添加底部的点
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    // One shared params object gives each dot a 10-pixel left margin.
                    layoutParams.setMargins(10,0,0,0);
                    // One grey dot per member, so the dot count equals the page count and a dot's
                    // child index equals its page position.
                    for (int i = 0; i < response.res.my.size(); i++) {
                        ImageView iv=new ImageView(getActivity());
                        iv.setBackgroundResource(R.drawable.iv_gay_shape);
                        iv.setLayoutParams(layoutParams);
                        vpIndicator.addView(iv);
                    }
                    // The first dot is highlighted, and index is reset to 0 to match the pager's
                    // starting page.
                    if (vpIndicator.getChildCount()>0){
                        vpIndicator.getChildAt(0).setBackgroundResource(R.drawable.iv_blue_shape);
                    }
                    index =0;
                    adapter.setList(list,getActivity(),response.res.my);
                    vp.setAdapter(adapter);
                }
            }

            @Override
            public void End(String msg) {
                super.End(msg);
               // On End, the message is shown in a one-button dialog. Its click finishes the host
               // activity and then posts EventOut(false).
               DialogUtil.showForOneButton(getActivity(), msg, "", false, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       getActivity().finish();
                       bus.post(new EventOut(false));
                   }
               },false);
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                // Server-side errors from the load are shown as a short toast.
                ToastUtil.shortToast(getActivity(),msg);
            }
        });
    }

    @Override
    public void setClickLister() {
        // The page listener drives the dots and arrows. The four buttons all go to the single
        // onClick below, which switches on view id.
        vp.setOnPageChangeListener(this);
        bt.setOnClickListener(this);
        invitation_bottom.setOnClickListener(this);
        bt_left.setOnClickListener(this);
        bt_right.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view) {
        tv_guize = (TextView) view.findViewById(R.id.op_tv_guize);
        // The rules label is a fixed string and does not come from the response.
        tv_guize.setText("比赛规则<征服2>");
        tv_time = (TextView) view.findViewById(R.id.share_instation_tv_time);
        vp = (ViewPager) view.findViewById(R.id.fragment_opandme_vp);
        layout_one = view.findViewById(R.id.fragment_opandme_layout_one);
        layout_team = view.findViewById(R.id.fragment_opandme_layout_team);
        vpIndicator= (LinearLayout) view.findViewById(R.id.fragment_opandme_indicator);
        name = (TextView) view.findViewById(R.id.fragment_opandme_name);
        name_bottom = (TextView) view.findViewById(R.id.fragment_opandme_name_bottom);
        bo = (TextView) view.findViewById(R.id.fragment_opandme_bo);
        one_iv = (ImageView) view.findViewById(R.id.fragment_opandme_iv);
        invitation_bottom = (TextView) view.findViewById(R.id.fragment_iv_invitation_bottom);
        invitation_center = (TextView) view.findViewById(R.id.fragment_iv_invitation_center);
        team_name = (TextView) view.findViewById(R.id.fragment_opandme_team_name);
        no_op = (ImageView) view.findViewById(R.id.fragment_no_op);
        bt = view.findViewById(R.id.share_instation);
        tv_bt = (TextView) view.findViewById(R.id.share_instation_tv);
        bt_left = view.findViewById(R.id.op_bt_left);
        bt_right = view.findViewById(R.id.op_bt_right);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
              // The old dot must be greyed before index is overwritten, because index still holds
              // the previous position here.
              vpIndicator.getChildAt(index).setBackgroundResource(R.drawable.iv_gay_shape);
              vpIndicator.getChildAt(position).setBackgroundResource(R.drawable.iv_blue_shape);
            index = position;
            // Arrows follow the edges. With 3 members, position 0 hides left and shows right,
            // position 1 shows both, and position 2 shows left and hides right.
            if (position==0){
                bt_left.setVisibility(View.GONE);
            }else {
                bt_left.setVisibility(View.VISIBLE);
            }
        if (position==opModer.res.my.size()-1){
            bt_right.setVisibility(View.GONE);
        } else {
            bt_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.share_instation:
               // Clicks before the match data has loaded do nothing.
               if (opModer == null) {
                   break;
               }
               // Asks the server for the submit state of gaming_id. An act of "confirm" opens
               // ConfirmResultActivity with the score as a flag, so left 2 and right 1 gives
               // "2:1", plus game_id, gaming_id and is_pk. Any other act opens
               // SubmitResultActivity with "2", gaming_id and game_id.
               api.isSubmitPoints(AppGlobal.getInstance().getUserInfo().uid, opModer.res.gaming_id, new SimpleJoyResponce<isSubmitPointsModel>(){
                   @Override
                   public void onSuccess(isSubmitPointsModel response) {
                       super.onSuccess(response);
                       if (response.res.act.equals("confirm")){
                           Bundle bundle=new Bundle();
                           bundle.putString("game_id",opModer.res.game_id);
                           bundle.putString("gaming_id",opModer.res.gaming_id);
                           bundle.putString("is_pk",response.res.is_pk);
                           ActivityTools.goNextActivityWithFlag(getActivity(), ConfirmResultActivity.class,response.res.left+":"+response.res.right,bundle);
                       }else {
                           ActivityTools.goNextActivityWithFlagAndPhone(getActivity(), SubmitResultActivity.class,"2",opModer.res.gaming_id,opModer.res.game_id);
                       }
                   }
                   @Override
                   public void onInsideError(String msg) {
                       super.onInsideError(msg);
                       ToastUtil.shortToast(getActivity(),msg);
                   }
               });
               break;
           case R.id.fragment_iv_invitation_bottom:
               // Invite uses the share type "signup".
               ShowShare("signup");
               break;
           case R.id.op_bt_left:
               // At either edge a toast replaces the move. Otherwise setCurrentItem fires
               // onPageSelected, which moves the dot and updates index. The right edge is measured
               // by dot count, which equals the member count.
               if(index==0)
                   ToastUtil.shortToast(getActivity(),"第一页!");
               else
               vp.setCurrentItem(index-1);
               break;
           case R.id.op_bt_right:
               if(index==vpIndicator.getChildCount()-1)
                   ToastUtil.shortToast(getActivity(),"最后一页!");
               else
               vp.setCurrentItem(index+1);
               break;
       }
    }
    //分享弹出
    private void ShowShare(final String share) {
        // The dialog's click handler reads the tapped view's tag. "instion" opens
        // InStationActivity with the match and game ids wrapped in a HomePageModel.ResEntity plus
        // the share type. "qq", "wx" and "pyq" share to QQ, WEIXIN and WEIXIN_CIRCLE. Any other
        // tag is ignored.
        DialogUtil.showShare(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = v.getTag().toString();
                if (opModer == null) {
                    return;
                }
                if (string.equals("instion")) {
                    HomePageModel.ResEntity info=new HomePageModel.ResEntity();
                    Bundle bundle=new Bundle();
                    info.match_id=opModer.res.match_id;
                    info.game_id=opModer.res.game_id;
                    bundle.putString("share",share);
                    bundle.putSerializable("info",info);
                    ActivityTools.goNextActivity(getActivity(), InStationActivity.class,bundle);
                }else if(string.equals("qq")){
                    setPrefprm(SHARE_MEDIA.QQ,share);
                }else if(string.equals("wx")){
                    setPrefprm(SHARE_MEDIA.WEIXIN,share);
                }else if(string.equals("pyq")){//朋友圈
                    setPrefprm(SHARE_MEDIA.WEIXIN_CIRCLE,share);
                }
            }
        });
    }
    /**
     * Fetches a share URL for the user, match, share type and battle, then builds ShareUtils from
     * that response and shares to the given platform. Errors only reach the base handler and show
     * no toast. opModer must already be set.
     */
    public void setPrefprm(final SHARE_MEDIA prefprm, String share) {
        api.getShareUrl(AppGlobal.getInstance().getUserInfo().uid, opModer.res.match_id, share, opModer.res.battle_id, new SimpleJoyResponce<GetShareUrlModel>() {
            @Override
            public void onSuccess(GetShareUrlModel response) {
                super.onSuccess(response);
                ShareUtils share=new ShareUtils(getActivity(),response);
                share.performShare(prefprm);
            }
            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
            }
        });

    }
    /**
     * Acts only on the "instion" tag, opening InStationActivity with the fixed share type
     * "signup"; other tags do nothing.
     */
    private void HandleClick(View v) {
        String string = v.getTag().toString();
        if (string.equals("instion")) {
            HomePageModel.ResEntity info=new HomePageModel.ResEntity();
            Bundle bundle=new Bundle();
            info.match_id=opModer.res.match_id;
            info.game_id=opModer.res.game_id;
            bundle.putString("share","signup");
            bundle.putSerializable("info",info);
            ActivityTools.goNextActivity(getActivity(), InStationActivity.class,bundle);
        }
    }
    @Override
    public void onDestroy() {
        // Only delegates to the base class; nothing here releases the views or the callbacks.
        super.onDestroy();
    }
}
