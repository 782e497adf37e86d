/*
 * Runs a multi-step preparation of a Music and reports it once every step is done. execute calls
 * onPrepare, then the subclass's getPlayInfo, and each finished step calls checkCounter. When the
 * count reaches the total given to the constructor, onExecuteSuccess receives music.
 */
package com.fenmelio.cn.jxsocial.executor;

import android.app.Activity;

import com.fenmelio.cn.jxsocial.my.model.Music;

/**
 * 播放音乐：getPlayInfo 分几步准备好 music，每完成一步调用 checkCounter，全部完成后交给 onExecuteSuccess
 */
public abstract class PlayMusic implements IExecutor<Music> {
    protected Activity mActivity;
    protected Music music;
    protected int mCounter = 0;
    private final int mTotalCount;

    public PlayMusic(Activity activity, int totalCount) {
        mActivity = activity;
        mTotalCount = totalCount;
    }

    @Override
    public void execute() {
        onPrepare();
        getPlayInfo();
    }

    protected abstract void getPlayInfo();

    protected void checkCounter() {
        mCounter++;
        if (mCounter == mTotalCount) {
            onExecuteSuccess(music);
        }
    }
}
