/*
 * On click, stores eight named online-config entries, each with an English and a Chinese value,
 * and then two recommended-game records through BmobHelper. It then saves the screen's sample chat
 * message. Each save call gets its own callback class built with the screen.
 * BmobTestScreen.addListeners attaches this handler to the testInitTables label.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.entity.OnlineConfig;
import com.lorrolix.common.entity.RecommendGame;
import com.lorrolix.socialize.bmob.BmobHelper;

final class InitTablesClickListener extends ClickListener {
	final BmobTestScreen screen;

	InitTablesClickListener(BmobTestScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// One OnlineConfig object serves all eight entries. Every block sets name, English value,
		// Chinese value and description, so no field keeps a value from the previous entry.
		OnlineConfig oc = new OnlineConfig();
		oc.setName("APK_DOWNLOAD_URL_2");
		oc.setEnValue("https://play.google.com/store/apps/details?id=com.lorrolix.petcrushsaga");
		oc.setZhValue("http://www.dwz.cn/tqQWx");
		oc.setDesc("");
		// Each entry has its own callback class holding the screen, so every entry's result
		// arrives through a separate object.
		BmobHelper.saveOnlineConig(oc, new ApkDownloadUrlSaveCallback(screen));
		oc.setName("SHARE_CONTENT_2");
		oc.setEnValue("I'm playing game <<Pet Crush>>,it's a fun game.click to download: https://play.google.com/store/apps/details?id=com.lorrolix.petcrushsaga");
		oc.setZhValue("#森林消消大冒险# 我正在玩<<森林消消大冒险>>，快和我一起玩吧！下载地址：http://www.dwz.cn/tqQWx");
		oc.setDesc("");
		BmobHelper.saveOnlineConig(oc, new ShareContentSaveCallback(screen));
		oc.setName("HAS_AUDIT_2");
		oc.setEnValue("true");
		oc.setZhValue("true");
		oc.setDesc("");
		BmobHelper.saveOnlineConig(oc, new HasAuditSaveCallback(screen));
		oc.setName("AUTO_SHARE_2");
		oc.setEnValue("true");
		oc.setZhValue("true");
		oc.setDesc("");
		BmobHelper.saveOnlineConig(oc, new AutoShareSaveCallback(screen));
		oc.setName("RATE_PAGE_URL_2");
		oc.setEnValue("https://play.google.com/store/apps/details?id=com.lorrolix.petcrushsaga");
		oc.setZhValue("market://details?id=com.lorrolix.petcrushsaga");
		oc.setDesc("");
		BmobHelper.saveOnlineConig(oc, new RatePageUrlSaveCallback(screen));
		oc.setName("SHARE_IMAGE_URL_2");
		oc.setEnValue("http://images.example/uploads/share.png");
		oc.setZhValue("http://images.example/uploads/share.png");
		oc.setDesc("");
		BmobHelper.saveOnlineConig(oc, new ShareImageUrlSaveCallback(screen));
		oc.setName("WEIBO_URL_2");
		oc.setEnValue("http://weibo.com/sampleuser");
		oc.setZhValue("http://weibo.com/sampleuser");
		oc.setDesc("");
		BmobHelper.saveOnlineConig(oc, new WeiboUrlSaveCallback(screen));
		oc.setName("WEB_PAGE_URL_2");
		oc.setEnValue("https://play.google.com/store/apps/details?id=com.lorrolix.petcrushsaga");
		oc.setZhValue("http://gamesite.example/");
		oc.setDesc("");
		BmobHelper.saveOnlineConig(oc, new WebPageUrlSaveCallback(screen));
		
		// RecommendGame is reused the same way, and both blocks set all seven fields, gameName
		// through state.
		RecommendGame rc = new RecommendGame();
		rc.setGameName("jellyCrushSaga");
		rc.setIconUrl("http://cdn.example/moregames/newgameJellyCrushSaga.png");
		rc.setImageUrl("http://cdn.example/moregames/remmondJellyCrushSaga.png");
		rc.setPackageName("com.lorrolix.cutejellypets");
		rc.setEnDownloadUrl("https://play.google.com/store/apps/details?id=com.lorrolix.cutejellypets");
		rc.setZhDownloadUrl("http://shouji.360tpcdn.com/140808/b669c90a340011f7bb52c731af4f432d/com.lorrolix.cutejellypets_4.apk");
		rc.setState(1);
		BmobHelper.saveRecommendGame(rc, new JellyCrushSagaSaveCallback(screen));
		
		rc.setGameName("chikenSplash");
		rc.setIconUrl("http://cdn.example/moregames/newgameChickenSplash.png");
		rc.setImageUrl("http://cdn.example/moregames/remmondChickenSplash.png");
		rc.setPackageName("com.lorrolix.chickensplash");
		rc.setEnDownloadUrl("https://play.google.com/store/apps/details?id=com.lorrolix.chickensplash");
		rc.setZhDownloadUrl("http://shouji.360tpcdn.com/140714/26c2fd446feccb287e4444483d025bf6/com.lorrolix.chickensplash_2.apk");
		rc.setState(1);
		BmobHelper.saveRecommendGame(rc, new ChickenSplashSaveCallback(screen));
		
		// Calls the static chat test on BmobTestScreen, so this one click also exercises the
		// chat-message save.
		BmobTestScreen.testSaveChatMessage();
		super.clicked(event, x, y);
	}
}
