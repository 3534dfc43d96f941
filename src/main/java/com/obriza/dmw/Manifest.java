/*
 * Exposes the package's custom receive-permission name as a compile-time constant.
 */
package com.obriza.dmw;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE="com.obriza.dmw.permission.xenv.RECEIVE";
    }
}
