/*
 * Lowers a PropBuyDialog's count by one, never below 1, and refreshes the count text and the total
 * price. At count 1 a click changes nothing.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PropMinusListener extends ClickListener {
    final PropBuyDialog dialog;

    PropMinusListener(PropBuyDialog dialog) {
        this.dialog = dialog;
    }

    public final void clicked(InputEvent event, float x, float y) {
        if(dialog.count>1){
            dialog.count--;
            dialog.countLabel.setText(""+dialog.count);
            dialog.totalPriceLabel.setNumber(dialog.count *dialog.unitPrice);
            // Two-digit counts shift the label 5 pixels left; for example, stepping from 10 to 9
            // moves it from x 90 back to 95.
            if(dialog.count>=10){
                dialog.countLabel.setX(90);
            }else{
                dialog.countLabel.setX(95);
            }
        }
        super.clicked(event, x, y);
    }
}
