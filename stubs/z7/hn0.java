package z7;

import keyboard.AppUtils;

/**
 * Stand-in for the string decrypter the Twitter screen passes its hidden endpoint through. It
 * decodes nothing: the endpoint is a setting, "twitter_endpoint" in the app's AppLangPref
 * preferences, empty by default (the request then fails and the screen says so). Point it at
 * stubs/tweetserver/TweetServer on this machine.
 */
public final class hn0 {
    private hn0() {
    }

    public static String b(String hidden) {
        return AppUtils.readPref("twitter_endpoint");
    }
}
