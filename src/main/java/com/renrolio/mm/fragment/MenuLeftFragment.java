/*
 * Side menu that shows the logged-in user's uid and portrait and opens the personal centre, match
 * history, game, settings and suggestion screens when tapped. It registers on the default EventBus
 * when its view is created and unregisters in onDestroy, and each EventMenuleft event refreshes
 * the header by running setData again.
 */
package com.renrolio.mm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.mm.Model.EventMenuleft;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.me.MatchHistoryActivity;
import com.renrolio.mm.activity.me.MyGameActivity;
import com.renrolio.mm.activity.me.SetActivity;
import com.renrolio.mm.activity.me.PersonalCenterAct;
import com.renrolio.mm.activity.me.SuggestActivity;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.bean.LoginBean;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class MenuLeftFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout message, history, game, set, suggest;
    private CircleImageView headImage;
    private TextView uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_left, null);
    }

    @Override
    public void getData() {

    }

    @Override
    public void setClickLister() {
        message.setOnClickListener(this);
        history.setOnClickListener(this);
        game.setOnClickListener(this);
        set.setOnClickListener(this);
        suggest.setOnClickListener(this);
        headImage.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view) {
        // Registration is balanced by unregister in onDestroy; greenrobot EventBus finds
        // onEventMainThread by its name and calls it on the main thread, where views can be
        // changed.
        EventBus.getDefault().register(this);
        message = (LinearLayout) view.findViewById(R.id.menu_layout_message);
        history = (LinearLayout) view.findViewById(R.id.menu_layout_history);
        game = (LinearLayout) view.findViewById(R.id.menu_layout_game);
        set = (LinearLayout) view.findViewById(R.id.menu_layout_seting);
        suggest = (LinearLayout) view.findViewById(R.id.menu_layout_suggest);
        headImage = (CircleImageView) view.findViewById(R.id.menu_layout_head);
        uid = (TextView) view.findViewById(R.id.menu_layout_uid);
        // Fills the header once here; later changes arrive through EventMenuleft.
        setData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called for each posted EventMenuleft, so a new uid or portrait shows without recreating the
     * fragment.
     */
    public void onEventMainThread(EventMenuleft event) {
        setData();
    }

    private void setData() {
        // When no user is logged in or no user info is stored, nothing is written, so the header
        // keeps whatever it showed before.
        if (AppGlobal.getLogin()) {
            LoginBean loginBean = AppGlobal.getInstance().getUserInfo();
            if (loginBean != null) {
                uid.setText(loginBean.uid);
                ImageLoader.getInstance().displayImage(loginBean.portrait, headImage, ImagerLoaderHelper.getInstance().getOptions());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; each handled id opens one activity with no extras.
        switch (v.getId()) {
            case R.id.menu_layout_head:
                ActivityTools.goNextActivity(getActivity(), PersonalCenterAct.class);
                break;
            case R.id.menu_layout_history:
                ActivityTools.goNextActivity(getActivity(), MatchHistoryActivity.class);
                break;
            case R.id.menu_layout_game:
                ActivityTools.goNextActivity(getActivity(), MyGameActivity.class);
                break;
            case R.id.menu_layout_seting:
                ActivityTools.goNextActivity(getActivity(), SetActivity.class);
                break;
            case R.id.menu_layout_suggest:
                ActivityTools.goNextActivity(getActivity(), SuggestActivity.class);
                break;
        }
    }


}
