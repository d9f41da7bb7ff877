/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.quatetro.vovo;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.quatetro.vovo.permission.C2D_MESSAGE";
    }
}
