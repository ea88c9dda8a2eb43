package core;

import java.util.ArrayList;
import java.util.List;

/** One page of works or episodes; hasMore says whether a next page exists. */
public final class ContentPage {
    public final List<ContentItem> items = new ArrayList<>();
    public int page;
    public boolean hasMore;
}
