package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * Result of registering.
 */
public class RegisterResponse extends CommResponse {
}
