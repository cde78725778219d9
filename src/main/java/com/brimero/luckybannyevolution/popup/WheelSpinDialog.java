/*
 * Wheel-of-fortune popup. Showing it starts a spin, and act plays a tick and updates the live
 * multiplier label each time the wheel enters a new 45-degree segment. When the rotate action ends
 * it sets spinFinished, and act then reveals and pulses the result. After 1.5 seconds the dialog
 * hides itself and passes the multiplier to onSpinResult. The action and act share state only
 * through the spinFinished and tickPlayed flags.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public class WheelSpinDialog extends PopupDialog{

    SpriteActor wheelImage,crystalImage;
    TextLabel multiplierLabel;
    Group wheelGroup;
    TextButton resultLabel;
    /**
     * spinFinished is set by the rotate action's last step and cleared by act; tickPlayed allows
     * one tick per segment.
     */
    boolean spinFinished,tickPlayed=false;

    public WheelSpinDialog(final MainGame game) {
        super(game,false,420,600);

        addActor(new SpriteActor(247,708, game.assets.getRegion("gems")));
        addActor(wheelImage =new SpriteActor(183,405, game.assets.getRegion("wheel")));
        wheelImage.setOrigin(Align.center);
        wheelImage.setColor(1,1,1,0);
        addActor(multiplierLabel =new TextLabel("0x",255,556,1.5f, new Color(0.48f,0.48f,0.48f,1.0f),game.assets.font));

        addActor(wheelGroup=new Group());
        wheelGroup.setPosition(0,150f);
        wheelGroup.setOrigin(282,350);

        wheelGroup.addActor(resultLabel =new TextButton("X X",228,300,300,1.5f, new Color(0.4f,0.48f,0.64f,1.0f), game.assets.font));
        resultLabel.setColor(1,1,1,0);
        resultLabel.setTransform(true);
        resultLabel.setOrigin(Align.center);

        wheelGroup.addActor(crystalImage =new SpriteActor(303,281, game.assets.getRegion("crystal_icon")));
        crystalImage.setColor(1,1,1,0);


    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // A tick fires when the angle enters the first 22 degrees of a 45-degree segment and
        // rearms once past 22; starting at 23 means the first tick comes at 45.
        if ((wheelImage.getRotation()% 45)<22&&!tickPlayed){
            tickPlayed=true;
            game.audio.play("audio/wheel_tick.mp3");
            multiplierLabel.setText(getMultiplier()+" X");
        }
        if ((wheelImage.getRotation()% 45)>22){
            tickPlayed=false;
        }
        // The flag is cleared at once, so the result is shown only once per spin.
        if (spinFinished){
            spinFinished=false;
            if (getMultiplier()==5)game.audio.play("audio/woohoo.mp3");
            resultLabel.setText(getMultiplier()+" X");
            resultLabel.setColor(1,1,1,1);
            crystalImage.setColor(1,1,1,1);
            wheelGroup.addAction(Actions.sequence(Actions.scaleTo(1.2f,1.2f,0.15f),Actions.scaleTo(1,1,0.15f)));
            game.audio.play("audio/collect_coin_booster.mp3");
            // Hiding goes through the override with false, which does not start a new spin, before
            // onSpinResult receives the final multiplier.
            addAction(Actions.sequence(Actions.delay(1.5f),Actions.run(new Runnable() {
                @Override
                public void run() {
                    setVisible(false);
                    onSpinResult(getMultiplier());
                }
            })));
        }
    }

    /**
     * Empty hook for subclasses or anonymous instances to receive the winning multiplier.
     */
    public void onSpinResult(int multiplier){}

    @Override
    public void setVisible(boolean shown) {
        super.setVisible(shown);

        // Each time the dialog is shown a new spin begins, and startSpin hides the previous
        // result.
        if (shown){
            startSpin();
        }
    }

    // Each 45 degree segment of the wheel carries a fixed multiplier
    private int getMultiplier(){
        // Rotation stays positive, so %360 lies in 0 to 360, and any angle from 315 up yields the
        // default 1; an end angle of 1970 gives 1970 % 360 = 170, which is 5.
        int result=1;
        if ((wheelImage.getRotation()%360)>=0&&(wheelImage.getRotation()%360)<45)result=2;
        if ((wheelImage.getRotation()%360)>=45&&(wheelImage.getRotation()%360)<90)result=3;
        if ((wheelImage.getRotation()%360)>=90&&(wheelImage.getRotation()%360)<135)result=2;
        if ((wheelImage.getRotation()%360)>=135&&(wheelImage.getRotation()%360)<180)result=5;
        if ((wheelImage.getRotation()%360)>=180&&(wheelImage.getRotation()%360)<225)result=2;
        if ((wheelImage.getRotation()%360)>=225&&(wheelImage.getRotation()%360)<270)result=3;
        if ((wheelImage.getRotation()%360)>=270&&(wheelImage.getRotation()%360)<315)result=2;
        if ((wheelImage.getRotation()%360)>315&&(wheelImage.getRotation()%360)<359)result=1;
        return result;
    }

    private void startSpin(){
        resultLabel.setColor(1,1,1,0);
        crystalImage.setColor(1,1,1,0);
        // Resetting to 23 puts the wheel in the same start position for every spin, mid-segment
        // and past the tick threshold.
        wheelImage.setRotation(23);
        // After a 1 s pause the wheel turns to a random absolute angle between 1800 and 2160, five
        // to six full turns, over 6 s with fast-then-slow easing; the last step sets spinFinished
        // for act.
        wheelImage.addAction(Actions.sequence(Actions.delay(1.0f),Actions.rotateTo(GameUtils.getInstance().randomInt(1800,2160), 6.0f, Interpolation.exp10Out),Actions.run(new Runnable() {
            @Override
            public void run() {
                spinFinished=true;
            }
        })));
    }
}
