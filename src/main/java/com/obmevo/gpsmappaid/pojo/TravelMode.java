/*
 * Declares an empty interface with no constants or methods.
 */
package com.obmevo.gpsmappaid.pojo;

public interface TravelMode {
}
