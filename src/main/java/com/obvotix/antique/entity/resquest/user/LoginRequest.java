/*
 * Holds five String fields for a login call, keyPairId, username, enPassword, entType and
 * platformType, each with a getter and setter and null until set.
 */
package com.obvotix.antique.entity.resquest.user;

public class LoginRequest {
    private String keyPairId;

    public String getKeyPairId() {
        return keyPairId;
    }

    public void setKeyPairId(String keyPairId) {
        this.keyPairId = keyPairId;
    }

    private String username;
    /**
     * Stores the password text as given; nothing here encodes or checks it, so whatever the caller
     * sets is what getEnPassword returns.
     */
    private String enPassword;
    private String entType;
    private String platformType;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEnPassword() {
        return enPassword;
    }

    public void setEnPassword(String enPassword) {
        this.enPassword = enPassword;
    }

    public String getEntType() {
        return entType;
    }

    public void setEntType(String entType) {
        this.entType = entType;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }
}
