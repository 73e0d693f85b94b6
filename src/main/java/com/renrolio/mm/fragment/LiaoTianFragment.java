/*
 * Runs a battle chat screen. A Rong ConversationFragment for a GROUP conversation fills the lower
 * part, and its target id comes from the fragment arguments. A bar above it shows both players'
 * names and their picked and banned heroes. onViewCreated wires the views, registers image and
 * camera input extensions and builds the conversation; then, depending on the "tag" argument, it
 * either starts a countdown through the handler or requests the ban/pick data once. EventBus is
 * registered there and unregistered in onDestroy, and its events either update the player's name
 * or clear unread system messages. Taps on the two halves of the bar animate myLayout's width and
 * swap which player's details are visible, tracked by isMyExpanded and panelOpen.
 */
package com.renrolio.mm.fragment;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrolio.mm.Model.EventInput;
import com.renrolio.mm.Model.GetBattleBanPickModel;
import com.renrolio.mm.Model.GetHeroModel;
import com.renrolio.mm.R;
import com.renrolio.mm.api.ApiServiceImpl;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.event.BattleMessageEvent;
import com.renrolio.mm.event.EditGameNameEvent;
import com.renrolio.mm.staticdata.NetDomainName;
import com.renrolio.mm.staticdata.SomeInfo;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.dialog.QianDaoDialogUtil;
import com.renrolio.mm.weiget.ResizeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class LiaoTianFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in initConversation and read by showConversation to build the path of the conversation
     * URI.
     */
    private Conversation.ConversationType conversationType; // 会话类型
    private ResizeLayout rootLayout; // 最外层的layout
    private View shensuLayout;
    private View shensuNoLayout;
    private View leftLayout;
    private View rightLayout;
    private View chatLayout;
    private String titleText;
    private View modifyButton; // 信息修改按钮
    private ClipboardManager clipboardManager; // 粘贴版
    private Object pendingObject;
    private Object cachedObject;
    View actionButton;
    View pickLayout;
    boolean isReady;
    /**
     * Flips on every accepted tap of either half of the bar. Its value before the flip decides
     * whether the player's own views or the opponent's views are shown.
     */
    private boolean panelOpen;
    /**
     * Ban/pick data read by the pick-row cases of onClick, so it must be assigned before those
     * taps arrive.
     */
    GetBattleBanPickModel battleModel;
    /**
     * While true, the copy button stays hidden even when the opponent's side is shown.
     */
    boolean isPickFinished;
    /**
     * Decides which half of the bar accepts a tap: my_layout only while true, op_layout only while
     * false. As a result, accepted taps alternate between the two halves.
     */
    boolean isMyExpanded;
    TextView opNameText;
    TextView myNameText;
    ImageView myHeadImage;
    private View rightIcon;
    ImageView opHeadImage;

    LinearLayout rightPickLayout;
    private LinearLayout opLayout;
    private View leftIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_liaotian, container, false);
    }

    @Override
    public void getData() {

    }

    /**
     * Makes loadChatInfo send the ban/pick request at most once per fragment instance.
     */
    boolean isInfoLoaded;

    private void loadChatInfo() {
        if(!isInfoLoaded){
            // The flag is set before targetId is checked, so a missing targetId also blocks every
            // later attempt.
            isInfoLoaded=true;
            String targetId = getArguments().getString("targetId");
            if(targetId!=null){
                // 请求pk双方信息
                ApiServiceImpl.getInstance().requestBattleBanPick(AppGlobal.getInstance().getUserInfo().uid, targetId,new BattlePickCallback(this));
            }
        }


    }

    @Override
    public void setClickLister() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view) {
        // init views
        shensuLayout = view.findViewById(R.id.liaotianlayout_shensu);
        shensuNoLayout = view.findViewById(R.id.liaotianlayout_shensu_no);
        leftLayout = view.findViewById(R.id.liaotian_layout_left);
        rightLayout = view.findViewById(R.id.liaotian_layout_right);
        rootLayout = (ResizeLayout) view.findViewById(R.id.liaotian_root);

        modifyButton = view.findViewById(R.id.liaotian_my_mondify);
        // The copy button's case in onClick writes the opponent's name to this clipboard.
        clipboardManager = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
        actionButton = view.findViewById(R.id.liaottian_bt);
        chatLayout = view.findViewById(R.id.liaotian_layout);
        bottomText = (TextView) view.findViewById(R.id.liaottian_tv);
        bottomImage = (ImageView) view.findViewById(R.id.liaottian_iv);
        actionButton.setOnClickListener(this);
        modifyButton.setOnClickListener(this);
        pickLayout = view.findViewById(R.id.liaotian_pick_layout); // 中间显示信息的小条
        // Starting state: only a tap on my_layout is accepted first, and panelOpen starts out
        // false.
        isMyExpanded = true;
        opHeadImage = (ImageView)view.findViewById(R.id.liaotian_op_head);
        opNameText = (TextView) view.findViewById(R.id.liaotian_op_name);
        myNameText = (TextView) view.findViewById(R.id.liaotian_my_name);
        myHeadImage = (ImageView)view.findViewById(R.id.liaotian_my_head);
        // While isLocked is true, onClick ignores taps on both halves of the bar.
        isLocked = false;
        leftPickLayout = (LinearLayout) view.findViewById(R.id.liaotian_left_pick);
        rightPickLayout = (LinearLayout) view.findViewById(R.id.liaotian_right_pick);
        myLayout = (LinearLayout) view.findViewById(R.id.liaotian_my_layout);
        opLayout = (LinearLayout) view.findViewById(R.id.liaotian_op_layout);
        leftIcon = view.findViewById(R.id.liaotian_iv_left);
        rightIcon = view.findViewById(R.id.liaotian_iv_right);
        myLayout.setOnClickListener(this);
        opLayout.setOnClickListener(this);
        // used to push pic with rong
        InputProvider.ExtendProvider[] provider = {
                new ImageInputProvider(RongContext.getInstance()),//图片
                new CameraInputProvider(RongContext.getInstance()),//相机
        };
        // Image and camera become the input extensions of GROUP conversations, which is the type
        // showConversation opens below.
        RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.GROUP, provider);
        // "tag" is read without a null check, so the argument has to be supplied.
        String tag = getArguments().getString("tag");
        // initConversation assigns targetId, which the unread-status call at the end of this
        // method and the BattleMessageEvent handler both read, so it must run before them.
        initConversation();
        // With tag "31", the countdown starts, the appeal layout and the copy button appear, and
        // the bottom image is hidden. Any other tag shows the other layout and sends the one-time
        // ban/pick request.
        if (tag.equals("31")) {
            startCountdown(); // 倒计时
            shensuNoLayout.setVisibility(View.GONE);
            shensuLayout.setVisibility(View.VISIBLE);
            bottomImage.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            shensuNoLayout.setVisibility(View.VISIBLE);
            shensuLayout.setVisibility(View.GONE);
            loadChatInfo();
        }
        // Pairs with the unregister in onDestroy. The onEventMainThread methods receive their
        // events on the main thread, following EventBus naming.
        EventBus.getDefault().register(this);
        // 未读的通知
        clearUnreadStatus(Conversation.ConversationType.SYSTEM, targetId + SomeInfo.Chart);
    }

    // 主线程
    public void onEventMainThread(BattleMessageEvent event) {
        // 有新消息的处理
        if (targetId != null) {
            // Both sides get the same SomeInfo.Chart suffix, so the match holds exactly when
            // event.text equals targetId. For example, targetId "42" with event.text "42" clears
            // the unread status, while "43" does not.
            String target = targetId + SomeInfo.Chart;
            if (target.equals(event.text + SomeInfo.Chart)) {
                clearUnreadStatus(Conversation.ConversationType.SYSTEM, target);
            }
        }
    }

    private void clearUnreadStatus(Conversation.ConversationType type, String target) {
        // Clears unread flags for the given type and id; the outcome goes to a RongResultCallback
        // holding this fragment.
        RongIM.getInstance().clearMessagesUnreadStatus(type, target, new RongResultCallback(this));
    }

    // 主线程
    public void onEventMainThread(EventInput event) {
        // 修改信息返回
        myNameText.setText(event.name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onViewCreated, so this destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    String targetId;

    private void initConversation() {
        // targetId is re-read from the arguments on every call, so the rebuild triggered from
        // onResume uses the same id.
        targetId = getArguments().getString("targetId");
        // The field has to be set here because showConversation builds its URI from this field
        // rather than from its type parameter.
        conversationType = Conversation.ConversationType.valueOf("GROUP");
        showConversation(Conversation.ConversationType.valueOf("GROUP"), targetId);
    }

    private void showConversation(Conversation.ConversationType type, String targetId) {
        ConversationFragment conversationFragment = new ConversationFragment();
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();
        conversationFragment.setUri(uri);
        // replace, not add, so a second call from onResume swaps out the earlier conversation
        // fragment instead of stacking another one on top.
        getChildFragmentManager().beginTransaction().replace(R.id.conversation, conversationFragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isJoinChat flag is cleared before the rebuild, so each time it is set the
        // conversation is rebuilt once, on the next resume.
        boolean join = SharedPreferencesUtils.getBoolean(getActivity(), "isJoinChat", false);
        if (join) {
            SharedPreferencesUtils.saveBoolean(getActivity(), "isJoinChat", false);
            initConversation();
        }
    }

    public void loadBattleInfo() {
        // Asks for opponent data for the user's uid and targetId; the reply goes to an
        // OpModelCallback holding this fragment. targetId has to be set by initConversation first.
        ApiServiceImpl.getInstance().requestOp(AppGlobal.getInstance().getUserInfo().uid, targetId,new OpModelCallback(this));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB) // 中间的小条的点击显示事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liaotian_op_layout:
                // 110 dp converted to pixels for this screen: the width myLayout shrinks to.
                int width = EvmUtil.dip2px(getActivity(),110);
                // Acts only while isMyExpanded is false and isLocked is false; otherwise the tap
                // does nothing.
                if (!isMyExpanded) {
                    if(!isLocked){
                        animateWidth(width);
                        isMyExpanded = true;
                        // The views are chosen from panelOpen's value before it is flipped at the
                        // end of this branch.
                        if(panelOpen){
                            leftIcon.setVisibility(View.GONE);
                            myNameText.setVisibility(View.GONE);
                            modifyButton.setVisibility(View.GONE);
                            rightIcon.setVisibility(View.VISIBLE);
                            opNameText.setVisibility(View.VISIBLE);
                            if(isPickFinished){
                                actionButton.setVisibility(View.GONE);
                            }
                            else{
                                actionButton.setVisibility(View.VISIBLE);
                            }
                        }
                        else{
                            leftIcon.setVisibility(View.VISIBLE);
                            myNameText.setVisibility(View.VISIBLE);
                            modifyButton.setVisibility(View.VISIBLE);
                            actionButton.setVisibility(View.GONE);
                            rightIcon.setVisibility(View.GONE);
                            opNameText.setVisibility(View.GONE);
                        }
                        // Worked sequence from the starting state (isMyExpanded true, panelOpen
                        // false). A tap on my_layout widens myLayout to 270 dp, shows the player's
                        // own name, icon and modify button because panelOpen was false, and leaves
                        // panelOpen true and isMyExpanded false. A following tap on op_layout
                        // shrinks it to 110 dp and shows the opponent's name and icon, plus the
                        // copy button unless isPickFinished.
                        panelOpen = !panelOpen;
                    }
                }
                break;
            case R.id.liaottian_bt:
                // 94% of the display width in pixels, truncated: a 1080-pixel display gives 1015.
                int dialogWidth = (int)(getActivity().getWindowManager().getDefaultDisplay().getWidth()*0.94);
                // The clipboard receives the trimmed opponent name, while the dialog below
                // receives the untrimmed text.
                ClipData clip = ClipData.newPlainText("text", opNameText.getText().toString().trim());
                clipboardManager.setPrimaryClip(clip);
                QianDaoDialogUtil.showFuzhiSuccess(getActivity(), dialogWidth,opNameText.getText().toString(),new EmptyClickListener(this));
                break;
            case R.id.liaotian_my_layout:
                // 270 dp in pixels: the width myLayout grows to.
                int width1 = EvmUtil.dip2px(getActivity(),270);
                if (isMyExpanded) {
                    if(!isLocked){
                        animateWidth(width1);
                        isMyExpanded = false;
                        if(panelOpen){
                            leftIcon.setVisibility(View.GONE);
                            myNameText.setVisibility(View.GONE);
                            modifyButton.setVisibility(View.GONE);
                            rightIcon.setVisibility(View.VISIBLE);
                            opNameText.setVisibility(View.VISIBLE);
                            if(isPickFinished){
                                actionButton.setVisibility(View.GONE);
                            }
                            else{
                                actionButton.setVisibility(View.VISIBLE);
                            }
                        }
                        else{
                            leftIcon.setVisibility(View.VISIBLE);
                            myNameText.setVisibility(View.VISIBLE);
                            modifyButton.setVisibility(View.VISIBLE);
                            actionButton.setVisibility(View.GONE);
                            rightIcon.setVisibility(View.GONE);
                            opNameText.setVisibility(View.GONE);
                        }
                        // These flags change even when animateWidth skips the animation because
                        // isAnimating is true.
                        panelOpen = !panelOpen;
                    }
                }
                break;
            case R.id.liaotian_my_mondify:
                // The only thing this button does is post an EditGameNameEvent carrying "1".
                EventBus.getDefault().post(new EditGameNameEvent("1"));
                break;
            case R.id.liaotian_left_pick:
                int dialogWidth1 = (int)(getActivity().getWindowManager().getDefaultDisplay().getWidth()*0.94);
                // op_show selects the dialog: 0 shows nothing; 1 shows the picks with the first
                // opponent account; 2 shows the picks with a ban message; 3 shows picks followed
                // by bans. Cases 1 and 3 call get(0), so op_gamer_ary must not be empty.
                switch (battleModel.res.op_show) {
                    case 0:
                        break;
                    case 1: // 弹出选定的职业(英雄名字)
                        showPickDialog(dialogWidth1,battleModel.res.op_pick_hero, battleModel.res.op_gamer_ary.get(0).game_account, "1");
                        break;
                    case 2:
                        // The message embeds battleModel.res.button_name in the fixed wording.
                        String msg ="对方已BAN掉了我所选的一个职业\n在我完成"+battleModel.res.button_name+"时看到";
                        showPickDialog(dialogWidth1,battleModel.res.op_pick_hero, msg, "2");
                        break;
                    case 3:
                        List<GetHeroModel.ResEntity> list = new ArrayList<>();
                        // Picks are added before bans, so the dialog receives them in that order.
                        list.addAll(battleModel.res.op_pick_hero);
                        list.addAll(battleModel.res.op_ban_hero);
                        showPickDialog(dialogWidth1,list, battleModel.res.op_gamer_ary.get(0).game_account, "3");
                        break;
                }
                break;
            case R.id.liaotian_right_pick:
                // dialogWidth1 was declared in the previous case and is in scope for the whole
                // switch block, so it is only reassigned here.
                dialogWidth1 = (int)(getActivity().getWindowManager().getDefaultDisplay().getWidth()*0.94);
                // Same code meanings as the op_show switch above, applied to the player's own my_
                // fields.
                switch (battleModel.res.my_show) {
                    case 0:
                        break;
                    case 1:
                        showPickDialog(dialogWidth1,battleModel.res.my_pick_hero, battleModel.res.my_gamer_ary.get(0).game_account, "1");
                        break;
                    case 2:
                        String msg ="对方已BAN掉了我所选的一个职业\n在我完成"+battleModel.res.button_name+"时看到";
                        showPickDialog(dialogWidth1,battleModel.res.my_pick_hero, msg, "2");
                        break;
                    case 3:
                        List<GetHeroModel.ResEntity> list = new ArrayList<>();
                        list.addAll(battleModel.res.my_pick_hero);
                        list.addAll(battleModel.res.my_ban_hero);
                        showPickDialog(dialogWidth1,list, battleModel.res.my_gamer_ary.get(0).game_account, "3");
                        break;
                }
                break;
        }
    }

    private void showPickDialog(int width,List<GetHeroModel.ResEntity> info,String pk,String type){
        // The type string "1", "2" or "3" matches the show code that chose the dialog.
        QianDaoDialogUtil.showInfo(getActivity(), width,info, pk, type,new PlaceholderClickListener(this));
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void animateWidth(final int viewWidth) {
        // A new animation starts only while isAnimating is false; this method never sets the flag
        // itself.
        if (!isAnimating) {
            // Animates from myLayout's current pixel width to viewWidth over 1000 ms. Each update
            // and each animation-state change goes to listeners that hold this fragment.
            ValueAnimator animator = ValueAnimator.ofInt(myLayout.getWidth(), viewWidth);
            animator.addUpdateListener(new WidthAnimatorListener(this));
            animator.addListener(new AnimationFlagListener(this));
            animator.setDuration(1000).start();
        }
    }

    boolean isAnimating;
    Handler handler = new LiaoTianHandler(this);


    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // Sends a single message with what = 1 after 1000 ms; this call sends only that first
        // message.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    TextView bottomText;
    LinearLayout myLayout;
    LinearLayout leftPickLayout;
    ImageView bottomImage;
    boolean isLocked;
    void renderMyPicks(GetBattleBanPickModel info){
        // With no picks, rightLayout is hidden and the method returns before my_show is read.
        if (info.res.my_pick_hero.size() == 0) {
            rightLayout.setVisibility(View.GONE);
            return;
        }
        // my_show chooses the row layout: 0 hides the middle bar; 1 uses item_liaotian1; 2 uses
        // item_liaotian4; 3 uses item_liaotian2 for picks and then item_liaotian3 for bans.
        switch (info.res.my_show){
            case 0:
                pickLayout.setVisibility(View.GONE);
                break;
            case 1:
                LinearLayout item;
                ImageView image;
                for (int i=0;i<info.res.my_pick_hero.size();i++) {
                    item = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_liaotian1, null); // 我选择的英雄
                    applyItemPadding(i, item);
                    image = (ImageView) item.findViewById(R.id.iv);
                    ImageLoader.getInstance().displayImage(NetDomainName.IMAGE_BASR_URL + info.res.my_pick_hero.get(i).protrait, image, ImagerLoaderHelper.getInstance().getOptions());
                    // Rows are appended to rightPickLayout without clearing it first, unlike
                    // renderOpPicks.
                    rightPickLayout.addView(item);
                }
                break;
            case 2:
                RelativeLayout item1;
                ImageView image1;
                for (int i=0;i<info.res.my_pick_hero.size();i++) {
                    item1 =(RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_liaotian4, null); // pick
                    applyItemPadding(i, item1);
                    image1 = (ImageView)item1.findViewById(R.id.iv);
                    ImageLoader.getInstance().displayImage(NetDomainName.IMAGE_BASR_URL+info.res.my_pick_hero.get(i).protrait,image1, ImagerLoaderHelper.getInstance().getOptions());
                    rightPickLayout.addView(item1);
                }
                break;
            case 3:
                RelativeLayout item2;
                ImageView iamge2;
                for (int i=0;i<info.res.my_pick_hero.size();i++) {
                    item2 =(RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_liaotian2, null);
                    applyItemPadding(i, item2);

                    iamge2 = (ImageView)item2.findViewById(R.id.iv);
                    ImageLoader.getInstance().displayImage(NetDomainName.IMAGE_BASR_URL+info.res.my_pick_hero.get(i).protrait,iamge2, ImagerLoaderHelper.getInstance().getOptions());
                    rightPickLayout.addView(item2);
                }
                // Ban rows follow all the pick rows and skip applyItemPadding, so each keeps the
                // padding from its layout.
                for (int i=0;i<info.res.my_ban_hero.size();i++) {
                    item2 =(RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_liaotian3, null);
                    iamge2 = (ImageView)item2.findViewById(R.id.iv);
                    ImageLoader.getInstance().displayImage(NetDomainName.IMAGE_BASR_URL+info.res.my_ban_hero.get(i).protrait,iamge2, ImagerLoaderHelper.getInstance().getOptions());
                    rightPickLayout.addView(item2);
                }
                break;
        }
    }

    private void applyItemPadding(int i, View item) {
        // Only the first row loses its padding. With three picks, index 0 gets zero padding and
        // indexes 1 and 2 keep the layout's padding.
        if(i==0){
            item.setPadding(0,0,0,0);
        }
    }

    final void renderOpPicks(GetBattleBanPickModel info){
        // Cleared first, so repeated calls replace the opponent row instead of adding to it.
        leftPickLayout.removeAllViews();
        if (info.res.op_pick_hero.size() == 0) {
            leftLayout.setVisibility(View.GONE);
            return;
        }
        // A status icon is created on every call but added only for op_tag 1 or 2, or for op_tag 3
        // with op_show 3. When added, it comes before the portraits, so it leads the row.
        ImageView tiqian = new ImageView(getActivity());
        switch (info.res.op_tag){
            case 0:
                // Tag 0 hides the whole middle bar, pickLayout.
                pickLayout.setVisibility(View.GONE);
                break;
            case 1:
                tiqian.setImageResource(R.drawable.iv_zt_tiqian);
                leftPickLayout.addView(tiqian);
                break;
            case 2:
                tiqian.setImageResource(R.drawable.iv_zt_qiandao);
                leftPickLayout.addView(tiqian);
                break;
            case 3:
                if (info.res.op_show == 3) {
                    tiqian.setImageResource(R.drawable.iv_zt_yiban);
                    leftPickLayout.addView(tiqian);
                }
                break;
        }
        // op_show chooses the row content: 0 hides the row; 1 to 3 match renderMyPicks' layouts; 4
        // and 5 add placeholder rows without portraits.
        switch (info.res.op_show){
            case 0:
                leftPickLayout.setVisibility(View.GONE);
                break;
            case 1:
                LinearLayout item;
                ImageView image;
                for (int i=0;i<info.res.op_pick_hero.size();i++) {
                    item = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_liaotian1, null);
                    image = (ImageView) item.findViewById(R.id.iv);
                    // When op_tag is 1, 2 or 3, the first portrait keeps its padding; otherwise it
                    // loses it. For example, tag 2 gives a status icon followed by a padded first
                    // portrait.
                    if(info.res.op_tag==1||info.res.op_tag==2||info.res.op_tag==3){

                    }
                    else{
                        applyItemPadding(i, item);
                    }
                    // Each portrait URL is NetDomainName.IMAGE_BASR_URL followed by the hero's
                    // protrait value, loaded with the shared image-loader options.
                    ImageLoader.getInstance().displayImage(NetDomainName.IMAGE_BASR_URL + info.res.op_pick_hero.get(i).protrait, image, ImagerLoaderHelper.getInstance().getOptions());
                    leftPickLayout.addView(item);
                }
                break;
            case 2:
                RelativeLayout item1;
                ImageView image1;
                for (int i=0;i<info.res.op_pick_hero.size();i++) {
                    item1 =(RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_liaotian4, null); // pick
                    image1 = (ImageView)item1.findViewById(R.id.iv);
                    applyItemPadding(i, item1);
                    ImageLoader.getInstance().displayImage(NetDomainName.IMAGE_BASR_URL+info.res.op_pick_hero.get(i).protrait,image1, ImagerLoaderHelper.getInstance().getOptions());
                    leftPickLayout.addView(item1);
                }
                break;
            case 3:
                RelativeLayout item2;
                ImageView iamge2;
                for (int i=0;i<info.res.op_pick_hero.size();i++) {
                    item2 =(RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_liaotian2, null);
                    if(info.res.op_tag==1||info.res.op_tag==2||info.res.op_tag==3){
                    }
                    else{
                        applyItemPadding(i, item2);
                    }
                    iamge2 = (ImageView)item2.findViewById(R.id.iv);
                    ImageLoader.getInstance().displayImage(NetDomainName.IMAGE_BASR_URL+info.res.op_pick_hero.get(i).protrait,iamge2, ImagerLoaderHelper.getInstance().getOptions());
                    leftPickLayout.addView(item2);
                }
                // Ban rows come after every pick row and do not go through applyItemPadding.
                for (int i=0;i<info.res.op_ban_hero.size();i++) {
                    item2 =(RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_liaotian3, null);
                    iamge2 = (ImageView)item2.findViewById(R.id.iv);
                    ImageLoader.getInstance().displayImage(NetDomainName.IMAGE_BASR_URL+info.res.op_ban_hero.get(i).protrait,iamge2, ImagerLoaderHelper.getInstance().getOptions());
                    leftPickLayout.addView(item2);
                }
                break;
            case 4:
                RelativeLayout item3;
                // Adds one item_liaotian6 row per opponent pick and loads no image, so the row
                // count equals op_pick_hero's size.
                for (int i=0;i<info.res.op_pick_hero.size();i++) {
                    item3 =(RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_liaotian6, null);
                    leftPickLayout.addView(item3);
                }
                break;
            case 5:
                RelativeLayout item4;
                // Same as case 4 but with item_liaotian5: one row per pick and no image.
                for (int i=0;i<info.res.op_pick_hero.size();i++) {
                    item4 =(RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_liaotian5, null);
                    leftPickLayout.addView(item4);
                }
                break;
        }
    }

}
