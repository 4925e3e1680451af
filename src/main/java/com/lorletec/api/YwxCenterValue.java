/*
 * Holds the host app's medium id, channel id and debug flag; YwxCenter.init sends the medium id as
 * AppId in the login body.
 */
package com.lorletec.api;

public final class YwxCenterValue {

    public String mediumId;
    public String mediumChannelId;//渠道ID
    /**
     * Off unless it is set through setDebug or the builder.
     */
    public boolean debug = false;

    public boolean getDebug() {
        return debug;
    }

    public String getMediumChannelId() {
        return mediumChannelId;
    }

    public String getMediumId() {
        return mediumId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setMediumChannelId(String mediumChannelId) {
        this.mediumChannelId = mediumChannelId;
    }

    public void setMediumId(String mediumId) {
        this.mediumId = mediumId;
    }

    /**
     * Collects values in public fields; each build call creates a fresh YwxCenterValue and copies
     * them through its setters, so ids left unset stay null and debug stays false.
     */
    public static class Builder {

        public String mediumId;
        public String mediumChannelId;//渠道ID
        public boolean debug = false;

        public Builder() {

        }

        public YwxCenterValue build()
        {
            YwxCenterValue ywxCenterValue = new YwxCenterValue();
            ywxCenterValue.setMediumId(mediumId);
            ywxCenterValue.setMediumChannelId(mediumChannelId);
            ywxCenterValue.setDebug(debug);
            return ywxCenterValue;
        }

        /**
         * Each option method returns the builder so that calls chain.
         */
        public Builder debug(boolean debug)
        {
            this.debug = debug;
            return this;
        }

        public Builder mediumChannelId(String mediumChannelId)
        {
            this.mediumChannelId = mediumChannelId;
            return this;
        }

        public Builder mediumId(String mediumId)
        {
            this.mediumId = mediumId;
            return this;
        }

    }
}
