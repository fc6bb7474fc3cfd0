package com.Valronor.myshatel;

public final class Manifest {
    /**
     * Holds the app's custom permission names as string constants.
     */
    public static final class permission {
        /**
         * Permission for cloud to device messaging
         */
        public static final String C2D_MESSAGE = "com.Valronor.myshatel.permission.C2D_MESSAGE";
    }
}
