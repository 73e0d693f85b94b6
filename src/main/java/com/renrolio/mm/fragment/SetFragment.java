/*
 * Lets the user pick a time for each round of a rule pack while hosted by CreateGroupAct, whose
 * viewPager and params bundle it reads and writes. A RulePackChosenEvent reads rule_pack_id from
 * those params and loads the pack through TimeRulePackCallback. Picking a round's time needs the
 * round before it to be set already, and the chosen time goes to SelectTimeCallback or
 * NextRoundTimeCallback. The next button succeeds only when no round still shows the placeholder.
 * It then stores the times as JSON under "time" and moves the pager to page 2, while back returns
 * to page 0.
 */
package com.renrolio.mm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.renrolio.mm.Model.TimeRulePackModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.mian.CreateGroupAct;
import com.renrolio.mm.adapter.SetFragmentAdapter;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.event.RulePackChosenEvent;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.renrolio.mm.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class SetFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View nextButton , backButton;
    MyListView listView;
    SetFragmentAdapter adapter;
    TimeRulePackModel rulePackModel;
    /**
     * Taken from the host activity's params at each RulePackChosenEvent, then used by
     * requestRulePack.
     */
    private String rulePackId;
    /**
     * Set during the scan in onClick; a placeholder found at any position leaves it false.
     */
    private boolean allTimesSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_set,container,false);
    }

    @Override
    public void getData() {

    }

    @Override
    public void setClickLister() {
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }


    @Override
    public void onViewCreated(View view) {
        listView = (MyListView) view.findViewById(R.id.fragment_set_lv);
        nextButton = view.findViewById(R.id.fragment_set_bt);
        adapter = new SetFragmentAdapter();
        listView.setOnItemClickListener(this);
        backButton = view.findViewById(R.id.fragment_set_back);
        // Registered until onDestroy. A RulePackChosenEvent reloads the rule pack.
        EventBus.getDefault().register(this);

    }

    public void onEventMainThread(RulePackChosenEvent event){
        // The host must be CreateGroupAct, or the cast throws ClassCastException; the same holds
        // in onClick.
        CreateGroupAct activity = (CreateGroupAct) getActivity();
        activity.params.getString("gid");
        rulePackId = activity.params.getString("rule_pack_id");
        requestRulePack();
    }


    public void requestRulePack() {
        // The load dialog is shown here; the dialog is expected to be closed by the response
        // callback.
        DialogUtil.showLoadDialog(getActivity());
        api.requestTimeRulePack(rulePackId, new TimeRulePackCallback(this));
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastClick()) {return;}
        switch (v.getId()){
            case R.id.fragment_set_back:
                CreateGroupAct activity1 = (CreateGroupAct) getActivity();
                activity1.viewPager.setCurrentItem(0);
                break;
            case R.id.fragment_set_bt:
                CreateGroupAct activity = (CreateGroupAct) getActivity();
                List<TimeRulePackModel.ResEntity> list = adapter.getList();
                if(list != null){
                    List<String> timeList = new ArrayList<>();
                    for (int i = 0;i < list.size();i++){
                        // The placeholder text marks a round with no chosen time; the scan stops
                        // at the first one.
                        if(list.get(i).time.equals("请选择时间")){
                            allTimesSelected = false;
                            break;
                        }else {
                            timeList.add(list.get(i).time);
                            allTimesSelected = true;
                        }
                    }



                    if(allTimesSelected){
                        Gson gson = new Gson();
                        // Example: times "09:00" and "10:00" become the string ["09:00","10:00"].
                        String time = gson.toJson(timeList);
                        activity.params.putString("time", time);
                        activity.viewPager.setCurrentItem(2);
                    }else {
                        ToastUtil.shortToast(getActivity(),"请选择全部时间");
                    }
                }
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (!ClickUtil.isFastClick()) {return;}
        final TimeRulePackModel.ResEntity model = (TimeRulePackModel.ResEntity) adapter.getItem(position);
        DialogUtil.showLoadDialog(getActivity());
        // The first round has no earlier time, so its request sends an empty previous time.
        if(position == 0){
            api.requestSelect("","","","1","",new SelectTimeCallback(this,model,position));
        }else{
            TimeRulePackModel.ResEntity model2 = (TimeRulePackModel.ResEntity) adapter.getItem(position - 1);
            // Later rounds send the previous round's time, so the server can offer times after it.
            if(!model2.time.equals("请选择时间") ){
                api.requestSelect("",model2.time,"","1","",new NextRoundTimeCallback(this,model,position));
            }else{
                // The dialog shown above is closed here, because no request will close it.
                DialogUtil.dismissLoadDialog();
                ToastUtil.shortToast(getActivity(),"请先选择上一个时间");
            }
        }
    }

}
