/*
 * A field-less type whose meaning lies wholly in its class.
 */
package com.obvotix.antique.busEvent;

public class EventSaveUrl {
}
