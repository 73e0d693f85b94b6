/*
 * Lets the user search for matches while keeping a short search history in SharedPreferences. One
 * ListView and one adapter serve two modes: mode 1 lists stored history and mode 2 lists match
 * names from the server. The visibility of tv_serch records which mode is showing, and onItemClick
 * relies on it. Submitting from the keyboard records the query and calls filldata, whose response
 * switches the list; clearing the field returns to history. Picking a result posts an EventSerch
 * with its match id and closes the screen.
 */
package com.renrolio.mm.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.Model.SerchModel;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.SerchHistoryAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventSerch;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SerchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, AdapterView.OnItemClickListener {

    private View canle;
    private ListView lv;
    private EditText context;
    /**
     * Search history, saved under the "serch" key after each change; growing only through
     * onEditorAction, it holds at most six entries.
     */
    private List<String> serch;
    private SerchHistoryAdapter adapter;
    private SerchHistoryAdapter history;
    /**
     * Latest server results; onItemClick indexes into it by list position, so its order must match
     * the names given to the adapter.
     */
    private List<SerchModel.ResEntity> res;
    private List<String> filterDateList;
    private View layout_edi;
    /**
     * Visible while the list shows history, gone while it shows results; onItemClick reads it as
     * the mode flag.
     */
    private View tv_serch;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_serch, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        canle = findViewById(R.id.serch_canle);//取消
        lv = (ListView) findViewById(R.id.serch_lv);
        context = (EditText) findViewById(R.id.serch_edi);//内容
        layout_edi = findViewById(R.id.serch_layout_edi);
        tv_serch = findViewById(R.id.serch_tv);
        adapter = new SerchHistoryAdapter();
        history = new SerchHistoryAdapter();
        // The adapter's delete buttons report to onClick, which handles the item_serch_delect id.
        adapter.setLisener(this);
        lv.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        canle.setOnClickListener(this);
        layout_edi.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // On first run, stores an empty list so that "serch" holds a list before it is read below;
        // the flag then stays false.
        if (SharedPreferencesUtils.getBoolean(this, "isSerch", true)) {
            List<String> list = new ArrayList<>();
            SharedPreferencesUtils.saveObject(this, "serch", list);
            SharedPreferencesUtils.saveBoolean(this, "isSerch", false);
        }
        serch = (List<String>) SharedPreferencesUtils.getObject(this, "serch");
        adapter.setData(this, serch, 1);
    }

    @Override
    protected void setTitleInfo() {
        setTitlebarHide(true);
        context.setOnEditorActionListener(this);
        context.addTextChangedListener(this);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.serch_layout_edi:
                    InputMethodManager inputManager = (InputMethodManager) context
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    context.requestFocus();
                    inputManager.showSoftInput(context, 0);
                    break;
                case R.id.serch_canle:
                    finish();
                    break;
                // Delete button from a history row; its tag holds the entry text, and remove drops
                // only the first matching string before the list is saved.
                case R.id.item_serch_delect:
                    String string = String.valueOf(v.getTag());
                    serch.remove(string);
                    adapter.notifyDataSetChanged();
                    SharedPreferencesUtils.saveObject(this, "serch", serch);
                    break;


            }
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(context.getText().toString())) {
                ToastUtil.shortToast(this, "请输入搜索内容！");
            } else {
                // Once six entries exist, the new query overwrites index 5 instead of growing the
                // list, e.g. [a,b,c,d,e,f] plus g gives [a,b,c,d,e,g].
                if (serch.size() >= 6) {
                    serch.set(5, context.getText().toString());
                } else {
                    serch.add(context.getText().toString());
                }
                // A repeated query is dropped at its later position: [a,b] plus a becomes [a,b,a],
                // then [a,b], so the old entry keeps its place.
                removeDuplicate(serch);
                SharedPreferencesUtils.saveObject(this, "serch", serch);
                try {
                    // History keeps the raw text, but the request is sent trimmed.
                    filldata(context.getText().toString().trim());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Removes later copies in place, keeping the first occurrence of each string; j walks downward
     * so removals don't shift indexes still to be checked. Example [x,y,x,x]: i=0 removes indexes
     * 3 and 2, leaving [x,y].
     */
    public static void removeDuplicate(List<String> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field switches back to history mode, both the list contents and the
        // tv_serch flag.
        if (s.length() == 0) {
            tv_serch.setVisibility(View.VISIBLE);
            adapter.setData(this, serch, 1);
        }
    }

    private void filldata(String s) throws UnsupportedEncodingException {
        // Guests search with an empty uid; logged-in users send their own.
        String uid = "";
        if (AppGlobal.getLogin()) {
            uid = AppGlobal.getInstance().getUserInfo().uid;
        }
        api.Serch(uid,s,new SimpleJoyResponce<SerchModel>(){
            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(SerchActivity.this, msg);
            }

            @Override
            public void onSuccess(SerchModel response) {
                super.onSuccess(response);
                res = response.res;
                filterDateList = new ArrayList<>();
                // No results: show history again and tell the user nothing was found.
                if (res == null||res.size() == 0) {
                    tv_serch.setVisibility(View.VISIBLE);
                    adapter.setData(SerchActivity.this, serch, 1);
                    ToastUtil.shortToast(SerchActivity.this,"没有搜索到比赛");
                }else {
                    tv_serch.setVisibility(View.GONE);
                    // Names are copied in the order of res, so list position i maps back to
                    // res.get(i) in onItemClick.
                    for (int i = 0 ; i <res.size();i++){
                        filterDateList.add(res.get(i).name_cn);
                    }
                    adapter.setData(SerchActivity.this, filterDateList, 2);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Results mode posts the chosen match id and closes with a slide animation; history mode
        // only copies the entry into the field without searching.
        if (tv_serch.getVisibility() != View.VISIBLE){
            SerchModel.ResEntity resEntity = res.get(position);
            bus.post(new EventSerch(resEntity.match_id));
            finish();
            overridePendingTransition(R.anim.slide_left_in,
                    R.anim.fade_out_long_animation);
        }else{
            context.setText(serch.get(position));
        }



    }
}
