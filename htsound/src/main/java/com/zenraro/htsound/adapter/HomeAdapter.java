/*
 * Feeds the home screen list of music tracks, where each track is either a playable card or a
 * banner row that hosts a native ad. getItemViewType maps the entity type to one of two view
 * types, onCreateViewHolder inflates the matching layout, and onBindViewHolder passes each
 * non-null item to bindItem. HomeViewHolder looks up the views of both layouts, so any field whose
 * id is absent from the inflated layout is null. Card taps go to an optional OnItemClickListener.
 * Card styling follows the track's isSelected flag and PlayController's canPlayTrack.
 */
package com.zenraro.htsound.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zenraro.htsound.R;
import com.zenraro.htsound.application.BaseApplication;
import com.zenraro.htsound.base.ImageLoader;
import com.zenraro.htsound.data.MusicTrackEntity;
import com.zenraro.htsound.manager.AdsManager;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.view.VoisePlayingIcon;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * 首页数据适配器
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {
    /**
     * The two values differ, which is all RecyclerView needs to keep card holders and banner
     * holders in separate pools.
     */
    public static final int ITEM_VIEW_TYPE = 0x0111;

    public static final int BANNER_VIEW_TYPE = 0x0222;

    @Nullable
    private List<MusicTrackEntity> tracks;

    /**
     * activity serves as the context for inflating layouts, resolving colours and binding the
     * native ad.
     */
    private Activity activity;

    public HomeAdapter(@Nullable List<MusicTrackEntity> data, Activity activity) {
        this.tracks = data;
        this.activity = activity;
    }

    protected void bindItem(HomeViewHolder helper, MusicTrackEntity item, int position) {
        if (item.type == MusicTrackEntity.ItemType.TYPE_BANNER) {
            // A banner holder with no download button has no ad views to fill, so the row is left
            // unbound.
            if (helper.downloadButton == null) return;
            helper.nameText.setText(item.favoriteRes.name);
            helper.descText.setText(item.favoriteRes.desc);
            Glide.with(BaseApplication.appContext).load(item.imageResourceEntryName)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(helper.imageView);
            ImageLoader.loadUrlCropped(helper.imageView, item.imageResourceEntryName);

            // The native ad is bound into this holder's container on every bind of the banner row.
            AdsManager.getInstance().bindNativeAd(activity, helper.adContainer, helper.downloadButton);
        } else {
            try {
                // The listener receives the row's current position (rows move when the banner is
                // inserted).
                helper.contentView.setOnClickListener(v -> {
                    if (listener != null) listener.onItemClick(this, helper.contentView, helper.getAdapterPosition());
                });

                // canPlayTrack is asked once per bind, and the result is used below for the ic_vip
                // badge.
                boolean canPlay = PlayController.getInstance().canPlayTrack(item);
                // The selected style uses white text, a highlighted background, a running playing
                // animation and a hidden play icon. INVISIBLE keeps the icon's space in the
                // layout. The else branch reverses every one of these, so recycled holders carry
                // nothing over.
                if (item.isSelected) {
                    helper.contentView.setBackgroundResource(R.drawable.card_select_bg);
                    helper.nameText.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    helper.descText.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    helper.imageBackground.setBackgroundResource(R.drawable.image_select_bg);
                    helper.playingIcon.start();
                    helper.playingIcon.setVisibility(View.VISIBLE);

                    helper.backgroundCover.setVisibility(View.VISIBLE);
                    helper.playIcon.setVisibility(View.INVISIBLE);
                } else {
                    helper.contentView.setBackgroundResource(R.drawable.card_default_bg);
                    helper.nameText.setTextColor(ContextCompat.getColor(activity, R.color.color_8ca3c2));
                    helper.descText.setTextColor(ContextCompat.getColor(activity, R.color.color_8ca3c2));
                    helper.imageBackground.setBackgroundResource(R.drawable.image_default_bg);
                    helper.playingIcon.stop();
                    helper.playingIcon.setVisibility(View.GONE);

                    helper.backgroundCover.setVisibility(View.GONE);
                    helper.playIcon.setVisibility(View.VISIBLE);
                }
                int nameRes = item.favoriteRes.nameRes;
                // A 0 resource id falls back to a default; for example, nameRes 0 shows
                // default_app_name and desRes 0 shows default_app_des.
                helper.nameText.setText(nameRes != 0 ? nameRes : R.string.default_app_name);
                int desRes = item.favoriteRes.desRes;
                helper.descText.setText(desRes != 0 ? desRes : R.string.default_app_des);
                ImageLoader.loadUrlCropped(helper.imageView, item.imageResourceEntryName);
                // Playable tracks hide the ic_vip badge; all others show it.
                if (canPlay) {
                    helper.vipIcon.setVisibility(View.GONE);
                } else {
                    if (!item.isSelected)
                        helper.contentView.setBackgroundResource(R.drawable.card_default_bg);
                    helper.vipIcon.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getItemCount() {
        return tracks == null ? 0 : tracks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getItem returns null for an out-of-range position, which then falls through to
        // ITEM_VIEW_TYPE.
        MusicTrackEntity trackEntity = getItem(position);
        if (trackEntity != null && trackEntity.type == MusicTrackEntity.ItemType.TYPE_BANNER) {
            return BANNER_VIEW_TYPE;
        } else {
            return ITEM_VIEW_TYPE;
        }
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two types that getItemViewType can return are handled here.
        switch (viewType) {
            case ITEM_VIEW_TYPE:
                return new HomeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home, null));

            case BANNER_VIEW_TYPE:
                return new HomeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_banner, null));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        MusicTrackEntity item = getItem(position);
        // getItem can return null, and such a position is left unbound.
        if (item != null) {
            bindItem(holder, item, position);
        }

    }

    /**
     * Bounds-checked lookup that returns null instead of throwing for any position outside 0 to
     * size minus 1, and for every position while the list is null.
     */
    public MusicTrackEntity getItem(int position) {
        final List<MusicTrackEntity> trackEntities = tracks;
        if (trackEntities != null && position >= 0 && position < trackEntities.size()) {
            return trackEntities.get(position);
        }
        return null;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it show only
     * after a notify call.
     */
    public List<MusicTrackEntity> getTracks() {
        return tracks;
    }

    /**
     * A single holder class serves both layouts; findViewById leaves a field null when the
     * inflated layout has no view with that id.
     */
    static class HomeViewHolder extends RecyclerView.ViewHolder {

        public View contentView;
        public TextView nameText;
        public TextView descText;
        public ImageView vipIcon;

        public View imageBackground;
        public View backgroundCover;
        public ImageView imageView;
        public ImageView playIcon;
        public VoisePlayingIcon playingIcon;

        //native ad
        public Button downloadButton;
        public NativeAdContainer adContainer;

        public HomeViewHolder(View view) {
            super(view);

            contentView = view.findViewById(R.id.container_content);
            nameText = view.findViewById(R.id.tv_name);
            descText = view.findViewById(R.id.des);
            vipIcon = view.findViewById(R.id.ic_vip);
            imageBackground = view.findViewById(R.id.iv__image_bg);
            backgroundCover = view.findViewById(R.id.view_background_cover);

            imageView = view.findViewById(R.id.iv_image);
            playIcon = view.findViewById(R.id.iv_icon_play);
            playingIcon = view.findViewById(R.id.music_playing);


            // Both ad fields are null for layouts without these ids, and bindItem checks
            // downloadButton to detect that case.
            downloadButton = view.findViewById(R.id.btn_download);
            adContainer = view.findViewById(R.id.container_banner);
        }
    }

    /**
     * listener is optional; card clicks do nothing while it is null.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(HomeAdapter adapter, View v, int position);
    }
}
