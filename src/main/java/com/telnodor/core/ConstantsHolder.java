package com.telnodor.core;

public class ConstantsHolder {
    /**
     * The data-binding variable id of an item's model ("m" in the app's BR table), which BRV binds
     * item models with. Assigned in a static block, so this is not a compile-time constant and
     * callers read it at run time rather than inlining 3.
     */
    public static final int MODEL_ID;
    static {
        MODEL_ID = 3;
    }
}
