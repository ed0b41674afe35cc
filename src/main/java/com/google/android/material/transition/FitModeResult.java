/*
 * Carries six float results in package-private final fields that callers read directly, since the
 * class has no getters; the values are fixed once the constructor returns, and nothing here
 * derives them.
 */
package com.google.android.material.transition;

class FitModeResult {
    final float startScale;
    final float endScale;
    final float currentStartWidth;
    final float currentStartHeight;
    final float currentEndWidth;
    final float currentEndHeight;

    /**
     * Immutable holder of six floats, stored unchanged without validation.
     */
    FitModeResult(float startScale, float endScale, float currentStartWidth, float currentStartHeight, float currentEndWidth, float currentEndHeight) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.currentStartWidth = currentStartWidth;
        this.currentStartHeight = currentStartHeight;
        this.currentEndWidth = currentEndWidth;
        this.currentEndHeight = currentEndHeight;
    }
}
