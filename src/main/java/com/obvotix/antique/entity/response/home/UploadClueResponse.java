package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * Result of posting a clue.
 */
public class UploadClueResponse extends CommResponse {
}
