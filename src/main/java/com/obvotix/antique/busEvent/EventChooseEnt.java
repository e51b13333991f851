/*
 * An empty marker type; receivers can match it only by its type.
 */
package com.obvotix.antique.busEvent;

public class EventChooseEnt {

}
