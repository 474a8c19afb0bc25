/*
 * Base of the board's element effects: createMagic picks a subclass by MagicType, and activate
 * builds the effect's actors through createActors, positions each with placeAt, adds it to the
 * element's GameBoard and calls onActorPlaced. Subclasses either override those hooks or replace
 * activate entirely, and getAffectedPositions reports the cells an effect reaches.
 */
package com.lorrolix.jellysplash.entity;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.common.ui.animation.Completable;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.entity.magic.AddTimeMagic;
import com.lorrolix.jellysplash.entity.magic.CrossMagic;
import com.lorrolix.jellysplash.entity.magic.GridMagic;
import com.lorrolix.jellysplash.entity.magic.HorizontalMagic;
import com.lorrolix.jellysplash.entity.magic.SameMagic;
import com.lorrolix.jellysplash.entity.magic.VerticalMagic;

import java.util.List;

/**
 * 魔法基类.
 * 
 */
public abstract class Magic {
	protected Magic(Element element) {
		this.element = element;
	}

	/**
	 * Returns null for frozen, binding, pack and vine, which have no case here, so callers must
	 * handle a null result.
	 */
	public static Magic createMagic(Element element, MagicType magicType) {
		Magic magic = null;
		switch (magicType) {
		case horizontal:
			magic = new HorizontalMagic(element);
			break;
		case vertical:
			magic = new VerticalMagic(element);
			break;
		case cross:
			magic = new CrossMagic(element);
			break;
		case grid:
			magic = new GridMagic(element);
			break;
		case same:
			magic = new SameMagic(element);
			break;
		case addTime:
			magic = new AddTimeMagic(element);
			break;
		default:
			break;
		}
		return magic;
	}

	/**
	 * 检查魔法是否会消除能元素.
	 */
	public static boolean isClearing(Magic magic) {
		// True for seven of the ten types; frozen, binding and vine give false. A null magic
		// throws NullPointerException.
		return magic.getMagicType() == MagicType.addTime || magic.getMagicType() == MagicType.cross
				|| magic.getMagicType() == MagicType.grid || magic.getMagicType() == MagicType.horizontal
				|| magic.getMagicType() == MagicType.pack || magic.getMagicType() == MagicType.same
				|| magic.getMagicType() == MagicType.vertical;
	}

	/**
	 * 获取魔法类型.
	 */
	public MagicType getMagicType() {
		// Returns the magicType field, which nothing here assigns; the subclasses shown override
		// this method with a constant instead.
		return this.magicType;
	}

	/**
	 * 把Actor到相应位置.
	 */
	protected void placeAt(Actor actor) {
		actor.setPosition(element.getX(), element.getY());
	}

	public List<GridPosition> getAffectedPositions() {
		return null;
	}

	/**
	 * 创建魔法 Actor.
	 */
	protected List<Completable> createActors() {
		return null;
	}

	/**
	 * 激活魔法 .
	 */
	public void activate() {
		// The base createActors returns null, so a subclass that overrides neither it nor activate
		// adds nothing; each returned Completable must also be an Actor, or the cast throws
		// ClassCastException.
		List<Completable> actors = createActors();
		if (actors != null) {
			Actor actor;
			for (Completable c : actors) {
				actor = (Actor) c;
				placeAt(actor);
				element.getGameBoard().addActor(actor);
				onActorPlaced();
			}
		}
	}

	/**
	 * actor创建并定位后的回调.
	 */
	protected void onActorPlaced() {
	}

	/** 魔法关联的能元素 */
	protected Element element;
	/** 魔法类型 */
	protected MagicType magicType;

	/**
	 * 元素魔法类型
	 * 
	 */
	public enum MagicType {
		/** 横向直线消除 */
		horizontal("h"),
		/** 纵向直线消除 */
		vertical("v"),
		/** 十字架消除 */
		cross("c"),
		/** 格子消除 */
		grid("g"),
		/** 同色消除 */
		same("s"),
		/** 增加时间 */
		addTime("t"),
		/** 冰封 */
		frozen("f"),
		/** 束缚 */
		binding("b"),
		/** 打包 */
		pack("p"),
		/** 藤蔓 */
		vine("n");
		String code;

		MagicType(String code) {
			this.code = code;
		}

		public final String getCode() {
			return code;
		}

		public final void setCode(String code) {
			this.code = code;
		}
	}
}
