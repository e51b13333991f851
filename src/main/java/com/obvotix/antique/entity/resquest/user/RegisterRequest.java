/*
 * Carries the four values a registration needs: username, phone, password and the SMS captcha. All
 * are plain strings kept as set; nothing here validates any field or matches the captcha to the
 * phone.
 */
package com.obvotix.antique.entity.resquest.user;

/**
 * Registers a user.
 */
public class RegisterRequest {

    private String username;
    private String phone;
    private String password;
    private String captcha;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
