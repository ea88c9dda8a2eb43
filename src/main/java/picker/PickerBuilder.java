package picker;

import android.content.res.Resources;

/** Builds an image picker against the screen's resources, with the settings in config. */
public final class PickerBuilder {
    public final Resources resources;
    public PickerConfig config;

    public PickerBuilder(Resources resources) {
        this.resources = resources;
    }
}
