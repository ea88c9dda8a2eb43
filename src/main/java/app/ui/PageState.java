/*
 * Holds a page number together with a mutable item list. The list reference is final and is never
 * replaced.
 */
package app.ui;

import java.util.ArrayList;

public final class PageState {

    public int page;
    public final ArrayList items = new ArrayList();
}
