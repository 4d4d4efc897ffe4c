/*
 * Plain holder whose public fields are set directly, without checks.
 */
package com.Galvoro.socialnetworkingall;

/**
 * One grid cell: the network's name, its address and the drawable id of its icon.
 */
public class Contact {
	public String name;
	public String url;
	public int imagepath;
}
