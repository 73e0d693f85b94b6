/*
 * Callback that delivers a single boolean through finsh.
 */
package com.renrolio.mm.listener;

public interface DaoJIshiListener {

    void finsh(boolean finsh);
}
