package util;

import com.typesafe.config.ConfigFactory;

/**
 * Reads the application's configuration on every call.
 */
public class Configurations {

    public static String getString(String key) {
        return ConfigFactory.load().getString(key);
    }
}
