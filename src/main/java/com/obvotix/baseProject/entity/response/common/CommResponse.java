package com.obvotix.baseProject.entity.response.common;

/**
 * The envelope every response shares. data and total are declared by each subclass with its own
 * type.
 */
public class CommResponse {

    private String state;
    private String errorMsg;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
