/*
 * Callback that receives the selected time as one WhellTiemBean.
 */
package com.renrolio.mm.view.wheel;

import com.renrolio.mm.bean.WhellTiemBean;

/**
 * 三级滑动时间
 *
 */
public interface TimeListener {
  	 public void getTime(WhellTiemBean bean);
}
