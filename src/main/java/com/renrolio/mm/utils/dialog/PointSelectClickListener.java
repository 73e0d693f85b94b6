/*
 * Handles taps in a point grid of ListEntity items. The tapped entry's d is stored in
 * DialogUtil.point. If its check is non-zero, other entries of one list are deselected and the
 * tapped one is marked. DialogUtil.isnow, set by TimeSelectClickListener, picks pointList when
 * true and pointList1 otherwise. A check of 0 shows a toast and changes no flags.
 */
package com.renrolio.mm.utils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.renrolio.mm.Model.GetSelectModel;
import com.renrolio.mm.adapter.SelectPointAdapter;
import com.renrolio.mm.utils.ToastUtil;

import java.util.List;

final class PointSelectClickListener implements AdapterView.OnItemClickListener{
        private final SelectPointAdapter adapter;
        private final Context context;
        private final List pointList;
        private final List pointList1;

        PointSelectClickListener(SelectPointAdapter adapter, Context context, List pointList, List pointList1) {

            this.adapter = adapter;
            this.context = context;
            this.pointList = pointList;
            this.pointList1 = pointList1;
        }

        @Override public void onItemClick(AdapterView<?> parent, View view, int position,
                                          long id) {
            GetSelectModel.ResEntity.ListEntity listEntity = (GetSelectModel.ResEntity.ListEntity) adapter.getItem(position);
            // Written before the check test, so even a refused entry replaces the stored point.
            DialogUtil.point = listEntity.d;
            if (listEntity.check == 0) {
                ToastUtil.shortToast(context,"不可选！！！");
            }else{
                // Only the list chosen by isnow is cleared; flags in the other list are left as
                // they were.
                if (DialogUtil.isnow) {
                    // Entries whose d matches the tapped entry's d keep their flag.
                    for (int i = 0; i < pointList.size(); i++) {
                        //如果点击的不是当前角标
                        if (   ((GetSelectModel.ResEntity.ListEntity)pointList.get(i)).d!=listEntity.d  ) {
                            ((GetSelectModel.ResEntity.ListEntity)pointList.get(i)).isselect=false;
                        }
                    }
                }else {
                    // Same pass over pointList1, used when the chosen day is not the current one.
                    for (int i = 0; i < pointList1.size(); i++) {
                        //如果点击的不是当前角标
                        if (   ((GetSelectModel.ResEntity.ListEntity)pointList1.get(i)).d!=listEntity.d  ) {
                            ((GetSelectModel.ResEntity.ListEntity)pointList1.get(i)).isselect=false;
                        }
                    }
                }
                // Set after the loop, so the tapped entry ends up selected even when it belongs to
                // neither cleared list.
                listEntity.isselect = true;
            }
            // The refresh runs on both branches so the grid reflects any flag changes.
            adapter.notifyDataSetChanged();
        }
    }
