/*
 * Contains no fields, so only the type tells receivers what happened.
 */
package com.obvotix.antique.busEvent;

public class EventRefresh {

}
