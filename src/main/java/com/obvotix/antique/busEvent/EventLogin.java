/*
 * An empty marker type with nothing to read but its class.
 */
package com.obvotix.antique.busEvent;

public class EventLogin {
}
