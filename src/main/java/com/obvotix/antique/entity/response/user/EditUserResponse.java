package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * Result of editing the user profile.
 */
public class EditUserResponse extends CommResponse {
}
