package app.navigation;

/**
 * Listener type that Navigator.setNavigatorScrollListener accepts.
 */
public interface NavigatorScrollListener {
}
