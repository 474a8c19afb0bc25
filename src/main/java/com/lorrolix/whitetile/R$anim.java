package com.lorrolix.whitetile;

public final class R$anim {

	public static final int dianjing_anim_enter = 0x7f040000;
	public static final int dianjing_anim_exit = 0x7f040001;
}
