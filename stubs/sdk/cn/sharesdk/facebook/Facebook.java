package cn.sharesdk.facebook;

/**
 * Stand-in for ShareSDK's Facebook platform (cn.sharesdk.facebook.Facebook): its name only.
 */
public class Facebook {
	public static final String NAME = "Facebook";
}
