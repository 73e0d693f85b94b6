/*
 * A reply whose res holds a title and content text pair.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class CheckSingupModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String title;
        public String content;
    }
}
