package popup;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.library.net.bean.PayTypeBean;
import com.library.net.bean.VipListBack;

import cash.VipAdapter;

/** The VIP page's bottom sheet: the chosen plan, the payment types to pick from and the pay button. */
public final class PayTypePopup extends PopupWindow {
    /** The payment types shown in the sheet; one sheet is open at a time. */
    public static VipAdapter payTypeAdapter;

    public Context context;
    public TextView payButton;
    public VipListBack vip;
    public PayListener payListener;

    public PayTypePopup(Context context) {
        super(context);
        this.context = context;
    }

    /** Receives the payment type the user pays with. */
    public interface PayListener {
        void onPay(PayTypeBean payType);
    }
}
