/*
 * A response model extending BaseModel whose res entry carries a confirm_point_time string.
 */
package com.renrolio.mm.bean;

import com.renrolio.mm.http.BaseModel;

public class ConfirmResultBean extends BaseModel
{

    public ResEntity res;

    public static class ResEntity
    {
        public String confirm_point_time;
    }
}
