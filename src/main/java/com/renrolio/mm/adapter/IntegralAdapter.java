package com.renrolio.mm.adapter;

/**
 * 我的信誉（积分）记录列表，行和数据同MybonusAdapter（item_integral）。
 */
public class IntegralAdapter extends MybonusAdapter {
}
