/*
 * Handles taps in a day grid. A ListEntity with check 0 is refused with a toast. Otherwise every
 * entry of list whose time differs is deselected and the tapped one selected. Either way, the
 * tapped entry's isnowtiem becomes DialogUtil.isnow and its day becomes DialogUtil.time. isnow
 * later tells PointSelectClickListener which point list to clear.
 */
package com.renrolio.mm.utils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.renrolio.mm.Model.GetSelectModel;
import com.renrolio.mm.adapter.SelectTimeAdapter;
import com.renrolio.mm.utils.ToastUtil;

import java.util.List;

final class TimeSelectClickListener implements AdapterView.OnItemClickListener{
        private final SelectTimeAdapter timeAdapter;
        private final Context context;
        private final List list;

        TimeSelectClickListener(SelectTimeAdapter timeAdapter, Context context, List list) {
            this.timeAdapter = timeAdapter;
            this.context = context;
            this.list = list;
        }

        @Override public void onItemClick(AdapterView<?> parent, View view, int position,
                                          long id) {
            GetSelectModel.ResEntity.ListEntity listEntity = (GetSelectModel.ResEntity.ListEntity) timeAdapter.getItem(position);
            if (listEntity.check == 0) {
                ToastUtil.shortToast(context ,"不可选！！！");
            }else{
                // Entries sharing the tapped entry's time keep their flag.
                for (int i = 0; i < list.size(); i++) {
                    //如果点击的不是当前角标 则不选中
                    if (   ((GetSelectModel.ResEntity.ListEntity)list.get(i)).time!=listEntity.time  ) {

                        ((GetSelectModel.ResEntity.ListEntity)list.get(i)).isselect=false;
                    }

                }

                // The tapped entry is marked after the loop, so it stays selected whatever the
                // loop did.
                listEntity.isselect = true;
            }

            // This runs even for a refused entry, so isnow follows the last tap, not the last
            // accepted one.
            if (listEntity.isnowtiem) {
                DialogUtil.isnow = true;
            }else {
                DialogUtil.isnow = false;
            }
            // time is also stored for refused taps.
            DialogUtil.time = listEntity.day;
            // The refresh runs on both branches.
            timeAdapter.notifyDataSetChanged();
        }
    }
