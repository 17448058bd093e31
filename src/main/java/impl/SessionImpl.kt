/*
 * Declares SessionImpl as an implementation of Session that adds no members of its own.
 */
package impl

import api.Session

class SessionImpl : Session
