package com.obvotix.antique.busEvent;

/**
 * Posted when location and GPS are both on, so subscribers can start locating.
 */
public class EventLocal {
}
