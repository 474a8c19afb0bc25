/*
 * Mutable node of an action tree. Id and type have setters, while getAttributes and getChildren
 * return the live collections, so callers fill them directly.
 */
package com.lorrolix.common.uiediter.entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One parsed action definition: its type, its attributes as written in the XML, its id and, for
 * the container types, its child definitions in document order.
 */
public final class ActionDefine {
	private String id;
	private ActionType type;
	/**
	 * Keys are unique, so a repeated attribute name replaces the earlier value.
	 */
	private final Map<String, String> attributes = new HashMap<String, String>();
	/**
	 * Children keep insertion order, and addChild appends without checking for duplicates.
	 */
	private final List<ActionDefine> children = new ArrayList<ActionDefine>();

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final ActionType getType() {
		return type;
	}

	public final void setType(ActionType type) {
		this.type = type;
	}

	public final Map<String, String> getAttributes() {
		return attributes;
	}

	public final List<ActionDefine> getChildren() {
		return children;
	}

	public final void addChild(ActionDefine child) {
		children.add(child);
	}
}
