/*
 * Shows the opponent side of one battle, either a single opponent or a pageable set of team
 * members, after loading it from the server by the battle id in the fragment arguments. The
 * response is stored in model, and the later handlers for submitting results, in-station sharing,
 * fetching share URLs and page changes all read their ids and opponent list from it, so they rely
 * on getData having succeeded first. onViewCreated binds the views and, for flag "1" or "2", opens
 * a publish dialog, while setClickLister routes clicks and page changes back into this fragment.
 * index tracks the current team page and is kept in step with the indicator dots and the left and
 * right arrows.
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
import com.renrolio.mm.activity.main.SubmitSuccessActivity;
import com.renrolio.mm.adapter.OpTeamPagerAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.eventbus.EventConfrim;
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
 * 对手页面，个人和团体并显示
 */

public class MatchOpRoomFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Containers for the single-opponent and team layouts: an individual match shows layout_one, a
     * team match with opponents shows layout_team, and a team match with no opponents hides both.
     */
    private View layout_one, layout_team;
    private ViewPager viewPager;
    private LinearLayout vpIndicator;
    private TextView name, name_bottom, room, boText, invitation_bottom, invitation_center, team_name;
    private View share, bt_left, bt_right;
    private ImageView one_iv, no_op;
    private TextView share_button;
    /**
     * Position of the selected team page; reset to 0 each time a new adapter is set, and always
     * the index of the indicator dot drawn blue.
     */
    private int index;
    /**
     * Last match response from getData; null until that request succeeds, then read by onClick,
     * ShowShare, setPrefprm and onPageSelected.
     */
    private OpAndMeModel model;
    /**
     * Set to 1 or 2 from the "flag" argument in onViewCreated; any other value leaves it at 0.
     */
    private int flag;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_oppoent_and_me1, null);
    }

    @Override
    public void getData() {
        Bundle bundle = getArguments();
        String flag = bundle.getString("flag", "0");
        // battle defaults to "0" when the argument is absent, and is sent together with the
        // logged-in uid.
        String battle = bundle.getString("battle", "0");
        // The request is asynchronous, so every view update below runs only in the callback; until
        // it returns, the views keep their layout defaults.
        api.getMatchByBattleId(battle, AppGlobal.getInstance().getUserInfo().uid, new SimpleJoyResponce<OpAndMeModel>() {
            @Override
            public void onSuccess(OpAndMeModel response) {
                // Stored before any view work so later click handlers can read the gaming, game,
                // match and battle ids.
                model = response;
                super.onSuccess(response);

                // When act is "show_submit_points" the success screen opens with flag "1" and the
                // score built as left + ":" + right, e.g. left 2 and right 1 give "2:1"; "confirm"
                // or any other act opens nothing, and the view updates below run in every case.
                if (response.res.act != null) {
                    // 如果本场对局的 act为 show_submit_points,
                    if (response.res.act.equals("show_submit_points")) {
                        // 跳转到成功界面,SubmitSuccessActivity
                        ActivityTools.goNextActivityWithFlagAndPhone(getActivity(), SubmitSuccessActivity.class, "1", response.res.left + ":" + response.res.right);
                    } else if (response.res.act.equals("confirm")) {

                    }

                }
                // submit_button "1" shows the submit entry and any other value hides it; whether
                // it can be tapped is decided separately by is_submitpoints below, so it can
                // appear greyed out.
                if (response.res.submit_button.equals("1")) {
                    share.setVisibility(View.VISIBLE);
                } else {
                    share.setVisibility(View.GONE);
                }
                // 是否可以pk，状态为1时，一直出现，点击后有响应
                if (response.res.is_invite_pk == 1) {
                    invitation_center.setText("邀请对手");
                    invitation_center.setVisibility(View.VISIBLE);
                } else {
                    invitation_center.setVisibility(View.GONE);
                }
                // 判断分享按钮是否可点击
                if (response.res.is_submitpoints.equals("1")) {
                    // The label colour is switched together with the enabled state, blue when
                    // tappable and grey when not.
                    share.setEnabled(true);
                    share_button.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    share.setEnabled(false);
                    share_button.setTextColor(getResources().getColor(R.color.tv_gary));
                }

                // 判断显示的页面内容是个人还是团队
                if (response.res.match_type.equals("1")) {
                    // 个人pk
                    bt_left.setVisibility(View.GONE);
                    // The arrows only page through team members, so they are hidden in the
                    // single-opponent layout.
                    bt_right.setVisibility(View.GONE);
                    layout_team.setVisibility(View.GONE);
                    layout_one.setVisibility(View.VISIBLE);

                    // With no opponent yet only the room number and best-of count are filled, and
                    // the invite button keeps the visibility set above.
                    if (response.res.op == null || response.res.op.size() == 0) {
                        layout_team.setVisibility(View.GONE);
                        room.setText(response.res.room_num);
                        // Best-of label, e.g. bon 3 shows "BO3".
                        boText.setText("BO" + response.res.bon);
                    } else {
                        // Only the first opponent is shown in single mode, and once one exists the
                        // invite button is hidden even if is_invite_pk was 1.
                        OpAndMeModel.ResEntity.OpEntity myEntity = response.res.op.get(0);
                        name.setText(myEntity.name);
                        invitation_center.setVisibility(View.GONE);
                        ImageLoader.getInstance().displayImage(myEntity.portrait, one_iv, ImagerLoaderHelper.getInstance().getOptions());
                        name_bottom.setText(myEntity.game_account);
                        room.setText(response.res.room_num);
                        boText.setText("BO" + response.res.bon);
                    }

                } else {
                    // 团队pk
                    room.setText(response.res.room_num);
                    boText.setText("BO" + response.res.bon);
                    // Prefixes the opponent team name with 队伍:.
                    team_name.setText("队伍:" + response.res.op_unit_name);
                    layout_team.setVisibility(View.VISIBLE);
                    layout_one.setVisibility(View.GONE);

                    // With no opponents the team layout is hidden again, and layout_one was hidden
                    // just above, so only the room and BO text remain.
                    if (response.res.op == null || response.res.op.size() == 0) {
                        layout_team.setVisibility(View.GONE);
                        room.setText(response.res.room_num);
                        boText.setText("BO" + response.res.bon);
                    } else {
                        // The right arrow is shown only when there is more than one page; the left
                        // arrow keeps its current visibility until onPageSelected sets both after
                        // a page change.
                        if (response.res.op.size() > 1) {
                            bt_right.setVisibility(View.VISIBLE);
                        }
                        layout_team.setVisibility(View.VISIBLE);
                        OpTeamPagerAdapter adapter = new OpTeamPagerAdapter();
                        List<View> list = new ArrayList<>();
                        // One inflated page per opponent, handed to the adapter together with the
                        // op list in the same order.
                        for (int i = 0; i < response.res.op.size(); i++) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_op_me_vp, null);
                            list.add(view);
                        }
                        // 初始化指示器
                        vpIndicator.removeAllViews();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 0, 0);
                        for (int i = 0; i < response.res.op.size(); i++) {
                            ImageView iv = new ImageView(getActivity());
                            iv.setBackgroundResource(R.drawable.iv_gay_shape);
                            iv.setLayoutParams(params);
                            vpIndicator.addView(iv);
                        }
                        // The first dot is turned blue to match page 0, and index is reset to
                        // agree with it, because onPageSelected greys the dot at index before
                        // colouring the new one.
                        if (vpIndicator.getChildCount() > 0) {
                            vpIndicator.getChildAt(0).setBackgroundResource(R.drawable.iv_blue_shape);
                        }
                        index = 0;
                        adapter.setList(list, getActivity(), response.res.op);
                        viewPager.setAdapter(adapter);
                    }


                }
            }

            @Override
            public void End(String msg) {
                super.End(msg);
                // Shows the message in a one-button dialog; pressing the button finishes the host
                // activity and posts EventOut(false) on the bus.
                DialogUtil.showForOneButton(getActivity(), msg, "", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                        bus.post(new EventOut(false));
                    }
                }, false);
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                // Inside errors only produce a short toast; the views and model keep their
                // previous state.
                ToastUtil.shortToast(getActivity(), msg);
            }
        });

    }

    @Override
    public void setClickLister() {
        // All four click targets share onClick, which dispatches on the view id.
        share.setOnClickListener(this);
        invitation_center.setOnClickListener(this);
        bt_left.setOnClickListener(this);
        bt_right.setOnClickListener(this);
        // Page changes come back to onPageSelected, which moves the blue dot and updates the
        // arrows.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onViewCreated(View view) {

        layout_one = view.findViewById(R.id.fragment_opandme_layout_one);
        layout_team = view.findViewById(R.id.fragment_opandme_layout_team);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_opandme_vp);
        vpIndicator = (LinearLayout) view.findViewById(R.id.fragment_opandme_indicator);
        name = (TextView) view.findViewById(R.id.fragment_opandme_name);
        name_bottom = (TextView) view.findViewById(R.id.fragment_opandme_name_bottom);
        room = (TextView) view.findViewById(R.id.fragment_opandme_room);
        boText = (TextView) view.findViewById(R.id.fragment_opandme_bo);
        one_iv = (ImageView) view.findViewById(R.id.fragment_opandme_iv);
        invitation_bottom = (TextView) view.findViewById(R.id.fragment_iv_invitation_bottom);
        invitation_center = (TextView) view.findViewById(R.id.fragment_iv_invitation_center);
        team_name = (TextView) view.findViewById(R.id.fragment_opandme_team_name);
        no_op = (ImageView) view.findViewById(R.id.fragment_no_op);
        share = view.findViewById(R.id.share_instation);
        share_button = (TextView) view.findViewById(R.id.share_instation_tv);
        bt_left = view.findViewById(R.id.op_bt_left);
        bt_right = view.findViewById(R.id.op_bt_right);
        // flag "1" and "2" each open a publish-success dialog as soon as the views are bound,
        // setting this.flag to match; any other value opens nothing.
        String flag = getArguments().getString("flag");
        if (flag.equals("1")) {
            this.flag = 1;
            showDialog("赶快去邀请对手吧！", "大哥杯发布成功", flag);
        } else if (flag.equals("2")) {
            this.flag = 2;
            showDialog("所有玩家都可以看到了！", "友谊赛发布成功", flag);
        }
    }

    /**
     * The second button's label depends on flag: "1" gives 完成 and any other value gives 邀请队友. The
     * first listener opens the share sheet with type "signup" only when flag is "2" and otherwise
     * does nothing itself, while the second always shares type "pk" with an empty flag.
     */
    private void showDialog(String title, String context, final String flag) {
        String s;
        if (flag.equals("1")) {
            s = "完成";
        } else {
            s = "邀请队友";
        }
        DialogUtil.showForTwoButton(getActivity(), title, context, "邀请对手", s, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (flag.equals("2")) {
                    ShowShare("signup", flag);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowShare("pk", "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_instation:
                // 是否提交成绩，判断是去确认提交界面还是去选择胜负界面
                api.isSubmitPoints(AppGlobal.getInstance().getUserInfo().uid, model.res.gaming_id, new SimpleJoyResponce<isSubmitPointsModel>() {
                    @Override
                    public void onSuccess(isSubmitPointsModel response) {
                        super.onSuccess(response);
                        if (response.res.act.equals("confirm")) {// 跳到确认成绩界面
                            Bundle bundle = new Bundle();
                            bundle.putString("game_id", model.res.game_id);
                            bundle.putString("gaming_id", model.res.gaming_id);
                            bundle.putString("is_pk", response.res.is_pk);
                            ActivityTools.goNextActivityWithFlag(getActivity(), ConfirmResultActivity.class, response.res.left + ":" + response.res.right, bundle);
                        } else {// 跳到选择胜负界面
                            ActivityTools.goNextActivityWithFlagAndPhone(getActivity(), SubmitResultActivity.class, "2", model.res.gaming_id, model.res.game_id);
                        }

                    }

                    @Override
                    public void onInsideError(String msg) {
                        super.onInsideError(msg);
                        // Errors only produce a toast; no screen is opened.
                        ToastUtil.shortToast(getActivity(), msg);
                    }
                });
                break;
            case R.id.fragment_iv_invitation_center:
                // 邀请对手
                ShowShare("pk", "");
                break;
            case R.id.op_bt_left:
                // At page 0 the left arrow shows a toast instead of moving the pager.
                if (index == 0) {
                    ToastUtil.shortToast(getActivity(), "第一页!");
                } else {
                    viewPager.setCurrentItem(index - 1);
                }

                break;
            case R.id.op_bt_right:
                // The last page is taken from the indicator dot count, which equals the opponent
                // count after a team load; e.g. 3 opponents give a last index of 2, so index 2
                // toasts and lower indices advance by one.
                if (index == vpIndicator.getChildCount() - 1) {
                    ToastUtil.shortToast(getActivity(), "最后一页!");

                } else {
                    viewPager.setCurrentItem(index + 1);
                }
                break;
        }
    }

    /**
     * Opens the share sheet, and the tag of the tapped option selects the target: "instion" opens
     * InStationActivity with the share type, the battle id and a HomePageModel.ResEntity carrying
     * only match_id and game_id, while "qq", "wx" and "pyq" request a share URL for the matching
     * SHARE_MEDIA platform. For flag "2" an EventConfrim(false, false) is posted before the
     * in-station screen opens, and any other tag does nothing.
     */
    private void ShowShare(final String share, final String flag) {
        DialogUtil.showShare(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tvMsg = v.getTag().toString();
                if (tvMsg.equals("instion")) {
                    if (flag.equals("2")) {
                        bus.post(new EventConfrim(false, false));
                    }
                    HomePageModel.ResEntity info = new HomePageModel.ResEntity();
                    Bundle bundle = new Bundle();
                    info.match_id = model.res.match_id;
                    info.game_id = model.res.game_id;
                    bundle.putString("share", share);
                    bundle.putString("battle_id", model.res.battle_id);
                    bundle.putSerializable("info", info);
                    ActivityTools.goNextActivity(getActivity(), InStationActivity.class, bundle);
                } else if (tvMsg.equals("qq")) {
                    setPrefprm(SHARE_MEDIA.QQ, share);
                } else if (tvMsg.equals("wx")) {
                    setPrefprm(SHARE_MEDIA.WEIXIN, share);
                } else if (tvMsg.equals("pyq")) {
                    setPrefprm(SHARE_MEDIA.WEIXIN_CIRCLE, share);
                }

            }
        });

    }

    /**
     * Asks the server for the share payload for this match, share type and battle id, then hands
     * the response to ShareUtils to share on the chosen platform; unlike the other requests,
     * errors here show no toast.
     */
    public void setPrefprm(final SHARE_MEDIA prefprm, final String share) {
        api.getShareUrl(AppGlobal.getInstance().getUserInfo().uid, model.res.match_id, share, model.res.battle_id, new SimpleJoyResponce<GetShareUrlModel>() {
            @Override
            public void onSuccess(GetShareUrlModel response) {
                super.onSuccess(response);
                ShareUtils share = new ShareUtils(getActivity(), response);
                share.performShare(prefprm);
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The order matters: the dot at the old index is greyed before index is overwritten, then
        // the new dot is turned blue. The arrows hide at either end, e.g. with 3 opponents page 0
        // hides the left arrow and page 2 hides the right one, and any page in between shows both.
        vpIndicator.getChildAt(index).setBackgroundResource(R.drawable.iv_gay_shape);
        vpIndicator.getChildAt(position).setBackgroundResource(R.drawable.iv_blue_shape);
        index = position;
        if (position == 0) {
            bt_left.setVisibility(View.GONE);
        } else {
            bt_left.setVisibility(View.VISIBLE);
        }
        if (position == model.res.op.size() - 1) {
            bt_right.setVisibility(View.GONE);
        } else {
            bt_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
