/*
 * End-icon delegate for the no-icon mode: initialize clears the layout's end-icon click listener,
 * drawable and content description, leaving nothing to show or tap.
 */
package com.google.android.material.textfield;

class NoEndIconDelegate extends EndIconDelegate {
    @Override
    void initialize() {
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconDrawable(null);
        this.textInputLayout.setEndIconContentDescription(null);
    }

    NoEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }
}
