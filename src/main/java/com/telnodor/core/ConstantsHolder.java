package com.telnodor.core;

public class ConstantsHolder {
    /**
     * Assigned in a static block, so this is not a compile-time constant and callers read it at
     * run time rather than inlining 3.
     */
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 3;
    }
}
