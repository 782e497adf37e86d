/*
 * Lists the user's purchased songs and plays them. init runs from onCreateView: it sets up the
 * list and the item click handler, then calls loadData. loadData, like onRefresh, goes through
 * reload to request the songs for the uid stored in SPHelper. BoughtMusicCallback parses the
 * reply, stores its data in list and hands it to the adapter. Item clicks and playAll both read
 * list and map each entry to an OnlineMusic before passing it to MyPlayUtils.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.adapter.BoughtMusicFragmentAdapter;
import com.fenmelio.cn.jxsocial.bean.MusicListBean;
import com.fenmelio.cn.jxsocial.bean.PhotoEvent;
import com.fenmelio.cn.jxsocial.bean.model.OnlineMusic;
import com.fenmelio.cn.jxsocial.impls.OnRecyclerViewItemClickListener;
import com.fenmelio.cn.jxsocial.my.model.Music;
import com.fenmelio.cn.jxsocial.my.service.AudioPlayer;
import com.fenmelio.cn.jxsocial.my.utils.MyPlayUtils;
import com.fenmelio.cn.jxsocial.utils.HandlerUtil;
import com.fenmelio.cn.jxsocial.utils.LogUtils;
import com.fenmelio.cn.jxsocial.utils.OtherUtils;
import com.fenmelio.cn.jxsocial.utils.SPHelper;
import com.fenmelio.cn.jxsocial.utils.ToastHelper;
import com.fenmelio.cn.jxsocial.view.MyGridView.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BoughtMusicFragment extends MyBaseFragment implements XRecyclerView.LoadingListener {
    private static final String TAG = "BoughtMusicFragment";
    XRecyclerView rv_bought_music;
    TextView tv_play_all;

    private BoughtMusicFragmentAdapter mAdapter;
    /**
     * Set only by a response whose code is not -1, and null until then. Its positions match the
     * adapter rows, because the same list object is passed to setItems.
     */
    private List<MusicListBean.DataBean> list; // 歌曲列表
    private Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bough_music, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    protected void init() {
        mHandler = HandlerUtil.getInstance(getActivity());
        rv_bought_music.setPullRefreshEnabled(true);
        // Load-more is off, so onLoadMore stays empty and only the page that reload requests is
        // ever shown.
        rv_bought_music.setLoadingMoreEnabled(false);
        rv_bought_music.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BoughtMusicFragmentAdapter(getActivity());
        rv_bought_music.setAdapter(mAdapter);
        loadData();
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MusicListBean.DataBean entity = list.get(position);
                OnlineMusic music = new OnlineMusic();
                music.setSong_id(entity.getId());
                music.setArtist_name(entity.getSingerName());
                music.setAlbum_title(entity.getZjName()+"");
                music.setTitle(entity.getName()+"");
                music.setLrclink(entity.getGeci());
                music.setPic_small(entity.getCover());
                // The duration goes through OtherUtils.Seconde2Mills and is then appended to "" so
                // it becomes text. In the same way, a null zjName or name becomes the text "null"
                // rather than a null field.
                music.setDuration(OtherUtils.Seconde2Mills(entity.getDuration())+"");
                music.setMusic_url(entity.getUrl());
                music.setGeci(entity.getGeci());
                MyPlayUtils.play(getActivity(), music);
            }
        });
    }

    private void reload() {
        String uid = SPHelper.getInstance().getString("uid");
        OkHttpUtils.get()
                    .url("http://backend.example/index.php/Info/getMusicList")
                    .addParams("userId", uid)
                    .addParams("pageNum", "1")
                    .addParams("pageLen", "10")
                    .build()
                    .execute(new BoughtMusicCallback());
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Replaces the player's queue with the purchased songs. First every entry in AudioPlayer's
     * music list is deleted. Then each song in list is mapped to an OnlineMusic: index 0 is played
     * at once through MyPlayUtils.play, and the rest go to MyPlayUtils.greenDaoMusic. If list is
     * still null or empty, the queue is only cleared.
     */
    void playAll(){
        List<Music> musicList = AudioPlayer.get().getMusicList();
        if(musicList != null && musicList.size()> 0){
            // Deleting from the last index down keeps the remaining indices valid even if delete
            // shifts later entries forward. For a queue of 3, it removes 2, then 1, then 0.
            for(int i = musicList.size() - 1;i >= 0;i--){
                AudioPlayer.get().delete(i);
            }
        }
        if(list != null && list.size() >0){
            for(int i = 0;i<list.size();i++){
                MusicListBean.DataBean entity = list.get(i);
                OnlineMusic m = new OnlineMusic();
                m.setSong_id(entity.getId());
                m.setArtist_name(entity.getSingerName());
                m.setAlbum_title(entity.getZjName()+"");
                m.setTitle(entity.getName()+"");
                m.setLrclink(entity.getGeci());
                m.setPic_small(entity.getCover());
                m.setDuration(OtherUtils.Seconde2Mills(entity.getDuration())+"");
                m.setMusic_url(entity.getUrl());
                m.setGeci(entity.getGeci());
                if(i == 0){
                    MyPlayUtils.play(getActivity(),m);
                }else{
                    MyPlayUtils.greenDaoMusic(getActivity(),m);
                }
            }
        }
    }

    private void loadData(){
        reload();
    }
    @Override
    public void onLoadMore() {

    }

    private class BoughtMusicCallback extends Callback<MusicListBean>{

        @Override
        public MusicListBean parseNetworkResponse(Response response, int id) throws Exception {
            return new Gson().fromJson(response.body().string(),MusicListBean.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e(TAG, e.getMessage());
            rv_bought_music.refreshComplete();
        }

        @Override
        public void onResponse(MusicListBean response, int id) {
            // A code of -1 only raises an alert; the current list and adapter rows stay unchanged.
            if(response.getCode() == -1){
                ToastHelper.showAlert(getActivity(),"无数据");
            }else{
                mAdapter.clearItems();
                list = response.getData();
                mAdapter.setItems(list);
                mAdapter.notifyDataSetChanged();
                // Saves the song count as a string under song_num_buy, for example "7" for seven
                // songs, then posts a PhotoEvent to EventBus subscribers.
                SPHelper.getInstance().putString("song_num_buy",""+response.getData().size());
                EventBus.getDefault().post(new PhotoEvent(0X0100));
            }
            rv_bought_music.refreshComplete();
        }
    }
}
