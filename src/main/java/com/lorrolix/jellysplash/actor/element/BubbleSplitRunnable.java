/*
 * Runs when one spawned element reaches its target. It removes the replaced element's actor and
 * puts the spawned element into the board grid at its position. Only for the last list index does
 * it also remove the bubble and reset its hitCount to 0.
 */
package com.lorrolix.jellysplash.actor.element;

import java.util.List;

final class BubbleSplitRunnable implements Runnable
{

	final BubbleElement bubble;
	private final Element replaced;
	private final Element spawned;
	private final int index;
	private final List list;
	
	BubbleSplitRunnable(final BubbleElement bubble,final Element replaced,final Element spawned, final int index, final List list)
	{
		this.bubble=bubble;
		this.replaced=replaced;
		this.spawned=spawned;
		this.index=index;
		this.list=list;
	}

	@Override
	public final void run()
	{
        replaced.remove();
		bubble.stage.getElements()[spawned.posY][spawned.posX] = spawned;
		if(index==list.size()-1){
			bubble.stage.removeElement(bubble, false);
			bubble.hitCount=0;
		}
	}
}
