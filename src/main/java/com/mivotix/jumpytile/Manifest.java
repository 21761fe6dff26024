/*
 * Holds one permission name as a string constant in a nested class.
 */
package com.mivotix.jumpytile;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.mivotix.jumpytile.permission.C2D_MESSAGE";
    }
}
