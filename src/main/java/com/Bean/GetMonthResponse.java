/*
 * Answer for a month's games; it inherits the games list and the status fields unchanged.
 */
package com.Bean;

public class GetMonthResponse extends GameByPackResponse {
}
