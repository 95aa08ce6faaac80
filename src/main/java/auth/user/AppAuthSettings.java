/*
 * A FirebaseAuthSettings subclass carrying two private flags that both start false.
 */
package auth.user;

import com.google.firebase.auth.FirebaseAuthSettings;

public final class AppAuthSettings extends FirebaseAuthSettings {

    private boolean appVerificationDisabled = false;
    private boolean codeAutoRetrievalEnabled = false;

}
