/*
 * Game genres; items default to PUZZLE, and getGamesByType filters on an exact match.
 */
package com.lorletec.api;

public enum YwxCenterGameType {
    ACTION, ADVENTURE, BEAUTY, CASUAL, PUZZLE, SPORTS
}
