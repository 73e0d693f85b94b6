/*
 * Shows the signed-in user's side of one battle, fetched by the battle id in the fragment
 * arguments, as either a single-player card or a swipeable team roster. getData stores the
 * response in opModer and drives the submit-score button, the invite button and the layouts from
 * string flags that equal "1". Page swipes and the arrow buttons share the index field with the
 * dot indicator, so one dot stays highlighted. The submit button asks the server whether to
 * confirm or enter a score, and the invite button opens a share dialog. onViewCreated must bind
 * the views before setClickLister or a getData callback touches them, and the click and page
 * handlers need opModer from a successful getData.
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

/**
 * Registers itself as the pager's page listener and as the click listener for the buttons, so one
 * onClick switch routes every tap by view id.
 */
public class MatchMeRoomFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Last successful match response; null until getData succeeds, yet onPageSelected, the submit
     * button and every share path read it.
     */
    private OpAndMeModel opModer;
    private ViewPager vp;
    private LinearLayout vpIndicator;
    private TextView name, name_bottom, room, bo;
    private ImageView one_iv, no_op;
    private TextView invitation_bottom, invitation_center, team_name;
    /**
     * Position of the highlighted dot and current page; reset to 0 whenever the team pager is
     * rebuilt.
     */
    private int index;
    private View layout_one, layout_team, bt, bt_left, bt_right;
    private TextView tv_bt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params on the XML root are not applied.
        return inflater.inflate(R.layout.fragment_oppoent_and_me1, null);
    }

    @Override
    public void getData() {
        // Falls back to battle id "0" when the "battle" key is absent.
        Bundle bundle = getArguments();
        api.getMatchByBattleId(bundle.getString("battle", "0"), AppGlobal.getInstance().getUserInfo().uid, new SimpleJoyResponce<OpAndMeModel>() {
            @Override
            public void onSuccess(OpAndMeModel response) {
                // Stored before any view changes so later click and page handlers see this match.
                opModer = response;
                super.onSuccess(response);
                // "1" enables the button and tints its text blue; any other value disables it and
                // greys the text.
                if (response.res.is_submitpoints.equals("1")) {
                    bt.setEnabled(true);
                    tv_bt.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    bt.setEnabled(false);
                    tv_bt.setTextColor(getResources().getColor(R.color.tv_gary));
                }
                // Visibility is set apart from the enabled state, so the button can be shown but
                // disabled.
                if (response.res.submit_button.equals("1")) {   //是否显示提交比分按钮
                    bt.setVisibility(View.VISIBLE);
                } else {
                    bt.setVisibility(View.GONE);
                }
                if (response.res.is_invite_sign.equals("1")) {//邀请战友
                    invitation_bottom.setText("邀请队友");
                    invitation_bottom.setVisibility(View.VISIBLE);
                } else {
                    invitation_bottom.setVisibility(View.GONE);
                }
                // Any match_type other than "1" takes the team branch.
                if (response.res.match_type.equals("1")) {//单人
                    bt_left.setVisibility(View.GONE);
                    bt_right.setVisibility(View.GONE);
                    layout_team.setVisibility(View.GONE);
                    layout_one.setVisibility(View.VISIBLE);
                    // The single-player card shows only the first entry, so my must hold at least
                    // one member.
                    OpAndMeModel.ResEntity.MyEntity myEntity = response.res.my.get(0);
                    name.setText(myEntity.name);
                    ImageLoader.getInstance().displayImage(myEntity.portrait, one_iv, ImagerLoaderHelper.getInstance().getOptions());
                    name_bottom.setText(myEntity.game_account);

                    room.setText(response.res.room_num);
                    bo.setText("BO" + response.res.bon);
                } else {
                    // Only the right arrow is set here; onPageSelected sets both arrows once the
                    // user changes page.
                    if (response.res.my.size() > 1) {
                        bt_right.setVisibility(View.VISIBLE);
                    }
                    room.setText(response.res.room_num);
                    bo.setText("BO" + response.res.bon);
                    team_name.setText("队伍:" + response.res.my_unit_name);
                    layout_team.setVisibility(View.VISIBLE);
                    layout_one.setVisibility(View.GONE);
                    //多人
                    OpAndMePagerAdapter adapter = new OpAndMePagerAdapter();
                    List<View> list = new ArrayList<View>();
                    // One page view per member; the adapter fills each from the matching entry of
                    // my.
                    for (int i = 0; i < response.res.my.size(); i++) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_op_me_vp, null);
                        list.add(view);
                    }
                    // Cleared first so a repeated fetch does not append a second row of dots.
                    vpIndicator.removeAllViews();
                    //创建底部指示器(小圆点)
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, so the gap between dots is 10px whatever the screen
                    // density.
                    params.setMargins(10, 0, 0, 0);

                    //根据成员的数量来创建相同数量的小圆点
                    for (int i = 0; i < response.res.my.size(); i++) {
                        ImageView imageView = new ImageView(getActivity());
                        //设置小圆点imageview的参数
                        imageView.setBackgroundResource(R.drawable.iv_gay_shape);//设置小圆点的默认背景
                        imageView.setLayoutParams(params);//设置小圆点的参数
                        vpIndicator.addView(imageView);//将小圆点添加到线性布局中
                    }
                    //让第一个圆点高亮
                    if (vpIndicator.getChildCount() > 0)
                        vpIndicator.getChildAt(0).setBackgroundResource(R.drawable.iv_blue_shape);
                    // Reset along with the first-dot highlight; with three members this gives
                    // three dots, dot 0 blue, index 0 and the right arrow visible.
                    index = 0;
                    adapter.setList(list, getActivity(), response.res.my);
                    vp.setAdapter(adapter);
                }
            }

            @Override
            public void End(String msg) {
                super.End(msg);
                DialogUtil.showForOneButton(getActivity(), msg, "", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                        bus.post(new EventOut(false));
                    }
                }, false);
            }

            @Override
            public void onInsideError(String msg) {
                // Only a toast follows, so the views keep whatever state they had.
                super.onInsideError(msg);
                ToastUtil.shortToast(getActivity(), msg);
            }
        });
    }

    @Override
    public void setClickLister() {
        // Page changes go to onPageSelected; the submit, invite and arrow buttons all go to
        // onClick.
        vp.setOnPageChangeListener(this);
        bt.setOnClickListener(this);
        invitation_bottom.setOnClickListener(this);
        bt_left.setOnClickListener(this);
        bt_right.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view) {
        // Binds every view once; the getData callback and the handlers below use these fields
        // without null checks.
        vp = (ViewPager) view.findViewById(R.id.fragment_opandme_vp);
        layout_one = view.findViewById(R.id.fragment_opandme_layout_one);
        layout_team = view.findViewById(R.id.fragment_opandme_layout_team);
        vpIndicator = (LinearLayout) view.findViewById(R.id.fragment_opandme_indicator);
        name = (TextView) view.findViewById(R.id.fragment_opandme_name);
        name_bottom = (TextView) view.findViewById(R.id.fragment_opandme_name_bottom);
        room = (TextView) view.findViewById(R.id.fragment_opandme_room);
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
        // The old dot is greyed through index before index is overwritten; swapping the order
        // would clear the new dot instead. Moving from page 0 to 1 greys dot 0, lights dot 1 and
        // sets index to 1.
        vpIndicator.getChildAt(index).setBackgroundResource(R.drawable.iv_gay_shape);
        vpIndicator.getChildAt(position).setBackgroundResource(R.drawable.iv_blue_shape);
        index = position;
        // The left arrow hides only on the first page.
        if(position == 0){
            bt_left.setVisibility(View.GONE);
        }else{
            bt_left.setVisibility(View.VISIBLE);
        }
        // The last page is my.size() - 1, the same count used to build the pages; with three
        // members page 2 hides the right arrow.
        if(position == opModer.res.my.size()-1){
            bt_right.setVisibility(View.GONE);
        }else{
            bt_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_instation:
                // The server decides whether this user confirms a score already entered or submits
                // a new one.
                api.isSubmitPoints(AppGlobal.getInstance().getUserInfo().uid, opModer.res.gaming_id, new SimpleJoyResponce<isSubmitPointsModel>() {
                    @Override
                    public void onSuccess(isSubmitPointsModel response) {
                        super.onSuccess(response);
                        // For "confirm", the score string is left and right joined by a colon, so
                        // 2 and 1 give "2:1", sent along with the game id, gaming id and is_pk.
                        if (response.res.act.equals("confirm")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("game_id", opModer.res.game_id);
                            bundle.putString("gaming_id", opModer.res.gaming_id);
                            bundle.putString("is_pk", response.res.is_pk);
                            ActivityTools.goNextActivityWithFlag(getActivity(), ConfirmResultActivity.class, response.res.left + ":" + response.res.right, bundle);
                        } else {
                            // Any other act opens score entry with flag "2" and the gaming id.
                            ActivityTools.goNextActivityWithFlagAndPhone(getActivity(), SubmitResultActivity.class, "2", opModer.res.gaming_id);
                        }
                    }

                    @Override
                    public void onInsideError(String msg) {
                        super.onInsideError(msg);
                        ToastUtil.shortToast(getActivity(), msg);
                    }


                });
                break;
            case R.id.fragment_iv_invitation_bottom:
                ShowShare("signup");
                break;
            case R.id.op_bt_left:
                // At the first page the arrow only toasts; otherwise setCurrentItem triggers
                // onPageSelected, which updates index, dots and arrows.
                if (index == 0) {
                    ToastUtil.shortToast(getActivity(), "第一页!");
                } else {
                    vp.setCurrentItem(index - 1);
                }
                break;
            case R.id.op_bt_right:
                // The last page is found from the dot count, which matches the member count.
                if (index == vpIndicator.getChildCount() - 1) {
                    ToastUtil.shortToast(getActivity(), "最后一页!");
                } else {
                    vp.setCurrentItem(index + 1);
                }
                break;
        }
    }

    /**
     * Each dialog button is told apart by its view tag; "instion" opens in-station invite, "qq",
     * "wx" and "pyq" pick a share platform, and any other tag does nothing.
     */
    private void ShowShare(final String share) {
        DialogUtil.showShare(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = v.getTag().toString();
                if (tag.equals("instion")) {//站内邀请
                    // The in-station screen receives the match and game ids wrapped in a
                    // HomePageModel.ResEntity, plus the share type.
                    HomePageModel.ResEntity info = new HomePageModel.ResEntity();
                    Bundle bundle = new Bundle();
                    info.match_id = opModer.res.match_id;
                    info.game_id = opModer.res.game_id;//游戏ID
                    bundle.putString("share", share);
                    bundle.putSerializable("info", info);
                    ActivityTools.goNextActivity(getActivity(), InStationActivity.class, bundle);
                } else if (tag.equals("qq")) {
                    setPrefprm(SHARE_MEDIA.QQ,share);
                } else if (tag.equals("wx")) {
                    setPrefprm(SHARE_MEDIA.WEIXIN,share);
                } else if (tag.equals("pyq")) {
                    setPrefprm(SHARE_MEDIA.WEIXIN_CIRCLE,share);
                }
            }
        });
    }

    /**
     * Requests a share URL built from the user, match, share type and battle, then ShareUtils
     * shares it to the chosen platform.
     */
    public void setPrefprm(final SHARE_MEDIA prefprm,String share) {
        api.getShareUrl(AppGlobal.getInstance().getUserInfo().uid, opModer.res.match_id, share, opModer.res.battle_id, new SimpleJoyResponce<GetShareUrlModel>() {
            @Override
            public void onSuccess(GetShareUrlModel response) {
                super.onSuccess(response);
                ShareUtils share = new ShareUtils(getActivity(), response);
                share.performShare(prefprm);
            }
            @Override
            public void onInsideError(String msg) {
                // Errors go only through the base handler; unlike the other requests, no toast is
                // shown here.
                super.onInsideError(msg);
            }
        });
    }


    /**
     * Same in-station invite path as the share dialog's "instion" tag, with the share type fixed
     * to "signup".
     */
    private void HandleClick(View v) {
        if (v.getTag().toString().equals("instion")) {
            HomePageModel.ResEntity info = new HomePageModel.ResEntity();
            Bundle bundle = new Bundle();
            info.match_id = opModer.res.match_id;
            info.game_id = opModer.res.game_id;//游戏ID
            bundle.putString("share", "signup");
            bundle.putSerializable("info", info);
            ActivityTools.goNextActivity(getActivity(), InStationActivity.class, bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
