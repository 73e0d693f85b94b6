/*
 * Lets a task report an integer identity through getIdentify.
 */
package com.renrolio.mm.http.task;

public interface JoyTask<T>{
    public int getIdentify();
}
