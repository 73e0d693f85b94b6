/*
 * Contract for objects that report an integer task type.
 */
package com.renrolio.mm.request;

public interface TaskProvider<T> {

    public int getTaskType();

}
