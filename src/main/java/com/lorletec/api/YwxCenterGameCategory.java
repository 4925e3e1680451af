/*
 * Categories a game item can belong to; items default to HOT, and getGamesByCategory filters on
 * them.
 */
package com.lorletec.api;

public enum YwxCenterGameCategory {
    NEW, POPULAR, HOT
}
