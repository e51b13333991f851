package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * Result of logging out.
 */
public class ExitResponse extends CommResponse {
}
