/*
 * Lets the user name a set of sounds and save it as a favorite. launch packs a chosen list into a
 * Bundle, and initData reads it back and shows either that list or the controller's current
 * selection as icons. On save, an empty name shows a toast and keeps the page open. Otherwise the
 * name goes to PlayController, either with the passed list or as a favorite of the current
 * selection, and the page finishes. Both paths depend on whether mediaList was filled during
 * initData.
 */
package com.zenraro.htsound.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.BaseActivity;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.data.MediaEntity;
import com.zenraro.htsound.utils.EventConstant;
import com.zenraro.htsound.utils.ToastUtils;
import com.zenraro.htsound.utils.Utils;
import com.zenraro.htsound.view.IconList;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.iconlist) IconList iconList;
    @BindView(R.id.input_collection_name)
    EditText etInput;
    private List<MediaEntity> mediaList;
    /**
     * The ArrayList is stored as Serializable under "EXTRA_MEDIA_LIST", the key initData reads
     * back from the Bundle.
     */
    public static void launch(Context ctx, ArrayList<MediaEntity> selectedList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_MEDIA_LIST", selectedList);
        BaseActivity.openPage(ctx, CollectActivity.class, bundle);
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_collection;
    }

    @OnClick({R.id.btn_save, R.id.btn_close_page})
    public void handleOnclick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_page:
                EventConstant.event("custom_addfav_close");
                finish();
                break;
            case R.id.btn_save:
                EventConstant.event("custom_addfav_save");
                String name = etInput.getText().toString();
                // isEmpty is true only for null or zero length, so a name of only spaces such as "
                // " still passes and is saved.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(R.string.collection_content);
                    break;
                }
                // A null mediaList means no list arrived through the intent, so the controller's
                // current selection is saved under the name.
                if (mediaList == null) {
                    PlayController.getInstance().favoriteSelected(name);
                } else {
                    PlayController.getInstance().addFavorite(name, mediaList);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        EventConstant.event("custom_addfav_show");
        // The list is read from the Bundle stored under this page's simple class name (tag), the
        // key JumpCenter writes it under. A missing Bundle leaves mediaList null.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra(tag);
            if (bundle != null) {
                // The cast is unchecked. Any Serializable under this key is accepted here, and a
                // wrong element type would only fail when an element is used.
                mediaList = (List<MediaEntity>) bundle.getSerializable("EXTRA_MEDIA_LIST");
            }
        }
        StatusBarUtil.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.color_2D2188),
                0);
        iconList.setImageSize(Utils.dp2px(46));
        // The same null test as in the save path picks the source, so the icons shown always match
        // what save would store.
        iconList.setDataWithWeight(mediaList == null ? PlayController.getInstance().getSelectedEntities() : mediaList);
    }
}
