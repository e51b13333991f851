/*
 * Pairs the current password with its replacement as two plain strings; no comparison, hashing or
 * check is done here.
 */
package com.obvotix.antique.entity.resquest.user;

/**
 * Changes the password. password is the old one.
 */
public class UpdatePasswordRequest {

    private String password;
    private String newPassword;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
