/*
 * Single-method callback that is given the adapter, the clicked view and the item position.
 */
package adapter.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * item 点击回调，参数为 {@code (adapter, view, position)}。
 */
public interface Callback {

    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
