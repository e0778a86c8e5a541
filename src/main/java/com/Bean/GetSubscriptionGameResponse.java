/*
 * Answer for a subscription's games, with the same games list as GameByPackResponse.
 */
package com.Bean;

public class GetSubscriptionGameResponse extends GameByPackResponse {
}
