// Stand-in for androidx.viewbinding:viewbinding's ViewBinding: the binding's root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
