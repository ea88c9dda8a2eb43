package config;

import com.lxj.xpopup.core.PopupInfo;

/** The popup settings the app fills in and hands to a popup before showing it. */
public class AgreementDialogConfig extends PopupInfo {
}
