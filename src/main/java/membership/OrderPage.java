package membership;

import java.util.ArrayList;
import java.util.List;

/** One page of the order history; nextCursor is null on the last page. */
public final class OrderPage {
    public final List<PaymentOrder> items = new ArrayList<>();
    public String nextCursor;
}
