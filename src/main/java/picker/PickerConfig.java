package picker;

/** Settings of an image picker: whether picking is offered at all. */
public final class PickerConfig {
    public boolean enabled;
}
