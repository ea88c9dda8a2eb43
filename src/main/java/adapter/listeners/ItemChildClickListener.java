/*
 * Listener type for an adapter's child view click, as ItemListenerRegistry's setter accepts it.
 */
package adapter.listeners;

public interface ItemChildClickListener {
}
