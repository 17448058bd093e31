package com.taltalia.stubs.platform;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.KeyManagerFactorySpi;
import javax.net.ssl.ManagerFactoryParameters;

/**
 * Stands in for the phone's TLS provider (Conscrypt on Android), which answers
 * KeyManagerFactory.getInstance("X509") as OkHttpUtil asks it. The tests run Robolectric with
 * Conscrypt off, where the JVM knows that key manager only as "SunX509": this provider gives it
 * the Android name. Tests that open the SDK's TLS clients call install() first.
 */
public final class X509KeyManagerProvider extends Provider {
    private static final String NAME = "QvX509KeyManager";

    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new X509KeyManagerProvider());
        }
    }

    private X509KeyManagerProvider() {
        super(NAME, 1.0, "KeyManagerFactory X509 as the JVM's SunX509");
        put("KeyManagerFactory.X509", Spi.class.getName());
    }

    public static final class Spi extends KeyManagerFactorySpi {
        private final KeyManagerFactory delegate;

        public Spi() throws NoSuchAlgorithmException {
            delegate = KeyManagerFactory.getInstance("SunX509");
        }

        @Override
        protected void engineInit(KeyStore ks, char[] password)
                throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
            delegate.init(ks, password);
        }

        @Override
        protected void engineInit(ManagerFactoryParameters spec) throws InvalidAlgorithmParameterException {
            delegate.init(spec);
        }

        @Override
        protected KeyManager[] engineGetKeyManagers() {
            return delegate.getKeyManagers();
        }
    }
}
