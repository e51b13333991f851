package com.obvotix.antique.entity.response.home;

/**
 * Hot areas. Same shape as the nearby areas.
 */
public class HotAreaResponse extends ChooseAddressNearByResponse {
}
