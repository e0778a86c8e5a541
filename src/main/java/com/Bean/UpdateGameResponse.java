/*
 * Answer to the game update request; only the inherited status and message are read.
 */
package com.Bean;

public class UpdateGameResponse extends SimpleBean {
}
