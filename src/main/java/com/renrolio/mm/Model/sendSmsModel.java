package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

/**
 * Plain acknowledgement reply; callers read only msg.
 */
public class sendSmsModel extends BaseModel {
}
