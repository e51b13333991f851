package com.obvotix.baseProject.constant;

public class Common {

    // CommResponse.state of a request the server carried out
    public static final String SUCCESS = "success";
}
