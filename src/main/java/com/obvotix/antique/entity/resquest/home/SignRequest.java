package com.obvotix.antique.entity.resquest.home;

/**
 * A sign-in answer: the id of the chosen option.
 */
public class SignRequest {

    private String answerId;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }
}
