/*
 * Shows PlayController's favorite collections in a vertical list and keeps each row's selected and
 * playing flags in step with other pages through EventBus. Tapping a collection that is already
 * playing opens the full player. Tapping any other collection starts it, marks only that row, and
 * then posts a SelectStatusChange and a PlayingStatusChange. A SelectStatusChange from another
 * page clears every row here. CollectionChange, PlayingStatusChange and onResume only redraw the
 * list. The fragment is subscribed to EventBus from onCreate until onDestroy.
 */
package com.zenraro.htsound.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.base.BaseFragment;
import com.zenraro.htsound.data.MediaCollection;
import com.zenraro.htsound.data.MediaEntity;
import com.zenraro.htsound.event.CollectionChange;
import com.zenraro.htsound.event.PlayingStatusChange;
import com.zenraro.htsound.event.SelectStatusChange;
import com.zenraro.htsound.adapter.FavoriteAdapter;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.service.alive.NotifiUtil;
import com.zenraro.htsound.ui.activity.FullPlayActivity;
import com.zenraro.htsound.utils.EventConstant;
import com.zenraro.htsound.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomPageTwoFragment extends BaseFragment {

    @BindView(R.id.iconlist)
    RecyclerView recyclerView;

    /**
     * Created in initView and null until then, which is why every event handler checks it first.
     */
    private FavoriteAdapter collectionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_page_two;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        try {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Adds 18dp above every row, the first one included.
                    outRect.top = Utils.dp2px(18);
                }
            });
            // The favorites are read from PlayController only here; the later notifyDataSetChanged
            // calls redraw the adapter but do not read them again.
            collectionAdapter = new FavoriteAdapter(PlayController.getInstance().getFavorites());
            collectionAdapter.setOnItemClickListener((adapter, view, position) -> {
                MediaCollection collection = collectionAdapter.getItem(position);
                if (collection == null) {
                    return;
                }
                EventConstant.event("custom_fav_click");
                // Only selectPosition in this class sets isPlaying, so a row started here stays
                // "playing" until another page's selection clears it.
                if (collection.isPlaying) {
                    openPage(FullPlayActivity.class);
                } else {
                    List<MediaEntity> entities = collection.getMediaEntities();
                    // Clears the background address before the collection is handed to
                    // PlayController for playback.
                    collection.bgUrl = "";
                    PlayController.getInstance().playCollection(collection, entities, collection.name);
                    NotifiUtil.getInstance().updatePlayState(true);

                    // Posted before this page's own selectPosition runs. Other pages clear their
                    // rows, while onSelectStatusChange here skips the event because its third flag
                    // marks it as this page's, so the new selection is kept.
                    EventBus.getDefault().post(new SelectStatusChange(false, false, true));
                    selectPosition(position);
                    // Built after selectPosition, so collection.isPlaying is already true here.
                    // The count is taken from PlayController, and both icon addresses are blanked
                    // before posting.
                    PlayingStatusChange eventInfo = new PlayingStatusChange(collection.isPlaying);
                    eventInfo.count = PlayController.getInstance().getSelectedCount();
                    eventInfo.drawableUrl = "";
                    PlayController.getInstance().setIconUrl("");
                    EventBus.getDefault().post(eventInfo);
                }
            });
            recyclerView.setAdapter(collectionAdapter);
        } catch (Exception e) {
        }
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // No presenter; this page works with PlayController directly.
        return null;
    }

    @Override
    protected void loadData() {
        super.loadData();
        EventConstant.event("custom_fav_show");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, paired with the unregister in onDestroy;
        // events can therefore arrive before initView has created the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteChange(CollectionChange change) {
        if (collectionAdapter != null)
            collectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (collectionAdapter != null) {
            // Redraws on return so that flags changed while the page was paused are shown.
            collectionAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectStatusChange(SelectStatusChange statusChange) {
        // ignore changes posted by this fragment itself
        if (statusChange.getFromCustomTwo()) {
            return;
        }
        // -1 matches no index, so every row loses its selected and playing flags.
        selectPosition(-1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayingStatusChange(PlayingStatusChange eventInfo) {
        if (collectionAdapter != null)
            collectionAdapter.notifyDataSetChanged();
    }

    /**
     * Marks exactly the row at selectedIndex as selected and playing and clears all other rows.
     * For example, index 2 in four rows sets row 2 true and rows 0, 1 and 3 false; any index
     * outside 0..size-1 clears them all.
     */
    private void selectPosition(int selectedIndex) {
        try {
            if (collectionAdapter == null) {
                return;
            }
            List<MediaCollection> entities = collectionAdapter.getData();
            if (entities.isEmpty()) {
                return;
            }
            for (int i = 0; i < entities.size(); i++) {
                MediaCollection entity = entities.get(i);
                entity.isSelected = i == selectedIndex;
                entity.isPlaying = i == selectedIndex;
            }
            collectionAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }
}
