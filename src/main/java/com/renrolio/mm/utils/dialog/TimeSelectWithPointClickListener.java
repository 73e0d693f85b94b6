/*
 * Handles taps in a day grid that drives an hour grid. An accepted tap deselects other days and
 * clears the hour stored in DialogUtil.poss/poss1. It then records the new day in poss, resets
 * ispointTrue and loads that day's hours into the point adapter. HourSelectClickListener then
 * works on the same hours, and ConfirmPointClickListener needs a fresh hour pick before it will
 * close.
 */
package com.renrolio.mm.utils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.renrolio.mm.Model.GetSelectModel;
import com.renrolio.mm.adapter.SelectPointAdapter;
import com.renrolio.mm.adapter.SelectTimeAdapter;
import com.renrolio.mm.utils.ToastUtil;

import java.util.List;

final class TimeSelectWithPointClickListener implements AdapterView.OnItemClickListener{
        private final SelectTimeAdapter timeAdapter;
        private final Context context;
        private final List list;
        private final SelectPointAdapter adapter;

        TimeSelectWithPointClickListener(SelectTimeAdapter timeAdapter, Context context, List list, SelectPointAdapter adapter) {
            this.timeAdapter = timeAdapter;
            this.context = context;
            this.list = list;
            this.adapter = adapter;
        }

        @Override public void onItemClick(AdapterView<?> parent, View view, int position,
                                          long id) {
            GetSelectModel.ResEntity.ListEntity listEntity = (GetSelectModel.ResEntity.ListEntity) timeAdapter.getItem(position);
            //如果点击空选了
            if (listEntity.check == 0) {
                ToastUtil.shortToast(context,"不可选！！！");
            }else{
                // Entries with the tapped entry's time keep their flag. After this loop, the old
                // hour at poss/poss1 must be cleared before poss is overwritten; reversing those
                // steps would clear an hour of the new day instead.
                for (int i = 0; i < list.size(); i++) {
                    //如果点击的不是当前角标 则不选中
                    if (   ((GetSelectModel.ResEntity.ListEntity)list.get(i)).time!=listEntity.time  ) {
                        ((GetSelectModel.ResEntity.ListEntity)list.get(i)).isselect=false;
                    }
                }
                //先取消之前选中的小时
                ((GetSelectModel.ResEntity.ListEntity)list.get(DialogUtil.poss)).hour.get(DialogUtil.poss1).isselect=false;
                //在记录该选中的天
                DialogUtil.poss = position;
                //选中该天
                listEntity.isselect = true;
                // The old hour no longer counts, so confirming is refused until
                // HourSelectClickListener sets the flag again.
                DialogUtil.ispointTrue = false;
                // Hours are read from list at this position, so list and the time adapter must
                // share the same order.
                adapter.setData(context,((GetSelectModel.ResEntity.ListEntity)list.get(position)).hour);
            }
            // time is stored even when the tap was refused.
            DialogUtil.time = listEntity.day;

            // The day grid is redrawn on both branches.
            timeAdapter.notifyDataSetChanged();
        }
    }
