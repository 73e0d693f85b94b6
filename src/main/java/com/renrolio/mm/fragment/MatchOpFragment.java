/*
 * Shows one match from the opponent's side and lets the user submit a score, invite an opponent or
 * share the match. onViewCreated looks up the views and may open a post-publish dialog. getData
 * fetches the match by the "battle" argument and fills either a single-opponent layout or a paged
 * team layout. The response is kept in opModel, which the click handlers, the share flow and the
 * page listener all read. Until that response arrives, the submit and share actions do nothing.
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
 * Listens to its own buttons and to ViewPager page changes. index holds the selected team page so
 * the arrows and the indicator dots stay in step.
 */
public class MatchOpFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private TextView name_bottom;
    private TextView tv_time;
    private View layout_one;
    private View layout_team;
    private ImageView one_iv;
    private ViewPager vp;
    private LinearLayout vpIndicator;
    private TextView name;
    private TextView bestOfText;
    private TextView room;
    /**
     * Latest match response from getData. It stays null until the first successful load, so any
     * code that reads it must check for null or run only after that load.
     */
    private OpAndMeModel opModel;
    /**
     * Set to 1 or 2 from the "flag" argument in onViewCreated. It stays at 0 for any other
     * argument value.
     */
    private int flag;
    private TextView invitation_bottom;
    private TextView invitation_center;
    private View submitButton;
    private TextView team_name;
    private ImageView no_op;
    private TextView tv_bt;
    private View bt_left;
    private View bt_right;
    /**
     * Selected page of the team pager. It is reset to 0 on each team load and updated only in
     * onPageSelected.
     */
    private int index;
    private TextView tv_guize;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params come from the host rather than from
        // a container.
        View view = inflater.inflate(R.layout.fragment_oppoent_and_me, null);
        return view;
    }

    @Override
    public void getData() {
        Bundle arguments = getArguments();
        String flag = arguments.getString("flag", "0");
        // Requests the match for the "battle" argument, which defaults to "0", and the signed-in
        // user's uid. The callback rebuilds the whole view state from the response, so calling it
        // again refreshes the screen.
        api.getMatchByBattleId(arguments.getString("battle", "0"), AppGlobal.getInstance().getUserInfo().uid, new SimpleJoyResponce<OpAndMeModel>() {
            @Override
            public void onSuccess(final OpAndMeModel response) {
                // Stored before any view work, so opModel is already set for the handlers even if
                // a later step fails.
                opModel = response;
                super.onSuccess(response);
                if (response.res.act != null && response.res.act.equals("show_submit_points")) {

                    // Opens the submit-success screen with flag "1" and the score written as
                    // left:right. For example, left 2 and right 1 give "2:1". The rest of this
                    // method still runs afterwards and updates this fragment's views.
                    ActivityTools.goNextActivityWithFlagAndPhone(getActivity(), SubmitSuccessActivity.class, "1", response.res.left + ":" + response.res.right);
                } else if (response.res.act != null && response.res.act.equals("confirm")) {

                }
                tv_time.setText(response.res.post_point_time);

                // The server decides whether the submit button exists. is_submitpoints below
                // decides whether it can be pressed.
                if (response.res.submit_button.equals("1")) {
                    submitButton.setVisibility(View.VISIBLE);
                }else{
                    submitButton.setVisibility(View.GONE);
                }

                // Only an invite-enabled match attaches the click listener to the centre text. The
                // other branch shows the text with a different label and adds no listener here.
                if (response.res.is_invite_pk==1) {
                    invitation_center.setText("邀请对手");
                    invitation_center.setVisibility(View.VISIBLE);
                    invitation_center.setOnClickListener(MatchOpFragment.this);
                } else {
                    invitation_center.setVisibility(View.VISIBLE);
                    invitation_center.setText("等待对手");
                }
                // Enabled and disabled states use different colours for both the button label and
                // the deadline text, blue versus grey.
                if (response.res.is_submitpoints.equals("1")) {
                    submitButton.setEnabled(true);
                    tv_bt.setTextColor(getResources().getColor(R.color.blue));
                    tv_time.setTextColor(getResources().getColor(R.color.blue));
                }else{
                    submitButton.setEnabled(false);
                    tv_bt.setTextColor(getResources().getColor(R.color.tv_gary));
                    tv_time.setTextColor(getResources().getColor(R.color.tv_gary));
                }

                // match_type "1" means the single-opponent layout, which has no page arrows. Any
                // other value uses the team pager.
                if (response.res.match_type.equals("1")) {
                    bt_left.setVisibility(View.GONE);
                    bt_right.setVisibility(View.GONE);
                    layout_team.setVisibility(View.GONE);
                    layout_one.setVisibility(View.VISIBLE);
                    if ((response.res.op != null && response.res.op.size() != 0)) {
                        // Only the first opponent is shown. Once someone is present, the
                        // invitation prompt is hidden.
                        OpAndMeModel.ResEntity.OpEntity myEntity = response.res.op.get(0);
                        name.setText(myEntity.name);
                        invitation_center.setVisibility(View.GONE);
                        ImageLoader.getInstance().displayImage(myEntity.portrait,
                                one_iv, ImagerLoaderHelper.getInstance().getOptions());
                        name_bottom.setText(myEntity.game_account);
                        bestOfText.setText("BO" + response.res.bon);

                    } else {
                        layout_team.setVisibility(View.GONE);
                        bestOfText.setText("BO" + response.res.bon);
                    }

                } else {
                    bestOfText.setText("BO" + response.res.bon);
                    team_name.setText("队伍:" + response.res.op_unit_name);
                    layout_team.setVisibility(View.VISIBLE);
                    layout_one.setVisibility(View.GONE);
                    // Builds one page view and one indicator dot per opponent. For example, three
                    // opponents give three pages and three dots, with the first dot blue and the
                    // right arrow visible.
                    if ((response.res.op != null && response.res.op.size() != 0)) {
                        if (response.res.op.size() > 1) {
                            bt_right.setVisibility(View.VISIBLE);
                        }
                        layout_team.setVisibility(View.VISIBLE);
                        OpTeamPagerAdapter adapter = new OpTeamPagerAdapter();
                        List<View> list = new ArrayList<View>();
                        for (int i = 0; i < response.res.op.size(); i++) {
                            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_op_me_vp, null);
                            list.add(inflate);
                        }
                        // Clears old dots before adding new ones, so reloading doesn't duplicate
                        // the indicator.
                        vpIndicator.removeAllViews();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 0, 0);
                        for (int i = 0; i < response.res.op.size(); i++) {
                            ImageView in = new ImageView(getActivity());
                            in.setBackgroundResource(R.drawable.iv_gay_shape);
                            in.setLayoutParams(params);
                            vpIndicator.addView(in);
                        }
                        if (vpIndicator.getChildCount() > 0) {
                            vpIndicator.getChildAt(0).setBackgroundResource(R.drawable.iv_blue_shape);
                        }
                        // Reset together with the first blue dot, so onPageSelected turns the
                        // right dot back to grey on the next page change.
                        index = 0;
                        adapter.setList(list, getActivity(), response.res.op);
                        vp.setAdapter(adapter);
                    }else {
                        layout_team.setVisibility(View.GONE);
                        bestOfText.setText("BO" + response.res.bon);
                    }
                }

            }

            @Override
            public void End(String msg) {
                super.End(msg);
                // When the request ends with a message, a single-button dialog shows it. Pressing
                // the button closes the host activity and posts EventOut(false) on the bus.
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
                super.onInsideError(msg);
                // Shows server or request errors as a short toast and leaves the views unchanged.
                ToastUtil.shortToast(getActivity(), msg);
            }
        });
    }

    @Override
    public void setClickLister() {
        // The centre invitation text is not wired here. getData attaches its listener only when
        // inviting is allowed.
        submitButton.setOnClickListener(this);
        bt_left.setOnClickListener(this);
        bt_right.setOnClickListener(this);
        vp.setOnPageChangeListener(this);
    }

    @Override
    public void onViewCreated(View view) {
        tv_guize = (TextView) view.findViewById(R.id.op_tv_guize);
        tv_guize.setText("比赛规则<征服2>");
        tv_time = (TextView) view.findViewById(R.id.share_instation_tv_time);
        layout_one = view.findViewById(R.id.fragment_opandme_layout_one);
        layout_team = view.findViewById(R.id.fragment_opandme_layout_team);
        vp = (ViewPager) view.findViewById(R.id.fragment_opandme_vp);
        vpIndicator = (LinearLayout) view.findViewById(R.id.fragment_opandme_indicator);
        name = (TextView) view.findViewById(R.id.fragment_opandme_name);
        name_bottom = (TextView) view.findViewById(R.id.fragment_opandme_name_bottom);
        bestOfText = (TextView) view.findViewById(R.id.fragment_opandme_bo);
        one_iv = (ImageView) view.findViewById(R.id.fragment_opandme_iv);
        invitation_bottom = (TextView) view.findViewById(R.id.fragment_iv_invitation_bottom);
        invitation_center = (TextView) view.findViewById(R.id.fragment_iv_invitation_center);
        team_name = (TextView) view.findViewById(R.id.fragment_opandme_team_name);
        no_op = (ImageView) view.findViewById(R.id.fragment_no_op);
        submitButton = view.findViewById(R.id.share_instation);
        tv_bt = (TextView) view.findViewById(R.id.share_instation_tv);
        bt_left = view.findViewById(R.id.op_bt_left);
        bt_right = view.findViewById(R.id.op_bt_right);
        // A "flag" argument of "1" or "2" means a match was just published. Each value opens its
        // own prompt dialog and is recorded in this.flag.
        Bundle arguments = getArguments();
        String flag = arguments.getString("flag");

        if (flag.equals("1")) {
            this.flag = 1;
            showDialog("赶快去邀请对手吧！", "大哥杯发布成功", flag);
        } else if (flag.equals("2")) {
            this.flag = 2;
            showDialog("所有玩家都可以看到了！", "友谊赛发布成功", flag);
        }

    }

    /**
     * Opens a two-button dialog in which the second button's label depends on flag. The first
     * listener opens the share dialog with "signup" only when flag is "2". The second listener
     * always opens it with "pk" and no flag.
     */
    private void showDialog(final String title, String context, final String flag) {
        String name;
        if (flag.equals("1")) {
            name = "完成";
        } else {
            name = "邀请队友";
        }
        DialogUtil.showForTwoButton(getActivity(), title, context, "邀请对手", name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag.equals("2")) {
                    ShowShare("signup", flag);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShare("pk", "");
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the submit button, the invitation text and the two page
        // arrows.
        switch (v.getId()) {
            case R.id.share_instation:
                // Ignores taps until getData has stored a response, because the request needs
                // gaming_id.
                if (opModel == null) {
                    break;
                }
                // Asks the server whether this user can submit points for the current gaming_id.
                // The reply decides which screen opens.
                api.isSubmitPoints(AppGlobal.getInstance().getUserInfo().uid, opModel.res.gaming_id, new SimpleJoyResponce<isSubmitPointsModel>() {
                    @Override
                    public void onSuccess(isSubmitPointsModel response) {
                        super.onSuccess(response);
                        // "confirm" opens the confirmation screen with the reported score, such as
                        // "3:0", and a bundle holding game_id, gaming_id and is_pk. Any other act
                        // opens the submit screen with flag "2" and the gaming and game ids.
                        if (response.res.act.equals("confirm")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("game_id", opModel.res.game_id);
                            bundle.putString("gaming_id", opModel.res.gaming_id);
                            bundle.putString("is_pk", response.res.is_pk);
                            ActivityTools.goNextActivityWithFlag(getActivity(), ConfirmResultActivity.class, response.res.left + ":" + response.res.right, bundle);
                        } else {
                            ActivityTools.goNextActivityWithFlagAndPhone(getActivity(), SubmitResultActivity.class, "2", opModel.res.gaming_id,opModel.res.game_id);
                        }
                    }

                    @Override
                    public void onInsideError(String msg) {
                        super.onInsideError(msg);
                        ToastUtil.shortToast(getActivity(), msg);
                    }
                });
                break;
            case R.id.fragment_iv_invitation_center:
                ShowShare("pk", "");
                break;
            case R.id.op_bt_left:

                // The bounds checks use index and the number of dots. setCurrentItem leads to
                // onPageSelected, which is where index is actually updated.
                if (index == 0) {
                    ToastUtil.shortToast(getActivity(), "第一页!");
                } else {
                    vp.setCurrentItem(index - 1);
                }
                break;
            case R.id.op_bt_right:
                if (index == vpIndicator.getChildCount() - 1) {
                    ToastUtil.shortToast(getActivity(), "最后一页!");
                } else {
                    vp.setCurrentItem(index + 1);
                }
                break;
        }
    }

    /**
     * Opens the share dialog. The tag of the tapped view picks the channel. share is the share
     * type sent on, such as "pk" or "signup". A flag of "2" also posts a confirmation event for
     * the in-app channel.
     */
    private void ShowShare(final String share, final String flag) {
        DialogUtil.showShare(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = v.getTag().toString();
                        // Ignores taps until a match response exists, because every channel needs
                        // ids from it.
                        if (opModel == null) {
                            return;
                        }
                        if (s.equals("instion")) {
                            if (flag.equals("2")) {
                                bus.post(new EventConfrim(false, false));
                            }
                            // The in-app channel opens InStationActivity with the share type, the
                            // battle_id and a home-page entry that carries only match_id and
                            // game_id.
                            HomePageModel.ResEntity res = new HomePageModel.ResEntity();
                            Bundle bundle = new Bundle();
                            res.match_id = opModel.res.match_id;
                            res.game_id = opModel.res.game_id;
                            bundle.putString("share", share);
                            bundle.putString("battle_id", opModel.res.battle_id);
                            bundle.putSerializable("info", res);
                            ActivityTools.goNextActivity(getActivity(), InStationActivity.class, bundle);
                        } else if (s.equals("qq")) {
                           // The external channels map "qq", "wx" and "pyq" to QQ, WeChat and
                           // WeChat Moments. They go through setPrefprm, which first fetches a
                           // share URL.
                           setPrefprm(SHARE_MEDIA.QQ, share);
                        } else if (s.equals("wx")) {
                            setPrefprm(SHARE_MEDIA.WEIXIN, share);
                        } else if (s.equals("pyq")) {
                            setPrefprm(SHARE_MEDIA.WEIXIN_CIRCLE, share);
                        }
                    }
                }
        );
    }
    /**
     * Reads opModel directly, so it must be called only after a response is loaded. ShowShare
     * checks this before calling it.
     */
    public void setPrefprm(final SHARE_MEDIA prefprm, String share) {
        // Requests share content for this user, match, share type and battle. On success the
        // response is handed to ShareUtils for the chosen platform.
        api.getShareUrl(AppGlobal.getInstance().getUserInfo().uid, opModel.res.match_id, share, opModel.res.battle_id, new SimpleJoyResponce<GetShareUrlModel>() {
            @Override
            public void onSuccess(GetShareUrlModel response) {
                super.onSuccess(response);
                ShareUtils share = new ShareUtils(getActivity(), response);
                share.performShare(prefprm);
            }

            @Override
            public void onInsideError(String msg) {
                // Errors here only reach the base handler, with no toast, so a failed share ends
                // silently on this screen.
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
        //通过控制小圆点的背景来指示当前页面
        //把当前位置的背景圆点，换成蓝色的
        vpIndicator.getChildAt(index).setBackgroundResource(R.drawable.iv_gay_shape);
        // Expects one dot per page. index still holds the previous page here, so its dot turns
        // grey before the new one turns blue.
        vpIndicator.getChildAt(position).setBackgroundResource(R.drawable.iv_blue_shape);
        index = position;
        // The arrows hide at the ends. For example, with three pages, position 0 hides the left
        // arrow and position 2 hides the right one.
        if (position == 0) {
            bt_left.setVisibility(View.GONE);
        } else {
            bt_left.setVisibility(View.VISIBLE);
        }
        if (position == opModel.res.op.size() - 1) {
            bt_right.setVisibility(View.GONE);
        } else {
            bt_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
