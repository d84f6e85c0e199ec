/*
 * Static helper that asks for the default SSLContext, so a missing TLS provider shows up early as
 * NoSuchAlgorithmException.
 */
package security;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/** Readies the platform's TLS before a thumbnail is fetched over https. */
public final class SecurityInit {
    private SecurityInit() {
    }

    /** Fails when the platform offers no TLS. */
    public static void initialize() throws NoSuchAlgorithmException {
        SSLContext.getDefault();
    }
}
