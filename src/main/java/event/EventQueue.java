package event;

import android.content.Context;

import com.alicom.fusion.auth.numberauth.FusionNumberAuthModel;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;

import app.login.listener.NewLoginPhoneAuthUiCallback;

/**
 * Click action of a view the app places on the one-key login page. Kind 25 is the close button:
 * the scene stops and the login screen closes.
 */
public final class EventQueue implements CustomInterface {
    public final Object owner;
    public final FusionNumberAuthModel model;
    public final int kind;

    public EventQueue(Object owner, FusionNumberAuthModel model, int kind) {
        this.owner = owner;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final void onClick(Context context) {
        switch (kind) {
            case 25: {
                NewLoginPhoneActivity activity = ((NewLoginPhoneAuthUiCallback) owner).activity;
                if (activity.fusionBusiness != null) {
                    activity.fusionBusiness.stopSceneWithTemplateId(activity.appId);
                }
                activity.finish();
                return;
            }
            default:
        }
    }
}
