/*
 * Carries out a purchase from a PropBuyDialog. When the coins cover count * unitPrice, it
 * subtracts the cost, saves the new balance and adds count to the stored amount under propKey. It
 * then shows a fading "Buy success!" label, writes the new balance into the shop's coin label with
 * a pulse, and closes the dialog. Otherwise it opens a MessageDialog inside the buy dialog and
 * gives its OK button a MessageOkListener.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.FadingLabelFactory;
import com.lorrolix.jellysplash.util.GameHelper;

final class PropBuyListener extends ClickListener {
    final PropBuyDialog dialog;

    PropBuyListener(PropBuyDialog dialog) {
        this.dialog = dialog;
    }

    public final void clicked(InputEvent event, float x, float y) {

       int coins =GameHelper.getCoins();
        //判断购买是否金额够了
        if(coins>=dialog.count *dialog.unitPrice){
            //购买成功  金币减少  　并且反馈到UI
            SoundPlayer.play("sound.buy.coins");
            coins-=dialog.count *dialog.unitPrice;
            GameHelper.setCoins(coins);
             //属性值增加
            int value=PreferencesHelper.readInt(GameHelper.getSettingPreferences(),dialog.propKey);
            value+= dialog.count;
            //属性值保存
            PreferencesHelper.writeInt(GameHelper.getSettingPreferences(),dialog.propKey,value,true);

            //文字提示购买成功
            Label msgLabel=FadingLabelFactory.createFadingLabel("Buy success!", Color.BLACK);
            msgLabel.setPosition(dialog.getWidth()/2-msgLabel.getWidth()/2,dialog.getHeight()/2-msgLabel.getHeight()/2);
            // Positioned using the dialog's size but added to the shop. Both are 480x800, so the
            // label lands centered on the shop and stays after the dialog is removed below.
            dialog.shop.addActor(msgLabel);
            //金币数量改变的　动画　变大缩小的文本框
            dialog.shop.coinLabel.setText(String.valueOf(coins));
            // Centering the origin makes the scale grow from the label's middle, not its
            // bottom-left corner. The sequence scales to 1.5x over 0.2 seconds and then back to 1x
            // over another 0.2.
            dialog.shop.coinLabel.setOrigin(dialog.shop.coinLabel.getWidth()/2,dialog.shop.coinLabel.getHeight()/2);
            dialog.shop.coinLabel.addAction(Actions.sequence(Actions.scaleTo(1.5f,1.5f,0.2f),Actions.scaleTo(1,1,0.2f)));
            //并且关闭当前窗口
            dialog.remove();
        }else{

            //金币不够　弹出一个提示框（显示使用的是　buttonGreen）
           MessageDialog messageDialog=new MessageDialog(dialog.shop,"Info","Your gold shortage!");
            // Added to the buy dialog rather than the shop, so the notice covers the dialog, and
            // closing the dialog also removes the notice.
            dialog.addActor(messageDialog);
            //点击OK　监听器
            messageDialog.okButton.addListener(new MessageOkListener(this,messageDialog));
        }
        super.clicked(event, x, y);
    }
}
