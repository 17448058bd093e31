package l1;

/**
 * Stands in for DBFlow's IProperty: the type of a table's column list.
 */
public interface a_2 {
}
