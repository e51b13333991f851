/*
 * Mutable profile payload of seven strings, all stored and returned exactly as set.
 */
package com.obvotix.antique.entity.resquest.user;

/**
 * Edits the user profile. Every field is sent each time.
 */
public class EditUserRequest {

    /**
     * Every field starts null, and a field that is never set stays null in the request.
     */
    private String nickname;
    private String realName;
    /**
     * genderType is a free string; nothing here limits it to particular values.
     */
    private String genderType;
    private String description;
    /**
     * logo holds a string reference, not image data, so the image must already exist somewhere
     * that string points to.
     */
    private String logo;
    private String phone;
    private String email;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGenderType() {
        return genderType;
    }

    public void setGenderType(String genderType) {
        this.genderType = genderType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
