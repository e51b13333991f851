/*
 * An empty type whose only information is its own class.
 */
package com.obvotix.antique.busEvent;

public class EventFind {
}
