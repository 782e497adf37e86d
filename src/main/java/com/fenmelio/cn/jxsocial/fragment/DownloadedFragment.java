/*
 * Shows the music held in AppCache's local music list and plays a song when it is tapped.
 * onCreateView binds the views, registers with EventBus and builds the adapter. initdata then
 * starts a loader whose MusicLoaderCallback refills the cached list and refreshes the adapter.
 * initdata runs on every onStart, whenever the fragment becomes visible after its view exists, and
 * when a MessageEvent with message "0" arrives. onDestroyView undoes both the binding and the
 * EventBus registration.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.activity.PlayActivity;
import com.fenmelio.cn.jxsocial.adapter.DownloadedAdapter;
import com.fenmelio.cn.jxsocial.application.AppCache;
import com.fenmelio.cn.jxsocial.bean.MessageEvent;
import com.fenmelio.cn.jxsocial.dao.DownFileStore;
import com.fenmelio.cn.jxsocial.impls.OnRecyclerViewItemClickListener;
import com.fenmelio.cn.jxsocial.my.loader.MusicLoaderCallback;
import com.fenmelio.cn.jxsocial.my.model.Music;
import com.fenmelio.cn.jxsocial.my.service.AudioPlayer;
import com.fenmelio.cn.jxsocial.utils.LogUtils;
import com.fenmelio.cn.jxsocial.view.SpacesItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DownloadedFragment extends MyBaseFragment {
    private final static String TAG = "DownloadedFragment";

    RecyclerView rv_downloaded;

    LinearLayout ll_play_random;
    LinearLayout ll_manager;

    private DownFileStore downFileStore;
    private DownloadedAdapter adapter;
    private View view;

    private Loader<Cursor> loader;
    private ProgressDialog progressDialog;

    private ArrayList<Music> entities = new ArrayList<>();
    /**
     * Set to true once onCreateView has built the adapter. setUserVisibleHint checks it because
     * initdata calls adapter methods, and the visibility hint can arrive before the view exists.
     */
    private boolean isGetData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_downloaded, container, false);
        ButterKnife.bind(this, view);
        // This is matched by the unregister in onDestroyView. Without it, the bus would keep
        // delivering onEventMainThread to a fragment whose view is gone.
        EventBus.getDefault().register(this);
        init();
        LogUtils.e(TAG,"--what?");
        setListener();
        isGetData = true;
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initdata();
    }

    private void init() {
        entities = new ArrayList<>();
        rv_downloaded.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_downloaded.setLayoutManager(manager);
        rv_downloaded.addItemDecoration(new SpacesItemDecoration(4));

        adapter = new DownloadedAdapter(getActivity(), AppCache.get().getLocalMusicList());
        rv_downloaded.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // the adapter shows the cached local music list, so pick the item from there
                Music music = AppCache.get().getLocalMusicList().get(position);
                AudioPlayer.get().addAndPlay(music);
                startActivity(new Intent(getActivity(), PlayActivity.class));
            }
        });

    }

    private void initdata() {
        // Uses loader id 0 on the activity's LoaderManager. An existing loader with that id is
        // reused rather than recreated, so repeated calls attach the new callback instead of
        // starting another loader.
        loader = getActivity().getLoaderManager().initLoader(0, null, new MusicLoaderCallback(getContext(), new MusicLoaderCallback.CallBack() {
            @Override
            public void onMusicLoaded(List<Music> list) {
                // The cached list is cleared and refilled in place rather than replaced. Code that
                // reads it through AppCache, such as the item click handler, then sees the new
                // songs.
                AppCache.get().getLocalMusicList().clear();
                AppCache.get().getLocalMusicList().addAll(list);
                adapter.notifyDataSetChanged();
            }
        }));
        // Also refreshes right away, so the rows show whatever the cached list holds before the
        // loader reports.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isGetData) {
            return;
        }
        if (isVisibleToUser) {
            System.out.println("fragment显示了");
            initdata();
        } else {
            System.out.println("fragment隐藏了");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread, so the adapter
     * can be updated here. Only the message "0" triggers a reload.
     */
    public void onEventMainThread(MessageEvent event) {
        if (event.getMesage().equals("0")) {
            initdata();
        }
    }

    private void reload(){

    }
}
