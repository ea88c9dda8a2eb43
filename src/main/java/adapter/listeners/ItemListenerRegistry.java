/*
 * Declares the four setters through which an adapter receives its item click, item long-click,
 * child click and child long-click listeners, each of which accepts null.
 */
package adapter.listeners;

import androidx.annotation.Nullable;

/**
 * 列表项点击、长按以及子 View 点击、长按监听器的设置接口。
 */
public interface ItemListenerRegistry {

    void setOnItemClickListener(@Nullable Callback listener);

    void setOnItemChildClickListener(@Nullable ItemChildClickListener listener);

    void setOnItemChildLongClickListener(@Nullable ItemChildLongClickListener listener);

    void setOnItemLongClickListener(@Nullable ItemLongClickListener listener);
}
