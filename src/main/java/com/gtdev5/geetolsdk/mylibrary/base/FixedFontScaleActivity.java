/*
 * Keeps this activity's resources at font scale 1.0: every lookup resets a scaled configuration,
 * and a font-scale change triggers the same reset before the superclass runs.
 */
package com.gtdev5.geetolsdk.mylibrary.base;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

public class FixedFontScaleActivity extends AppCompatActivity {
    // Resets the configuration so system font scaling does not affect the layout
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any scale other than 1.0 resets the whole configuration to defaults, not only fontScale.
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            // The Resources object is changed in place, so the next lookup finds fontScale 1.0 and
            // skips the reset.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (configuration.fontScale != 1.0f) {
            // Called only for the reset side effect; the returned value is ignored.
            getResources();
        }
        // Only the resources are reset; the configuration passed on here still carries the system
        // font scale.
        super.onConfigurationChanged(configuration);
    }
}
