package account;

import android.content.SharedPreferences;

import common.PageIdResolver;

/**
 * The signed-in account as the settings hold it: the login token the backend knows the user by.
 * Empty after sign-out; null when no one has signed in yet.
 */
public final class AccountStore {
    private AccountStore() {
    }

    public static String getAccountId(SharedPreferences preferences) {
        return preferences.getString(PageIdResolver.KEY_TOKEN, null);
    }
}
