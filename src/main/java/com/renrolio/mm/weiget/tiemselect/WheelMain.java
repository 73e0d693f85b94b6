package com.renrolio.mm.weiget.tiemselect;

/**
 * 时间选择器。时间现在由DialogUtil.showTimeDialog选择，这个类只作为字段类型保留。
 */
public class WheelMain {
}
