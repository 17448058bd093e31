/*
 * Checks that SessionFactory.createSession returns a non-null session, and that two calls give two
 * distinct instances rather than one shared object.
 */
package app.session;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class SessionFactoryTest {

    @Test
    public void eachCallBuildsANewSession() {
        SessionFactory factory = new SessionFactory();
        assertNotNull(factory.createSession());
        assertNotSame(factory.createSession(), factory.createSession());
    }
}
