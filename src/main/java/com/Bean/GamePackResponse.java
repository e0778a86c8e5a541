/*
 * Answer with game packs under the key packs, each parsed into a GamePackBean.
 */
package com.Bean;

import java.util.List;

public class GamePackResponse extends SimpleBean {

	private List<GamePackBean> packs;

	public List<GamePackBean> getPacks() {
		return packs;
	}
}
