package tint;

/**
 * The status bar tint a screen may hold (BaseActivity.tintManager). No screen sets one: the base
 * screen draws its status bar transparent itself, so nothing is tinted here.
 */
public final class TintManager {
}
