package com.obvotix.antique.entity.response.user;

/**
 * Point change log. Same shape as the exp change log.
 */
public class LogListResponse extends ExpListResponse {
}
