// Stand-in for AndroidPicker's OnDateSelectedListener: told the date each time the wheels settle on one.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
