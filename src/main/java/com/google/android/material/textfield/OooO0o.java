package com.google.android.material.textfield;

class OooO0o extends OooO0OO_2 {
    @Override // com.google.android.material.textfield.OooO0OO_2
    void OooO00o() {
        this.OooO00o_2.setEndIconOnClickListener(null);
        this.OooO00o_2.setEndIconDrawable(null);
        this.OooO00o_2.setEndIconContentDescription(null);
    }

    OooO0o(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }
}
