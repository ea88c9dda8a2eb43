package api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.library.net.bean.BaseResponse;
import com.library.net.http.ApiService;

/**
 * Sorts backend answers: code 200 counts as success; anything else (a refused request such as a
 * wrong SMS code, or a server error) is an error whose message is shown to the user.
 * Screens hold one instance, made by {@link #create}, which also gives the static checks a context
 * for their messages.
 */
public final class ApiResponseUtil {
    private static final String TAG = "ApiResponseUtil";
    private static final String NETWORK_ERROR = "网络异常，请稍后再试";

    private static Context appContext;

    public final Context context;
    public final ApiService apiService;

    private ApiResponseUtil(Context context, ApiService apiService) {
        this.context = context;
        this.apiService = apiService;
    }

    public static ApiResponseUtil create(Context context, ApiService apiService) {
        appContext = context.getApplicationContext();
        return new ApiResponseUtil(context, apiService);
    }

    public static boolean isSuccess(BaseResponse response) {
        return response != null && response.getCode() == 200;
    }

    public static void handleError(BaseResponse response) {
        logError(response);
        if (appContext == null) {
            return;
        }
        String message = response == null || TextUtils.isEmpty(response.getMsg()) ? NETWORK_ERROR : response.getMsg();
        com.bumptech.glide.AppHelpers.toast(appContext, message);
    }

    public static void logError(BaseResponse response) {
        if (response == null) {
            Log.e(TAG, "no response");
        } else {
            Log.e(TAG, "code " + response.getCode() + ": " + response.getMsg());
        }
    }

    public void handleFailure(BaseResponse response) {
        handleError(response);
    }
}
