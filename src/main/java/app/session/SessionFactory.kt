/*
 * Each createSession call builds a new SessionImpl, returned as a Session.
 */
package app.session

import api.Session
import base.BaseSessionFactory
import impl.SessionImpl

open class SessionFactory : BaseSessionFactory() {
    override fun createSession(): Session = SessionImpl()
}
