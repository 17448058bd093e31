package k1;

/**
 * Stands in for DBFlow's SQLite entry point: a() selects rows, b() counts them, c(table) updates.
 */
public final class m_2 {

    private m_2() {
    }

    public static Select a() {
        return new Select(false);
    }

    public static Select b() {
        return new Select(true);
    }

    public static <T> Update<T> c(Class<T> table) {
        return new Update<>(table);
    }
}
