package com.obvotix.antique.entity.response.user;

import com.obvotix.antique.entity.response.home.HomeCluesTypeResponse;

/**
 * Clue category list. Same endpoint as the home screen's HomeCluesTypeResponse.
 */
public class ClueTypeResponse extends HomeCluesTypeResponse {
}
