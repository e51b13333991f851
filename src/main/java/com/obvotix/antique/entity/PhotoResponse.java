/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.obvotix.antique.entity;

public class PhotoResponse{
}
