/*
 * An empty marker type, carrying no detail with it.
 */
package com.obvotix.antique.busEvent;

public class EventSaveUrlError {
}
