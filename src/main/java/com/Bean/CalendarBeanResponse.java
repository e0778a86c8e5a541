/*
 * Server answer whose months list CrosswordParser fills from the JSON array under the key months.
 */
package com.Bean;

import java.util.List;

public class CalendarBeanResponse extends SimpleBean {

	private List<String> months;

	public List<String> getMonths() {
		return months;
	}
}
