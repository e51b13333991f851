/*
 * Mutable bean that carries the three values of a captcha request: who is asking, the number the
 * code goes to, and which flow it serves. Every field starts null and changes only through plain
 * accessors.
 */
package com.obvotix.antique.entity.resquest.common;

/**
 * Asks for an SMS captcha. captchaType is "REGISTER" or "RESET_PASSWORD".
 */
public class CodeRequest {

    private String username;
    private String targetNumber;
    private String captchaType;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTargetNumber() {
        return targetNumber;
    }

    public void setTargetNumber(String targetNumber) {
        this.targetNumber = targetNumber;
    }

    public String getCaptchaType() {
        return captchaType;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }
}
