package com.sollavex.kkmy.log;

/**
 * Encodes the pay password before it is sent: its MD5 hex digest (HashUtils), so the plain pay
 * password does not travel in the request.
 */
public class PasswordEncryptor {

    private PasswordEncryptor() {}

    public static String encrypt(String password) {
        return HashUtils.hash(password);
    }
}
