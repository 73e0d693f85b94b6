/*
 * Hosts two fragments in R.id.opandme_fragment, MatchOpFragment at index 0 and MatchMeFragment at
 * index 1, and switches between them from two tabs placed in the navigation bar. Each switch
 * starts a new FragmentTransaction, and setFragment adds a fragment the first time and afterwards
 * hides one and shows the other; currIndex skips a switch to the index already shown. Both
 * fragments receive the "phone" extra as "battle" and the "flag" extra. An EventConfrim from the
 * bus either finishes the screen or, when isopanme is false, switches to index 1.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventConfrim;
import com.renrolio.mm.fragment.MatchMeFragment;
import com.renrolio.mm.fragment.MatchOpFragment;
import com.renrolio.mm.utils.ClickUtil;

public class OppoentAndMeActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Replaced before each switch, because a committed transaction cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;
    private TextView me,op;
    private MatchMeFragment mefragment;
    private MatchOpFragment opfragment;
    /**
     * Index of the fragment now shown, 0 or 1; updated only after setFragment commits.
     */
    int currIndex;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_oppoent_and_me, getParentContentLayout(),true);
    }
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The first transaction adds index 0 with nothing to hide, since no fragment has been
        // added yet.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        setFragment(0,fragmentTransaction );
        // Pairs with the unregister in onDestroy so onEventMainThread receives EventConfrim.
        bus.register(this);
        currIndex = 0;
    }

    @Override
    protected void setListener() {

    }
    /**
     * isture true closes the screen; otherwise isopanme false switches to index 1, and isopanme
     * true does nothing.
     */
    public void onEventMainThread(EventConfrim event){
        if(event.isture) {
            finish();
        }else if (!event.isopanme){
            op();
        }
    }
    /**
     * Creates the fragment lazily with its arguments, then adds it or toggles visibility; each
     * branch commits the given transaction, so every call needs a fresh one. Re-showing index 0
     * hides mefragment, which exists by then because me() calls this only when currIndex is 1.
     */
    private void setFragment(int i , FragmentTransaction loginTwoMores ){
        switch (i){
            case 0:
                if (opfragment == null ){
                    opfragment = new MatchOpFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("battle",getIntent().getStringExtra("phone"));
                    bundle.putString("flag",getIntent().getStringExtra("flag"));
                    opfragment.setArguments(bundle);
                }
                if (!opfragment.isAdded()){
                    loginTwoMores.add(R.id.opandme_fragment,opfragment).commit();
                }else loginTwoMores.hide(mefragment).show(opfragment).commit();
                break;
            case 1:
                if (mefragment == null){
                    mefragment = new MatchMeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("battle",getIntent().getStringExtra("phone"));
                    bundle.putString("flag",getIntent().getStringExtra("flag"));
                    mefragment.setArguments(bundle);
                }
                if (!mefragment.isAdded()){
                    // First display of index 1 adds it and hides opfragment in the same
                    // transaction.
                    loginTwoMores.add(R.id.opandme_fragment, mefragment).hide(opfragment).commit();
                }else loginTwoMores.hide(opfragment).show(mefragment).commit();
                break;

        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setTitleInfo() {
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img,null,false);
        setTitleColor(R.color.white);
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("######");
        setLeft(tv,this);
        View v = LayoutInflater.from(this).inflate(R.layout.item_meandop,null);
        me = (TextView) v.findViewById(R.id.item_meandop_me);
        op = (TextView) v.findViewById(R.id.item_meandop_op);
        mNavigationBar.setMiddleView(v);
              // Starts with the me tab selected, matching currIndex 0.
              me.setSelected(true);
            op.setSelected(false);
           me.setTextColor(getResources().getColor(R.color.white));
           op.setTextColor(getResources().getColor(R.color.color_blue));
        me.setOnClickListener(this);
        op.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()){
        switch (v.getId()) {
            case R.id.item_meandop_me:
                me();
                break;
            case R.id.item_meandop_op:
                op();
                break;
        }}
    }
    /**
     * Selected by the op tab and by EventConfrim; updates the tab highlight every time but
     * switches fragments only when index 1 isn't already shown.
     */
    private void op(){
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        me.setSelected(false);
        op.setSelected(true);
        op.setTextColor(getResources().getColor(R.color.white));
        me.setTextColor(getResources().getColor(R.color.color_blue));
        if (currIndex != 1) {
            setFragment(1, fragmentTransaction);
            currIndex = 1;
        }
    }
    /**
     * Selected by the me tab; the highlight always updates, while index 0 is re-shown only when
     * index 1 is current.
     */
    private void me(){
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        me.setSelected(true);
        op.setSelected(false);
        me.setTextColor(getResources().getColor(R.color.white));
        op.setTextColor(getResources().getColor(R.color.color_blue));
        if (currIndex != 0) {
            setFragment(0, fragmentTransaction);
            currIndex = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }
}
