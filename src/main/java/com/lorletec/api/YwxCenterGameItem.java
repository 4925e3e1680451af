/*
 * Immutable game entry made through a nested builder: the builder's public fields, filled directly
 * or by chained setters, are copied once into private fields by build, and the item exposes them
 * only through getters. Type and category default to PUZZLE and HOT, while every string stays null
 * unless set. YwxCenter's filters and search read the type, category and name.
 */
package com.lorletec.api;

import java.io.Serializable;

public class YwxCenterGameItem implements Serializable {
    
    /**
     * Pinned so that items serialized earlier stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;
    private String gameId;
    private String iconUrl;
    private String gameUrl;
    private String gameName;
    private String gameDescription;
    private String gameScore;
    private String gameTime;
    private String gameIntroduction;
    private YwxCenterGameType gameType;
    private YwxCenterGameCategory gameCategory;
    
    /**
     * Private, so build is the only way to create an item; every field is copied here, so later
     * builder changes do not alter this item.
     */
    private YwxCenterGameItem(Builder builder) {
        gameId = builder.gameId;
        iconUrl = builder.iconUrl;
        gameUrl = builder.gameUrl;
        gameName = builder.gameName;
        gameDescription = builder.gameDescription;
        gameScore = builder.gameScore;
        gameTime = builder.gameTime;
        gameIntroduction = builder.gameIntroduction;
        gameType = builder.gameType;
        gameCategory = builder.gameCategory;
    }
    
    
    /**
     * Compared with == by getGamesByCategory.
     */
    public YwxCenterGameCategory getGameCategory() {
        return gameCategory;
    }

    public String getGameDescription() {
        return gameDescription;
    }


    public String getGameId() {
        return gameId;
    }


    public String getGameIntroduction() {
        return gameIntroduction;
    }

    /**
     * searchGames lowercases this name and matches the key against it as a substring.
     */
    public String getGameName() {
        return gameName;
    }
    public String getGameScore() {
        return gameScore;
    }


    public String getGameTime() {
        return gameTime;
    }
    /**
     * Compared with == by getGamesByType.
     */
    public YwxCenterGameType getGameType() {
        return gameType;
    }

    public String getGameUrl() {
        return gameUrl;
    }
    public String getIconUrl() {
        return iconUrl;
    }
    /**
     * Can be reused: each build call makes a separate item from the builder's current field
     * values.
     */
    public static class Builder {
        
        public String gameId;
        public String iconUrl;
        public String gameUrl;
        public String gameName;
        public String gameDescription;
        public String gameScore;
        public String gameTime;
        public String gameIntroduction;
        /**
         * These defaults apply when setGameType or setGameCategory is never called; passing null
         * to those setters stores null instead.
         */
        public YwxCenterGameType gameType = YwxCenterGameType.PUZZLE;
        public YwxCenterGameCategory gameCategory = YwxCenterGameCategory.HOT;

        public Builder() {
            
        }

        public YwxCenterGameItem build(){
            return new YwxCenterGameItem(this);
        }
        
        /**
         * Each setter returns the builder so calls chain, as in new
         * Builder().setGameId(id).setGameName(name).build().
         */
        public Builder setGameCategory(YwxCenterGameCategory gameCategory) {
            this.gameCategory = gameCategory;
            return this;
        }
        
        public Builder setGameDescription(String gameDescription) {
            this.gameDescription = gameDescription;
            return this;
        }
        
        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setGameIntroduction(String gameIntroduction) {
            this.gameIntroduction = gameIntroduction;
            return this;
        }

        public Builder setGameName(String gameName) {
            this.gameName = gameName;
            return this;
        }

        public Builder setGameScore(String gameScore) {
            this.gameScore = gameScore;
            return this;
        }

        public Builder setGameTime(String gameTime) {
            this.gameTime = gameTime;
            return this;
        }

        public Builder setGameType(YwxCenterGameType gameType) {
            this.gameType = gameType;
            return this;
        }
        public Builder setGameUrl(String gameUrl) {
            this.gameUrl = gameUrl;
            return this;
        }
        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }
        
    }
}
