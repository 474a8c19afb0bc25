/*
 * Handles the OK button of a MessageDialog by detaching only that dialog, which leaves the
 * PropBuyDialog underneath it open. Unlike the close listener, it plays no sound.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MessageOkListener extends ClickListener {
    final PropBuyListener buyListener;

    private final MessageDialog messageDialog;

    MessageOkListener(PropBuyListener buyListener, MessageDialog messageDialog) {
        this.buyListener = buyListener;
        this.messageDialog = messageDialog;
    }

    public final void clicked(InputEvent event, float x, float y) {
        messageDialog.remove();
        super.clicked(event, x, y);
    }
}
