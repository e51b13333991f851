/*
 * Has no fields, so posting an instance carries no data beyond its type.
 */
package com.obvotix.antique.busEvent;

public class EventChooseEntDialog {
}
