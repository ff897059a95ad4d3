package com.zenravio.mydating.sodo.ui.home;

import android.view.View;

import com.zenravio.mydating.sodo.enums.SetType;
import com.zenravio.mydating.sodo.interfaces.DateOnItemSelected;
import com.zenravio.mydating.sodo.ui.base.BaseFragment;

import java.util.Date;

/**
 * Every callback has an empty body, so events routed here from the adapter or from clicks
 * currently have no effect.
 */
public class MainFragment extends BaseFragment implements DateOnItemSelected, View.OnClickListener, XoSoAdapter.Delegate {

    @Override
    public void onItemSelect(Date date, int position) {

    }

    @Override
    public void onCountDownFinished() {
    }

    @Override
    public void onNotiClick(XoSoAdapter.XosoItemType itemType) {

    }

    @Override
    public void onChangedSetMB(SetType setType) {

    }

    @Override
    public void onChangedSetMT(SetType setType) {

    }

    @Override
    public void onChangedSetMN(SetType setType) {

    }

    @Override
    public void onChangedVolumeMB(boolean isTurnOnVolume) {

    }

    @Override
    public void onChangedVolumeMN(boolean isTurnOnVolume) {

    }

    @Override
    public void onChangedVolumeMT(boolean isTurnOnVolume) {

    }

    @Override
    public void onClick(View v) {

    }

}
