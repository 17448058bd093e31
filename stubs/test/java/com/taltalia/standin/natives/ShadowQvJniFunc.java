package com.taltalia.standin.natives;

import com.taltalia.qvplayer.jni.QvJniFunc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Stand-in for the player library's password digest of the device CGI's "usernametoken" header
 * (QvJniFunc.getEncryptPassword): Base64 of SHA-1 over nonce + password, as a UsernameToken
 * digest; the device stand-in checks it the same way. The player natives are not stood in for
 * here.
 */
@Implements(QvJniFunc.class)
public class ShadowQvJniFunc {

    @Implementation
    protected static String getEncryptPassword(String username, String password, String nonce)
            throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest((nonce + password).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(digest);
    }
}
