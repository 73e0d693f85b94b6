package com.renrolio.mm.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renrolio.mm.Model.GetShareUrlModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.mian.CreateGroupAct;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.event.GameSelectedEvent;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.SetBgUtils;
import com.renrolio.mm.utils.ShareUtils;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.renrolio.mm.view.ShSwitchView;

import de.greenrobot.event.EventBus;
import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

public class ReleaseFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Null until a share URL has been loaded; while it is null, share shows a waiting toast.
	 */
	GetShareUrlModel shareInfo;
	private ShSwitchView switchView;
	private View backButton;
	EditText nameInput;
	private View submitButton;
	private LinearLayout backgroundLayout;
	int step;
@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_relese, container, false);
	}
	@Override
	public void getData() {

	}

	@Override
	public void setClickLister() {
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	public void onEventMainThread(GameSelectedEvent stringBox1) {
		SetBgUtils.setCjBg(backgroundLayout, stringBox1.text);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onViewCreated(View view) {
		 submitButton = view.findViewById(R.id.fragment_relese_bt);
		 nameInput= ((EditText) view.findViewById(R.id.fragment_relese_name));
		 switchView = ((ShSwitchView) view.findViewById(R.id.fragment_relese_switch));
		backgroundLayout = ((LinearLayout) view.findViewById(R.id.relese_layout));
			backButton=view.findViewById(R.id.fragment_relese_back);
		// The switch starts on, and the background starts with game id "3", the same default
		// SelectFragment uses for selectedGid.
		switchView.setOn(true);
		EventBus.getDefault().register(this);
		step=1;
		// The host must be CreateGroupAct; its shared params bundle is where SelectFragment stores
		// the chosen gid.
		Bundle params = ((CreateGroupAct) getActivity()).params;
		String gid= params.getString("gid");
		SetBgUtils.setCjBg(backgroundLayout,"3");
		switchView.setOnSwitchStateChangeListener(new ReleaseSwitchListener(this));
		
	}

	@Override
	public void onClick(View v) {
		if(ClickUtil.isFastClick()){
		switch (v.getId()) {
			case R.id.fragment_relese_bt:
				// A name that is blank after trimming is refused with a toast; otherwise the
				// untrimmed text is sent.
				if(TextUtils.isEmpty(nameInput.getText().toString().trim())){
					ToastUtil.shortToast(getActivity(),"名称不能为空！");
					return;
				}
				DialogUtil.showLoadDialog(getActivity());
				api.submitSmileShare(AppGlobal.getInstance().getUserInfo().uid, nameInput.getText().toString(), new CreateGroupCallback(this));
				break;

			case R.id.fragment_relese_back:
		((CreateGroupAct) getActivity()).viewPager.setCurrentItem(1);

		break;
		}
		}
	}
	void fetchByType(String i) {
		// The new match's id; its share link is kept for the publish dialog's share button.
		String first = "" + i;
				api.requestShareUrl(first, new ShareUrlCallback(this));
	}
public void startConversation(Context context, String targetId, String title,Bundle bundle) {
		// Fails fast with IllegalArgumentException for a null context or an empty targetId, and
		// with ExceptionInInitializerError when RongContext has no instance.
		if (context == null || TextUtils.isEmpty(targetId))
			throw new IllegalArgumentException();

			RongContext instanceType = RongContext.getInstance();
			if (instanceType == null)
				throw new ExceptionInInitializerError("RongCloud SDK not init");


		Uri uri = Uri.parse("rong://" +  context.getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation")
				.appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase())
				.appendQueryParameter("targetId", targetId)
				.appendQueryParameter("title", title)
				.build();
		// A VIEW intent on that URI goes to whichever activity handles the rong scheme, and the
		// bundle is attached under "info".
		Intent intent2=new Intent("android.intent.action.VIEW", uri);
		intent2.putExtra("info",bundle);
		// The context must also be an Activity, because the transition call after startActivity
		// casts it.
		context.startActivity(intent2);
		((Activity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
	}
	/**
	 * 分享
	 */
	public void share(com.umeng.socialize.bean.SHARE_MEDIA i){
		if (shareInfo!=null) {
			ShareUtils shareUtils=new ShareUtils(getActivity(),shareInfo);
			shareUtils.performShare(i);
			
		} else{
			ToastUtil.longToast(getActivity(),"正在加载中......");
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Umeng social service looks up an SSO handler for this request code, and the result
		// is forwarded only when one exists.
		com.umeng.socialize.sso.UMSsoHandler h = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share").getConfig().getSsoHandler(requestCode);
		//SSO回调不为null时走SSO回调流程
		if (h!= null) {
			h.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
