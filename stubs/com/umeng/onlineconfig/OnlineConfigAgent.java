/* Stand-in for Umeng's online config agent: answers from online_params.properties beside this
 * class, which stands in for the online parameter table. */
package com.umeng.onlineconfig;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class OnlineConfigAgent {
    private static OnlineConfigAgent instance = null;

    private final Properties params = new Properties();

    private OnlineConfigAgent() {
        try (InputStream in = OnlineConfigAgent.class.getResourceAsStream("online_params.properties")) {
            params.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("online parameter table unreadable", e);
        }
    }

    public static synchronized OnlineConfigAgent getInstance() {
        if (instance == null) {
            instance = new OnlineConfigAgent();
        }
        return instance;
    }

    /**
     * Returns null for a key that the table lacks.
     */
    public String getConfigParams(Context context, String key) {
        return params.getProperty(key);
    }
}
