/*
 * Shows a message in a dialog loaded from an XML layout, with an "off" button whose listener is
 * built around this dialog.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.uiediter.UiLayoutLoader;

public final class AlertDialog extends Group {

    private ImageButton offButton;


    public AlertDialog(String message){
        Group root = UiLayoutLoader.load("ui/alertDialog.xml");
        addActor(root);

        offButton = (ImageButton)root.findActor("off");

        Label label = (Label)root.findActor("label");
        label.setText(message);
        // Runs after setText because the preferred width follows the text; a root 300 wide and
        // text 100 wide gives x = 100.
        label.setX(root.getWidth()/2-label.getPrefWidth()/2);

        offButton.addListener(new RemoveOnClickListener(this));
    }
}
