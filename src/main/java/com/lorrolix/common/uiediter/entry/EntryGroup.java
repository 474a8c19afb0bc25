/*
 * A container entry whose child list holds entries, including nested groups, in the order they
 * were added.
 */
package com.lorrolix.common.uiediter.entry;

import java.util.ArrayList;
import java.util.List;

public final class EntryGroup extends EntryBase{
	List<EntryBase> children;

	public EntryGroup(){
		// The capacity of 3 is only an initial size; the list grows as children are added.
		children = new ArrayList<EntryBase>(3);
	}
	
	public final void addChild(EntryBase child) {
		children.add(child);
	}

	/**
	 * Returns the live list itself, so changes made through it change the group.
	 */
	public final List<EntryBase> getChildren() {
		return children;
	}

	@Override
	public final String toString() {
		return "EntryGroup [children=" + children + "]";
	}

}
