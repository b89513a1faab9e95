package com.jalvirex.base.cache.memcached.config;

/**
 * One memcached server of a group in the memcached configuration: its name, host, port, weight
 * and description.
 */
public class MemcachedItem {

	private String name;
	private String host;
	private int port;
	private int weight;
	private String description;

	public MemcachedItem(String name, String host, int port, int weight, String description) {
		this.name = name;
		this.host = host;
		this.port = port;
		this.weight = weight;
		this.description = description;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public int getWeight() {
		return weight;
	}
}
