/*
 * Adds nothing to CommResponse; only the inherited members are available.
 */
package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;

public class HomeSignResponse extends CommResponse {
}
