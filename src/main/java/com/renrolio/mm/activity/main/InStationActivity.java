/*
 * Lets the user pick players to share a match with or invite, using one ListView and adapter that
 * switch between a saved recent-players list and search results. The visibility of v_shaer marks
 * which list is on screen: VISIBLE means the recent list, and GONE means search results.
 * onItemClick, the send button and Record all branch on that state. Tapping rows toggles each
 * entity's isSelect, and the send button posts the selected uids as a JSON array through
 * api.doShaer. On success, Record merges the chosen search results into the recent list, trims it
 * and saves it under the preference key "share".
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renrolio.mm.Model.HomePageModel;
import com.renrolio.mm.Model.SerchInStationModel;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.StationAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InStationActivity extends BaseActivity implements
		View.OnClickListener, TextView.OnEditorActionListener, TextWatcher,
		AdapterView.OnItemClickListener {

	private TextView clear;
	private View share;
	private TextView tv_shave;
	private View v_shaer;
	private ListView lv;
	private EditText edi;
	/**
	 * Set to true by any row tap and never reset, so it stays true even if every row is toggled
	 * off again; the uid array sent in that case is empty.
	 */
	private boolean isSelect = false;
	private StationAdapter adapter;
	/**
	 * Latest search results, replaced only by a search that returns a non-empty list; null before
	 * that.
	 */
	List<SerchInStationModel.ResEntity> serchShare;
	private HomePageModel.ResEntity info;
	/**
	 * Recent players loaded from the "share" preference key; Record prepends into it and saves it
	 * back.
	 */
	private List<SerchInStationModel.ResEntity> shareList;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_in_station,
				getParentContentLayout(), true);
		return view;
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		clear = (TextView) findViewById(R.id.station_clear);
		share = findViewById(R.id.station_share);
		tv_shave = (TextView) findViewById(R.id.station_share_tv);
		v_shaer = findViewById(R.id.station_tv_share);
		lv = (ListView) findViewById(R.id.station_lv);
		edi = (EditText) findViewById(R.id.station_edi);
		adapter = new StationAdapter();
		lv.setAdapter(adapter);

	}

	@Override
	protected void setListener() {
		clear.setOnClickListener(this);
		share.setOnClickListener(this);
		edi.setOnEditorActionListener(this);
		edi.addTextChangedListener(this);
		lv.setOnItemClickListener(this);
	}

	@Override
	protected void getData() {
		// The "info" extra supplies match_id for sharing and game_id for searching, so it must be
		// present.
		info = (HomePageModel.ResEntity) getIntent().getExtras().getSerializable("info");
		shareList = (List<SerchInStationModel.ResEntity>) SharedPreferencesUtils.getObject(this, "share");
		if (shareList == null) {
			shareList = new ArrayList<>();
		}
		adapter.setData(this, shareList);
		String flag = getIntent().getStringExtra("flag");
		// Only the exact flag "分享" selects the share wording; any other value, or a missing flag,
		// selects the invite wording.
		if (flag != null && flag.equals("分享")) {
			setTitle("分享站内玩家", R.color.black);
			tv_shave.setText("分享");
		} else {
			setTitle("邀请站内玩家", R.color.black);
			tv_shave.setText("发送邀请");

		}
	}

	@Override
	protected void setTitleInfo() {
		TextView tv = (TextView) LayoutInflater.from(this).inflate(
				R.layout.navigation_tv_and_img, null, false);
		setTitleColor(R.color.white);
		tv.setTextColor(getResources().getColor(R.color.transparent));
		tv.setText("##########");
		setLeft(tv, this);
	}

	@Override
	public void onClick(View v) {
		if (ClickUtil.isFastClick()) {
			switch (v.getId()) {
			case R.id.station_clear:
				List<SerchInStationModel.ResEntity> list = new ArrayList<>();
				// An empty list is saved and then read back, so shareList and the adapter hold
				// what storage now returns.
				SharedPreferencesUtils.saveObject(InStationActivity.this, "share", list);
				shareList = (List<SerchInStationModel.ResEntity>) SharedPreferencesUtils.getObject(InStationActivity.this, "share");
				adapter.setData(InStationActivity.this, shareList);
				break;

			case R.id.station_share:
				if (!isSelect) {
					ToastUtil.longToast(InStationActivity.this, "请选择搜索内容");
				} else {
					List<SerchInStationModel.ResEntity> lastList = new ArrayList<>();

					// Selections are read from the list on screen: the search results, or the
					// recent list while it is visible.
					if (v_shaer.getVisibility() != View.VISIBLE) {
						lastList.addAll(serchShare);
					} else {
						lastList.addAll(shareList);
					}
					// Collects uids of rows whose isSelect is true; for example, rows a, b, c with
					// a and c selected give to = ["a","c"].
					List<String> to_uid = new ArrayList<>();
					for (int i = 0; i < lastList.size(); i++) {

						if (lastList.get(i).isSelect) {
							to_uid.add(lastList.get(i).uid);
						}

					}
					String to = new Gson().toJson(to_uid);
					String battle ;
					// The "share" extra must be present because equals is called on it; a real
					// battle_id is sent only for "pk", otherwise an empty string.
					if (getIntent().getExtras().getString("share").equals("pk")) {
					 battle = getIntent().getExtras().getString("battle_id");
					}else{
						 battle ="";
					}
					api.doShaer(getIntent().getExtras().getString("share"), info.match_id, AppGlobal.getInstance().getUserInfo().uid, to,battle, new SimpleJoyResponce<SerchInStationModel>() {
						@Override
						public void onInsideError(String msg) {
							super.onInsideError(msg);

							ToastUtil.shortToast(InStationActivity.this,
									msg);
						}

						@Override
						public void onSuccess(SerchInStationModel response) {
							super.onSuccess(response);
							ToastUtil.shortToast(InStationActivity.this, response.msg);
							// Record runs before finish so the selection is persisted while the
							// lists are still in memory.
							Record();
							bus.post(new EventOut(false));
							finish();
							overridePendingTransition(R.anim.slide_left_in,R.anim.fade_out_long_animation);
						}
					});



				}

				
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Runs only if a search has produced results; otherwise it only refreshes the adapter.
	 * Selected search rows are prepended one by one at index 0 while search mode is active, so the
	 * last one selected ends up first. Every entry is then unselected and numbered by position. If
	 * there are more than six, entries numbered 5 or higher are dropped: 3 recent plus 4 picked
	 * gives 0–6, leaving 0–4. A list of exactly six is kept whole. Duplicates are removed last, so
	 * the result can shrink below five.
	 */
	private void Record() {

		if (serchShare != null && serchShare.size() > 0) {
			int size = shareList.size();
			for (int c = 0; c < serchShare.size(); c++) {
				if (serchShare.get(c).isSelect && v_shaer.getVisibility() != View.VISIBLE) {

					shareList.add(0,serchShare.get(c));
				
				}
			}

			for (int i = 0; i < shareList.size(); i++) {
				shareList.get(i).isSelect = false;
				shareList.get(i).number =i+""; 
			}
			if (shareList.size() > 6) {
				Iterator<SerchInStationModel.ResEntity> it = shareList.iterator();
				while (it.hasNext()) {
					SerchInStationModel.ResEntity stu = it.next();
					if (Integer.parseInt(stu.number) >= 5) {
						it.remove();
					}

				}
			}

			removeDuplicate(shareList);
			SharedPreferencesUtils.saveObject(InStationActivity.this, "share", shareList);
		}
		
		
		adapter.notifyDataSetChanged();
	}

	/**
	 * Keeps the first entry for each uid. The inner loop runs from the end down to i+1, so
	 * removals never shift an unchecked index; for example, [a,b,a,c,b] becomes [a,b,c].
	 */
	public static void removeDuplicate(List<SerchInStationModel.ResEntity> list) {
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = list.size() - 1; j > i; j--) {
				if (list.get(j).uid.equals(list.get(i).uid)) {
					list.remove(j);
				}
			}
		}

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search IME action is handled, and returning false lets the default editor
		// handling run as well.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// Empty or whitespace-only input is rejected. The text is sent trimmed.
			if (TextUtils.isEmpty(edi.getText().toString().trim())) {
				ToastUtil.shortToast(this, "请输入搜索内容！");
			} else {
				api.searchGamer(info.game_id, edi.getText().toString().trim(), new SimpleJoyResponce<SerchInStationModel>() {
					@Override
					public void onSuccess(SerchInStationModel response) {
						super.onSuccess(response);
						// A result with an empty list leaves the current list on screen and shows
						// a toast.
						if (response != null && response.res.size() != 0) {

							serchShare = response.res;
							// Hiding v_shaer switches the screen into search mode for item clicks
							// and sending.
							v_shaer.setVisibility(View.GONE);
							adapter.setData(InStationActivity.this, serchShare);
						} else {
							ToastUtil.shortToast(InStationActivity.this, "未找到玩家！");
						}

					}

					@Override
					public void onInsideError(String msg) {
						super.onInsideError(msg);
						ToastUtil.shortToast(InStationActivity.this,
								msg);
					}
				});
			}

		}

		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only emptying the field restores the recent list; partial edits keep the search results
		// showing.
		if (s.length() == 0) {
			v_shaer.setVisibility(View.VISIBLE);
			adapter.setData(this, shareList);

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes whichever list the adapter was given, identified by the same visibility
		// check; each tap flips that row's isSelect.
		if (v_shaer.getVisibility() == View.VISIBLE) {
			SerchInStationModel.ResEntity resEntity = shareList.get(position);
			resEntity.isSelect = !resEntity.isSelect ? true : false;
			adapter.notifyDataSetChanged();
			isSelect = true;

		} else {
			SerchInStationModel.ResEntity resEntity = serchShare.get(position);
			resEntity.isSelect = !resEntity.isSelect ? true : false;
			adapter.notifyDataSetChanged();
			isSelect = true;
		}

	}

}
