// Stand-in for the Tencent GDT ad SDK's LiteAbstractAD: base of a loaded GDT ad with its bid price.
// The stand-in never loads GDT ads itself; subclasses show them.
package com.qq.e.ads;

import android.app.Activity;

public abstract class LiteAbstractAD {

    private int ecpm = -1;
    private int bidEcpm = -1;

    public boolean isValid() {
        return true;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidECPM(int price) {
        this.bidEcpm = price;
    }

    public abstract void showAD(Activity activity);
}
