package com.obvotix.antique.entity.response.common;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * Carries only state and errorMsg. Returned by the add, edit and delete calls.
 */
public class SuccessResponse extends CommResponse {
}
