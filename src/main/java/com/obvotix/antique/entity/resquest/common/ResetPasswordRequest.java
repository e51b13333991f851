/*
 * Mutable holder that pairs a username with the SMS captcha and the replacement password. Nothing
 * here trims, validates or checks the captcha, so the caller gets back exactly what was set.
 */
package com.obvotix.antique.entity.resquest.common;

/**
 * Resets the password with an SMS captcha.
 */
public class ResetPasswordRequest {

    private String username;
    private String captcha;
    private String newPassword;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
