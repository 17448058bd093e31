/*
 * Empty final class with no members; it declares only a type.
 */
package com.taltalia.publico.utils;

public final class UtilsStubC {
}
