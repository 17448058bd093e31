package api

/** A session that a [base.BaseSessionFactory] creates. */
interface Session
