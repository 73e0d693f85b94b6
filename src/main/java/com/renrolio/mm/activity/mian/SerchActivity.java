/*
 * Shows search results for a keyword passed in the "info" extra, split across four SerchFragment
 * pages: all, registering, in progress and ended. getData fills the search box and builds the
 * pages, giving each its tab index and the keyword, then binds them to the ViewPager and the
 * PagerSlidingTabStrip. The clear button shows only while the box has text, and an editor-action
 * listener handles the keyboard's action key. As elsewhere in this package, onResume records the
 * activity's name, and DongTai popups show only while it is the activity last resumed.
 */
package com.renrolio.mm.activity.mian;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renrolio.mm.R;
import com.renrolio.mm.adapter.FragmentAdapter;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.fragment.SerchFragment;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.weiget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class SerchActivity extends BaseActivity implements  TextWatcher, View.OnClickListener {

    EditText searchEdit;


    private View backButton;
    private View clearButton;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;

    public static int requestCode  = 0x1b;

    private String keywords;

    private View topBar;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_serch,getParentContentLayout(),true);
    }


    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

        // The base title bar is hidden; this screen uses its own search bar instead.
        setTitlebarHide(true);

        topBar = findViewById(R.id.serch_top);

        // The top bar view ends up hidden on every API level.
        if( Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
            topBar.setVisibility(View.GONE);
        }else{
            topBar.setVisibility(View.GONE);
        }

        searchEdit = (EditText) findViewById(R.id.serch_title_edi);


        backButton = findViewById(R.id.serch_title_bt_back);
        clearButton = findViewById(R.id.serch_title_x);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.serch_tab);
        viewPager = (ViewPager) findViewById(R.id.serch_vp);

        // 18dp is converted to pixels for the current screen density before it is used as the
        // pager padding. The other strip sizes are passed as they stand.
        tabStrip.setPagerPadding(EvmUtil.dip2px(this,18));
        tabStrip.setDividerColorResource(R.color.serch_line);
        tabStrip.setIndicatorHeight(6);
        tabStrip.setUnderlineHeight(1);
        tabStrip.setDividerPadding(10);
        tabStrip.setTabPaddingLeftRight(12);
        // With four pages and a limit of 4, every page stays within the limit of the page on
        // screen. Switching tabs therefore keeps all four pages instead of rebuilding them.
        viewPager.setOffscreenPageLimit(4);

        searchEdit.setOnEditorActionListener(new SearchEditorListener(this));

    }
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveActiviyString(this,"SerchActivity");
    }
    public void onEventMainThread(DongTaiEvent event) {
        if(event.model.res!=null&&event.model.res.list!=null&&event.model.res.list.size()!=0){
            String where = SharedPreferencesUtils.getActivityString(this,"0");
            if(where.equals("SerchActivity")){
                DtPublicShow.showDt(this,event);
            }
        }
    }
    @Override
    protected void setListener() {
        backButton.setOnClickListener(this);
        // The watcher drives the clear button's visibility through afterTextChanged.
        searchEdit.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    protected void getData() {

        Bundle bundle = getIntent().getExtras();

        // The keyword must be stored before createFragments runs, because each page reads it from
        // this field.
        keywords = bundle.getString("info");

        searchEdit.setText(keywords);

        List<Fragment> fragments = this.createFragments();
        List<String> titles = new ArrayList<String>();
        // Titles are in the same order as the pages from createFragments, so title i labels the
        // page with index i.
        titles.add("全部");
        titles.add("报名中");
        titles.add("比赛中");
        titles.add("已结束");

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);


        tabStrip.setViewPager(viewPager);

    }

    @Override
    protected void setTitleInfo() {


    }

    /**
     * Builds four pages whose "index" argument is "0" to "3" as strings, so the page at position 2
     * gets "2". Every page gets the same current keywords value, which is null if it hasn't been
     * set yet.
     */
    public List<Fragment> createFragments() {

        List<Fragment> types = new ArrayList<Fragment>();
        for (int i = 0; i < 4; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("index",i+"");
            bundle.putString("keywords",keywords);
            SerchFragment fragment = new SerchFragment();
            fragment.setArguments(bundle);
            types.add(fragment);
        }
        return types;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.serch_title_bt_back:
                finish();
                // The exit animation is set right after finish so that it applies to this close.
                overridePendingTransition(R.anim.slide_left_in,R.anim.fade_out_long_animation);
                break;
            case R.id.serch_title_x:
                // Emptying the box fires afterTextChanged, which hides the clear button.
                searchEdit.setText("");
                break;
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
        // The button is visible only while the box holds at least one character, and whitespace
        // counts.
        if (s.toString().length()==0) {
            clearButton.setVisibility(View.GONE);
        }else{
            clearButton.setVisibility(View.VISIBLE);
        }
    }
}
