/*
 * Lets the user rename a match. getData reads a match model from the launching intent and prefills
 * the name field. The confirm button sends the edited name through api.submitSmileSixFields, along
 * with the model's existing description and recommendation flag, and the clean button empties the
 * field. onResume records this class's simple name in shared preferences, and onEventMainThread
 * shows a DongTaiEvent only while that stored name is still this screen's.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.Model.GetMatchByMatchIdModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.ToastUtil;

/**
 * 修改比赛名称
 */
public class MondifyMatchNameAct extends BaseActivity implements View.OnClickListener {
    private View cleanButton;
    private View confirmButton;
    EditText nameInput;

    /**
     * Set in getData from the "date" extra. onClick reads its desc and is_recomm, so confirming
     * before getData has run dereferences null.
     */
    private GetMatchByMatchIdModel matchInfo;
    public static int pageId = 19;


    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.activity_mondify_match_name, getParentContentLayout(), true);
        return mainView;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        nameInput=(EditText)findViewById(R.id.modify_match_name_name);
        confirmButton=findViewById(R.id.modify_match_name_bt);
        cleanButton=findViewById(R.id.modify_match_name_bt_clean);
    }

    @Override
    protected void setListener() {
        confirmButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveActiviyString(this, MondifyMatchNameAct.class.getSimpleName());
    }

    /**
     * Shows the event only when it carries a non-empty list and the activity name last saved in
     * onResume matches this class. When nothing has been saved, the default "0" never matches.
     */
    public void onEventMainThread(DongTaiEvent event) {
        if (event.model.res != null && event.model.res.list != null && event.model.res.list.size() != 0) {
            if (SharedPreferencesUtils.getActivityString(MondifyMatchNameAct.this, "0").equals(MondifyMatchNameAct.class.getSimpleName())) {
                DtPublicShow.showDt(MondifyMatchNameAct.this, event);
            }
        }
    }

    @Override
    protected void getData() {
        // The intent must carry a GetMatchByMatchIdModel under "date". Its name_cn prefills the
        // input, which onViewCreated must already have bound.
        matchInfo = (GetMatchByMatchIdModel) getIntent().getExtras().getSerializable("date");
        nameInput.setText(matchInfo.res.name_cn);
    }

    @Override
    protected void setTitleInfo() {
        setTitle("比赛名称",R.color.white);
        TextView navView=(TextView)LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img,null,false);
        navView.setTextColor(getResources().getColor(R.color.transparent));
        navView.setText("##########");
        setLeft(navView,this);
    }

    @Override
    public void onClick(View v) {
        // A click is handled only when ClickUtil.isFastClick() returns true; otherwise the tap
        // does nothing.
        if(ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.modify_match_name_bt_clean:
                    nameInput.setText("");
                    break;
                case R.id.modify_match_name_bt://点击完成
                    // The emptiness check trims, but the value submitted below is the untrimmed
                    // text, so a name like "  A " is sent with its spaces.
                    if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                        ToastUtil.shortToast(this,"名称不能为空！");
                        return;
                    }
                    // Only the name changes: desc and is_recomm are resent from the loaded model,
                    // the match id comes from the "match_id" extra, and the last text argument is
                    // empty.
                    api.submitSmileSixFields(AppGlobal.getInstance().getUserInfo().uid, getIntent().getExtras().getString("match_id"),
                            nameInput.getText().toString(), matchInfo.res.desc, matchInfo.res.is_recomm, "",
                            new RenameMatchCallback(this));
                    break;
            }
        }
    }

}
