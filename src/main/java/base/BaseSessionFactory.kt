package base

import api.Session

/** Creates sessions; subclasses say which kind. */
abstract class BaseSessionFactory {
    abstract fun createSession(): Session
}
