/*
 * Listener type for an adapter's item long-click, as ItemListenerRegistry's setter accepts it.
 */
package adapter.listeners;

public interface ItemLongClickListener {
}
