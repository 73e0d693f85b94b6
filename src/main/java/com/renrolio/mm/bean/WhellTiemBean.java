/*
 * Holds a picked year, month and time point as display strings and joins them into one date-time
 * string.
 */
package com.renrolio.mm.bean;

public class WhellTiemBean
{
    public  boolean isset;//选中
    public String year;//年
    public String month;//月
    public String point;//时间
    public String currentIndex;

    //拼接成 年-月-日  时间 格式
    public String getTime()
    {
        StringBuffer syear = new StringBuffer(year);
        StringBuffer smonth = new StringBuffer(month);
        // year must contain 年; otherwise indexOf returns -1 and deleteCharAt throws
        // StringIndexOutOfBoundsException.
        syear.deleteCharAt(syear.indexOf("年"));//去掉年字

        int n_month = smonth.indexOf("月");
        smonth.deleteCharAt(smonth.indexOf("月"));

        // The dash goes where 月 was, so "12月" (月 at index 2) becomes "12-".
        smonth.insert(n_month, "-");

        // The result is year, a dash, the converted month, two spaces, then point.
        return syear.toString() + "-" + smonth.toString() + "  " + point;

    }


}
