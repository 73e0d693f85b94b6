/*
 * Handles taps in the hour grid of the day stored in DialogUtil.poss. An hour with check 0 is
 * refused with a toast. Otherwise its H becomes DialogUtil.point, the day's other hours are
 * deselected, its position goes to poss1, and ispointTrue is set so ConfirmPointClickListener will
 * accept.
 */
package com.renrolio.mm.utils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.renrolio.mm.Model.GetSelectModel;
import com.renrolio.mm.adapter.SelectPointAdapter;
import com.renrolio.mm.utils.ToastUtil;

import java.util.List;

final class HourSelectClickListener implements AdapterView.OnItemClickListener{


        private final SelectPointAdapter adapter;
        private final Context context;
        private final List list;

        HourSelectClickListener(SelectPointAdapter adapter, Context context, List list) {

            this.adapter = adapter;
            this.context = context;
            this.list = list;
        }

        @Override public void onItemClick(AdapterView<?> parent, View view, int position,
                                          long id) {
            // The adapter item is cast to Hour, so the adapter must hold only Hour objects or this
            // throws ClassCastException.
            GetSelectModel.ResEntity.Hour hour = (GetSelectModel.ResEntity.Hour) adapter.getItem(position);
            if (hour.check == 0) {
                ToastUtil.shortToast(context ,"不可选！！！");
            }else{
                DialogUtil.point = hour.H;
                // The loop walks the hours of list.get(DialogUtil.poss), not the adapter. It
                // relies on the adapter showing that same list, as
                // TimeSelectWithPointClickListener loads it. Hours whose H equals the tapped H
                // keep their flag.
                for (int i = 0; i < ((GetSelectModel.ResEntity.ListEntity)list.get(DialogUtil.poss)).hour.size(); i++) {
                    //如果点击的不是当前角标 则不选中
                    if (   ! ((GetSelectModel.ResEntity.ListEntity)list.get(DialogUtil.poss)).hour.get(i).H.equals(hour.H)  ) {
                        ((GetSelectModel.ResEntity.ListEntity)list.get(DialogUtil.poss)).hour.get(i).isselect=false;
                    }

                }
                // poss1 lets TimeSelectWithPointClickListener clear this hour's flag when another
                // day is picked.
                DialogUtil.poss1 = position;
                hour.isselect = true;
                DialogUtil.ispointTrue = true;
            }

            // The refresh runs on both branches, so the grid always redraws the current isselect
            // flags.
            adapter.notifyDataSetChanged();
        }
    }
