/*
 * An empty marker type with no fields, so only its type carries meaning.
 */
package com.obvotix.antique.busEvent;

public class EventAllUp {
}
