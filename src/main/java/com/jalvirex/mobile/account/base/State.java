/*
 * A single eager instance holds JSONObjects by key, a rotation value, and image bytes in a static
 * field.
 */
package com.jalvirex.mobile.account.base;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 用来运行时保存JSONObject的state
 *
 */
public class State {

	private static State state = new State();

	private State(){}
	
	private int rotation;

	public JSONObject get(String key) {
		// Returns null for a key never put.
		return states.get(key);
	}

	public void put(String key, JSONObject value) {
		this.states.put(key, value);
	}

	private HashMap<String, JSONObject> states = new HashMap<String, JSONObject>();

	public static State getState() {
		return state;
	}

	public static byte[] byteImage;
	
	public byte[] getByteImage() {
		return byteImage;
	}
	
	public int getRotation() {
		return rotation;
	}
	
	public void setByteImage(byte[] byteImage) {
		// Writes the static field, so every reader of State.byteImage sees it.
		State.byteImage = byteImage;
	}
	
	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
	
}
