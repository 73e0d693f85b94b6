/*
 * Pairs a day string with a daytime string, both set by the constructor.
 */
package com.renrolio.mm.bean;

public class CircleDayBean {

    public CircleDayBean(String day, String daytime) {
        this.day = day;
        this.daytime = daytime;
    }

    public String day;

    public String daytime;


}
