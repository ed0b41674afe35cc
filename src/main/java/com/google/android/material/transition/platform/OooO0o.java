package com.google.android.material.transition.platform;

class OooO0o {
    final float OooO00o;
    final float OooO0O0;
    final float OooO0OO;
    final float OooO0Oo;
    final float OooO0o0;
    final float OooO0o;

    /**
     * Immutable holder of six floats, stored unchanged and never validated afterwards.
     */
    OooO0o(float f, float f2, float f3, float f4, float f5, float f6) {
        this.OooO00o = f;
        this.OooO0O0 = f2;
        this.OooO0OO = f3;
        this.OooO0Oo = f4;
        this.OooO0o0 = f5;
        this.OooO0o = f6;
    }
}
