/*
 * Listener type for an adapter's child view long-click, as ItemListenerRegistry's setter accepts it.
 */
package adapter.listeners;

public interface ItemChildLongClickListener {
}
