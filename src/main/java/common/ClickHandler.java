package common;

import android.view.View;

/**
 * Base of the app's click listeners: each subclass does its work in {@link #handleClick(View)}.
 */
public abstract class ClickHandler implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        handleClick(view);
    }

    public abstract void handleClick(View view);
}
