/*
 * Holds TASK_ID, a shared integer constant used to identify tasks.
 */
package com.renrolio.mm.http.task;

public class JoyTaskIdentify {
	public final static int TASK_ID = 10002;
}
