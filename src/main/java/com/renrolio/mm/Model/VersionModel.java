/*
 * Holds a version string v and further String fields, so any version comparison has to parse them.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class VersionModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String v;
        public String update;
        public String android;
        public String ios;
        public String baidu;
        public String myapp;
    }
}
