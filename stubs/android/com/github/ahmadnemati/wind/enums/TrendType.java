/*
 * Stand-in for the wind view library's pressure trend type (not served by a registry).
 */
package com.github.ahmadnemati.wind.enums;

public enum TrendType {
    NONE
}
