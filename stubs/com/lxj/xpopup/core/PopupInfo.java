// Stand-in for XPopup's PopupInfo: the settings a popup reads when it is shown.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public Boolean dismissOnBackPressed = Boolean.TRUE;
    public Boolean dismissOnTouchOutside = Boolean.TRUE;
    public Boolean hasShadowBg = Boolean.TRUE;
    public View atView;
    public PopupPosition popupPosition;
    public int navigationBarColor;
    public boolean enableDrag = true;
    public int maxWidth;
    public int maxHeight;
    public int popupHeight;
}
