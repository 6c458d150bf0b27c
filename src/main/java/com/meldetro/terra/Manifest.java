/*
 * Declares the app's custom push-message permission name as a constant.
 */
package com.meldetro.terra;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.meldetro.terra.permission.C2D_MESSAGE";
    }
}
