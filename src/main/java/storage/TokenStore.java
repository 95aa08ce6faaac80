package storage;

import android.content.Context;

import com.quanotra.basemodule.data.AppStore;

/**
 * Keeps the latest push token in the app's preferences (AppStore), under TOKEN_KEY.
 */
public class TokenStore {

    public static final String TOKEN_KEY = "PUSH_TOKEN";

    private static TokenStore instance;

    private final Context context;

    private TokenStore(Context context) {
        this.context = context;
    }

    public static synchronized TokenStore getInstance(Context context) {
        if (instance == null) {
            instance = new TokenStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Replaces any token stored before.
     */
    public void saveToken(String token) {
        AppStore.putString(context, TOKEN_KEY, token);
    }
}
