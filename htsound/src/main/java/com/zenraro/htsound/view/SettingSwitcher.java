/*
 * Turns a settings row into an on/off switch whose checked value is the selected state of the
 * right icon. A tap on that icon first tells the listener the value the switch is about to take,
 * then flips the state unless automatic switching is off.
 */
package com.zenraro.htsound.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenraro.htsound.R;

public class SettingSwitcher extends ItemSettingView implements View.OnClickListener {
    /**
     * When false, a tap only reports the request, and the caller must call setChecked to change
     * the state.
     */
    private boolean autoSwitch = true;
    private OnSwitchListener switchListener;

    public SettingSwitcher(Context context) {
        super(context);
    }

    public SettingSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
        setRightIcon(R.drawable.switch_selector);
        rightIconView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v==rightIconView){
            if (switchListener!=null){
                // isOn is the new state: tapping an unchecked switch passes true before the icon
                // actually changes.
                switchListener.onSwitch(this,!rightIconView.isSelected());
            }
            if (autoSwitch){
                rightIconView.setSelected(!rightIconView.isSelected());
            }
        }
    }
    public boolean isChecked(){
        return rightIconView.isSelected();
    }
    public void setChecked(boolean checked){
        rightIconView.setSelected(checked);
    }
    public void setOnSwitchListener(OnSwitchListener listener){
        this.switchListener = listener;
    }
    public void setSwitchAuto(boolean auto){
        autoSwitch = auto;
    }

    public interface OnSwitchListener{
        void onSwitch(SettingSwitcher view,boolean isOn);
    }
}
