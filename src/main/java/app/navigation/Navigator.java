/*
 * Accepts a scroll listener but neither stores nor uses it.
 */
package app.navigation;

public final class Navigator {

    public void setNavigatorScrollListener(NavigatorScrollListener listener) {
    }

}
