/*
 * Raises a PropBuyDialog's count by one and refreshes the count text and the total. For example,
 * going from 2 to 3 at 100 coins each makes the total read 300.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PropPlusListener extends ClickListener {
    final PropBuyDialog dialog;

    PropPlusListener(PropBuyDialog dialog) {
        this.dialog = dialog;
    }

    public final void clicked(InputEvent event, float x, float y) {
        dialog.count++;
        dialog.countLabel.setText(""+dialog.count);
        dialog.totalPriceLabel.setNumber(dialog.count *dialog.unitPrice);
        // Stepping from 9 to 10 moves the label from x 95 to 90, shifting the wider two-digit text
        // left inside the 60-pixel field.
        if(dialog.count>=10){
            dialog.countLabel.setX(90);
        }else{
            dialog.countLabel.setX(95);
        }
        super.clicked(event, x, y);
    }
}
