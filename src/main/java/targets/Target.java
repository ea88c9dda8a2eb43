package targets;

/** Something a page state layout can be wrapped around; equals tells whether a given object fits. */
public interface Target {
}
