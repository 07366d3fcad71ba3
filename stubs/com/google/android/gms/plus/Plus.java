/* Stand-in for Google+'s API: the signed-in player while the client is connected. */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final String API = "Plus.API";
    public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";

    public static final class PeopleApi {
        /**
         * Returns null while the client is not connected.
         */
        public static Person getCurrentPerson(GoogleApiClient client) {
            return client.isConnected() ? new Person("Player", "player") : null;
        }
    }
}
