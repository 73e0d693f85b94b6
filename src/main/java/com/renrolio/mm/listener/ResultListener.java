/*
 * Callback contract with two methods, five and finsh, each given a boolean success flag.
 */
package com.renrolio.mm.listener;

public interface ResultListener {

     void five(boolean success);
     void finsh(boolean success);

}
