/*
 * Stand-in for the wind view library's pressure trend type (not served by a registry).
 */
package unnamed;

public enum ut {
    NONE
}
