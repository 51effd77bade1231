/*
 * A dialog that lets the user name a new collection and stores it through PlayerManager. When
 * showWithEntrances supplied a list, both the icon row and the save use that list. Otherwise the
 * icons come from the player's current entrances and the save calls addCollection with the name
 * alone. An empty name shows a toast and keeps the dialog open, and a successful save dismisses
 * it.
 */
package com.media.tobed.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.media.tobed.R;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.tools.CommonSleepUtils;
import com.media.tobed.tools.EventKey;
import com.media.tobed.tools.ShowToastTools;
import com.media.tobed.tools.UIUtils;
import com.media.tobed.view.ImgListView;

import java.util.ArrayList;
import java.util.List;

public class AddtoFavoriteDialog extends AlertDialog {
    ImgListView iconList;
    EditText nameInput;
    /**
     * This stays null unless showWithEntrances set it. Null selects the player's current entrances
     * for display and the name-only save path.
     */
    private  List<MediaEntrance> selectedEntrances;
    public AddtoFavoriteDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_collection);
        iconList = findViewById(R.id.iconlist);
        nameInput = findViewById(R.id.input_collection_name);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside this AlertDialog bring up the
        // soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ImageView closeBtn = findViewById(R.id.btn_close_page);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> {
                EventKey.event("custom_addfav_close");
                dismiss();
            });
        }
        TextView saveBtn = findViewById(R.id.btn_save);
        // The name is checked as typed, without trimming, so only a truly empty field is refused;
        // a name of spaces passes.
        saveBtn.setOnClickListener(v -> {
            String name = nameInput.getText().toString();
            if(TextUtils.isEmpty(name)){
                ShowToastTools.showShortToast(R.string.favorite_content);
                return;
            }
            // save favorite
            if(selectedEntrances == null){
                PlayerManager.getInstance().addCollection(name);
            }else{
                PlayerManager.getInstance().addCollectionWithEntrances(name, selectedEntrances);
            }

            dismiss();
        });
        EventKey.event("devsound_show");
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog gets a fixed 274dp width, and the rounded drawable replaces the default
        // dialog frame.
        params.width = UIUtils.dp2px(274);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_full_radius);
        getWindow().setAttributes(params);
        refreshIconList();
    }

    /**
     * The list is stored before show() so that onCreate, which runs on the first show, reads it in
     * refreshIconList and the save handler.
     */
    public void showWithEntrances(ArrayList<MediaEntrance> list){
        selectedEntrances = list;
        show();
    }

    /**
     * Uses the same null test as the save handler, so the icons shown always match the entrances
     * that will be saved. Icons are drawn at 35dp.
     */
    protected void refreshIconList() {

        EventKey.event("custom_addfav_show");
        iconList.setImageSize(CommonSleepUtils.dp2px(35));
        iconList.setDataWithWeight(selectedEntrances==null?PlayerManager.getInstance().getCurrentEntrances():selectedEntrances);
    }



}
