package com.google.android.material.textfield;

class OooO0o extends EndIconDelegate {
    @Override // com.google.android.material.textfield.EndIconDelegate
    void initialize() {
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconDrawable(null);
        this.textInputLayout.setEndIconContentDescription(null);
    }

    OooO0o(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }
}
