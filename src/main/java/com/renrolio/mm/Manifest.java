/*
 * Exposes one permission name as a string constant inside a nested class.
 */
package com.renrolio.mm;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.renrolio.mm.permission.JPUSH_MESSAGE";
    }
}
